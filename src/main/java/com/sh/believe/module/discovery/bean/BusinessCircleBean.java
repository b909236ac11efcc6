/*
 * Holds one assembled row of the circle feed: a post taken from a BusinessHomeModel page, its
 * publisher's display name and avatar URL, and that post's comments already turned into
 * CommentItem objects. Every field is a plain mutable property with no checks, so any of them may
 * be null until set.
 */
package com.sh.believe.module.discovery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商圈列表的一行：动态、发布者的名字和头像、这条动态的评论。整个列表会缓存到本地；举报时整行放进 Intent，所以可序列化。
 */
public class BusinessCircleBean implements Serializable {

    private BusinessHomeModel.DataBean.MessagesBean messagesBean;
    private String name;
    private String headUrl;
    private List<CommentItem> comments;

    public BusinessHomeModel.DataBean.MessagesBean getMessagesBean() {
        return messagesBean;
    }

    public void setMessagesBean(BusinessHomeModel.DataBean.MessagesBean messagesBean) {
        this.messagesBean = messagesBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public List<CommentItem> getComments() {
        return comments;
    }

    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
    }
}
