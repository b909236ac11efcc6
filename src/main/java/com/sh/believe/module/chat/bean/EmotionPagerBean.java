package com.sh.believe.module.chat.bean;

/**
 * One emoticon image file shown in an emoticon tab.
 */
public class EmotionPagerBean {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
