/*
 * Holds one chat list row, built by one of three constructors according to the kind of message:
 * name only, name with text, or name with gift id and count. Fields that a constructor does not
 * set keep Java defaults, so content is null and the gift values are zero.
 */
package com.sh.believe.module.chat.bean;

/**
 * One line of the live room chat list. type picks the style: 3001 text, 4001 welcome, 4002
 * system notice, 5001 gift, 6001 like.
 */
public class ChatRoomMsgModel {
    private String name;
    private String content;
    private int giftId;
    private int giftCount;
    private int type;

    /**
     * Used for rows without text; getContent then returns null and getGiftCount returns 0.
     */
    public ChatRoomMsgModel(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public ChatRoomMsgModel(String name, String content, int type) {
        this.name = name;
        this.content = content;
        this.type = type;
    }

    public ChatRoomMsgModel(String name, int giftId, int giftCount, int type) {
        this.name = name;
        this.giftId = giftId;
        this.giftCount = giftCount;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getType() {
        return type;
    }
}
