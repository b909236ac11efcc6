/*
 * Mutable, serializable comment built for display. user and toReplyUser are both User objects, so
 * a reply line can show two names.
 */
package com.sh.believe.module.discovery.bean;

import java.io.Serializable;

/**
 * 评论列表里的一条评论：评论人，被回复的人（直接评论时为 null）和内容
 */
public class CommentItem implements Serializable {

    private int hisid;
    /**
     * Has a setter but no getter, so this class only stores it.
     */
    private int phisid;
    private String content;
    private User user;
    private User toReplyUser;

    public int getHisid() {
        return hisid;
    }

    public void setHisid(int hisid) {
        this.hisid = hisid;
    }

    public void setPhisid(int phisid) {
        this.phisid = phisid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getToReplyUser() {
        return toReplyUser;
    }

    public void setToReplyUser(User toReplyUser) {
        this.toReplyUser = toReplyUser;
    }
}
