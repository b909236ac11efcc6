/*
 * Chatroom message tagged app:ChatroomLike carrying a like count in counts, which is only set
 * through setCounts.
 */
package com.sh.believe.module.chat.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 直播聊天室点赞消息（点赞数）。
 */
@MessageTag("app:ChatroomLike")
public class ChatroomLikeMessage extends MessageContent {
    private int counts;

    public void setCounts(int counts) {
        this.counts = counts;
    }
}
