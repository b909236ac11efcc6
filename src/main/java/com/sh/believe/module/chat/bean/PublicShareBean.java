package com.sh.believe.module.chat.bean;

/**
 * One share target of the web page share panel: icon resource and label.
 */
public class PublicShareBean {
    private int icon;
    private String desc;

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
}
