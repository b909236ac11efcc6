/*
 * Mutable holder for a push message's type, title, content and URL strings.
 * GeTuiReceiverIntentService fills it with Gson from a payload that contains "Type", then reads
 * the title, content and URL to build a notification.
 */
package com.sh.believe.entity;

public class PushBean {


    /**
     * Gson matches JSON keys to these field names, so the capitalized spellings must stay as they
     * are for keys such as "Title" to bind.
     */
    private String Type;
    private String Title;
    private String Content;
    private String Url;


    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
