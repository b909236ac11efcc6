/*
 * Holds the splash ad settings: an on/off flag, a picture URL, a seconds value and an ad URL.
 * adIsOn defaults to false, so a bean that was never filled reads as off.
 */
package com.sh.believe.module.chat.bean;

/**
 * <p>描述：开屏广告接口</p>
 */
public class SplashAdBean {

    private boolean adIsOn;
    private String picUrl;
    /**
     * Kept as a String; a caller needing a number must parse it and handle null or non-numeric
     * text.
     */
    private String secs;
    private String adUrl;

    public boolean isAdIsOn() {
        return adIsOn;
    }

    public void setAdIsOn(boolean adIsOn) {
        this.adIsOn = adIsOn;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSecs() {
        return secs;
    }

    public void setSecs(String secs) {
        this.secs = secs;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
