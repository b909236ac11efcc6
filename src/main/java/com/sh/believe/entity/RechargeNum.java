/*
 * Mutable holder for an int value, a string and a selection flag. It has plain getters and setters
 * with no validation or defaults beyond Java's zero, null and false.
 */
package com.sh.believe.entity;

public class RechargeNum {

    private int v;
    private String dos;
    /**
     * Starts as false until setSelect is called.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getDos() {
        return dos;
    }

    public void setDos(String dos) {
        this.dos = dos;
    }
}
