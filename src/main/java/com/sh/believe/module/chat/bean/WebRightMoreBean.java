package com.sh.believe.module.chat.bean;

/**
 * One entry of the web page's "more" menu, as the page sends it. index is handed back to the page
 * on a tap ("refresh" reloads instead).
 */
public class WebRightMoreBean {
    private String image;
    private String title;
    private String index;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
