package com.sh.believe.module.chat.bean;

/**
 * EventBus event carrying a live room message to the live screens. messageType uses the codes of
 * ChatRoomMsgModel (3001 text, 4001 welcome, 5001 gift, 6001 like).
 */
public class WatchLiveMessageEvent {
    private int messageType;
    private String userName;
    private String message;
    private int giftCount;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }
}
