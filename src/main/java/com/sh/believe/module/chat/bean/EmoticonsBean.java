package com.sh.believe.module.chat.bean;

import java.io.Serializable;

/**
 * An emoticon pack or single emoticon of the store. price is a decimal text ("0" = free),
 * filesize the byte count as text, isdownload 1 when owned. Serializable because it travels to
 * the detail screen in an Intent.
 */
public class EmoticonsBean implements Serializable {
    private int id;
    private String name;
    private String intr;
    private String author;
    private String url;
    private String price;
    private int isdownload;
    private String filesize;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntr() {
        return intr;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIsdownload() {
        return isdownload;
    }

    public void setIsdownload(int isdownload) {
        this.isdownload = isdownload;
    }

    public String getFilesize() {
        return filesize;
    }
}
