/*
 * Holds one place a message can be forwarded to. targetId together with conversationType
 * identifies the conversation, while photoUrl and name are only for display; all four fields are
 * set once in the constructor and have no setters.
 */
package com.sh.believe.module.chat.bean;

import io.rong.imlib.model.Conversation;

/**
 * A forward target: a friend (PRIVATE) or a group (GROUP).
 */
public class ForwardBean {
    private String targetId;
    private String photoUrl;
    private String name;
    private Conversation.ConversationType conversationType;

    public ForwardBean(String targetId, String photoUrl, String name, Conversation.ConversationType conversationType) {
        this.targetId = targetId;
        this.photoUrl = photoUrl;
        this.name = name;
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getName() {
        return name;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }
}
