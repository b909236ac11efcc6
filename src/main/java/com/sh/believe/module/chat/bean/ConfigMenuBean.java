package com.sh.believe.module.chat.bean;

/**
 * One menu entry of the server's menu config. isDisplay is the text "true" or "false".
 */
public class ConfigMenuBean {
    private String chName;
    private String funName;
    private String isDisplay;
    private String logo;
    private String url;

    public String getChName() {
        return chName;
    }

    public String getFunName() {
        return funName;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
