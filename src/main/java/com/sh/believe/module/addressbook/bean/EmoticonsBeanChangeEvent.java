/*
 * Carries an emoticon id and a single-emoticon flag, both set in the constructor and changeable
 * through setters; the class has no behavior of its own.
 */
package com.sh.believe.module.addressbook.bean;

public class EmoticonsBeanChangeEvent {
    private int id;
    private boolean isSingleEmo;

    public EmoticonsBeanChangeEvent(int id, boolean isSingleEmo) {
        this.id = id;
        this.isSingleEmo = isSingleEmo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSingleEmo() {
        return isSingleEmo;
    }

    public void setSingleEmo(boolean singleEmo) {
        isSingleEmo = singleEmo;
    }
}
