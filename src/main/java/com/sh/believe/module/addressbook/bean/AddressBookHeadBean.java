package com.sh.believe.module.addressbook.bean;

/**
 * One fixed entry at the head of an address book list: icon resource, label, and whether the
 * label is drawn white.
 */
public class AddressBookHeadBean {
    private int icon;
    private String desc;
    private boolean whiteText;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isWhiteText() {
        return whiteText;
    }

    public void setWhiteText(boolean whiteText) {
        this.whiteText = whiteText;
    }
}
