package com.sh.believe.entity;

/**
 * One message of the message center (User/GetMails). status 0 is unread; clickurl, when set, is
 * opened on a tap.
 */
public class MailInfo {
    private int hisid;
    private String title;
    private String content;
    private String createtime;
    private int status;
    private String clickurl;

    public int getHisid() {
        return hisid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClickurl() {
        return clickurl;
    }
}
