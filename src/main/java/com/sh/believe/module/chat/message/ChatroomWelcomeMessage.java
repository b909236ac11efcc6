package com.sh.believe.module.chat.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 直播聊天室欢迎消息（进入直播间），发送者见 getUserInfo()。
 */
@MessageTag("app:ChatroomWelcome")
public class ChatroomWelcomeMessage extends MessageContent {
}
