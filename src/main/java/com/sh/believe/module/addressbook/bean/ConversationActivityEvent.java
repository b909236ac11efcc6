package com.sh.believe.module.addressbook.bean;

import io.rong.imlib.model.Conversation;

/**
 * EventBus event for the open conversation screen. msg "delete_conversation_activity" closes the
 * conversation of targetId; "update_session_title" sets the title to updateInfo.
 */
public class ConversationActivityEvent {
    private String msg;
    private String targetId;
    private String updateInfo;
    private Conversation.ConversationType type;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setType(Conversation.ConversationType type) {
        this.type = type;
    }
}
