/*
 * Text message sent under the app:CustomizeMsg tag instead of the plain text tag. obtain builds
 * one while returning the TextMessage type.
 */
package com.sh.believe.module.chat.message;

import io.rong.imlib.MessageTag;
import io.rong.message.TextMessage;

/**
 * 自定义文本消息：内容同 TextMessage，由 CustomizeMessageItemProvider 显示。
 */
@MessageTag("app:CustomizeMsg")
public class CustomizeMessage extends TextMessage {

    protected CustomizeMessage(String content) {
        super(content);
    }

    public static TextMessage obtain(String text) {
        return new CustomizeMessage(text);
    }
}
