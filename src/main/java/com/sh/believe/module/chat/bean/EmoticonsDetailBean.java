/*
 * Holds two image URL strings for one emoticon, one named for PNG and one for GIF; either is null
 * until set.
 */
package com.sh.believe.module.chat.bean;

public class EmoticonsDetailBean {

    private String imagepngurl;
    private String imagegifurl;

    public String getImagegifurl() {
        return imagegifurl;
    }

    public void setImagegifurl(String imagegifurl) {
        this.imagegifurl = imagegifurl;
    }

    public String getImagepngurl() {
        return imagepngurl;
    }

    public void setImagepngurl(String imagepngurl) {
        this.imagepngurl = imagepngurl;
    }
}
