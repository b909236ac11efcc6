/*
 * Holds one change-info string, which stays null until setChangeinfo is called.
 */
package com.sh.believe.module.addressbook.bean;

public class GroupInfoChangeEvent {

    private String changeinfo;

    public String getChangeinfo() {
        return changeinfo;
    }

    public void setChangeinfo(String changeinfo) {
        this.changeinfo = changeinfo;
    }
}
