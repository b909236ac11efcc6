/*
 * Chatroom message tagged app:ChatroomGift whose only payload is the gift count held in number,
 * read and written through plain accessors.
 */
package com.sh.believe.module.chat.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 直播聊天室礼物消息（礼物数）。
 */
@MessageTag("app:ChatroomGift")
public class ChatroomGiftMessage extends MessageContent {
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
