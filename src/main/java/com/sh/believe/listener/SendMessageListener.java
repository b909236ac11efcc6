/*
 * Declares the confirmation callbacks for sending, with or without showing a tip dialog.
 */
package com.sh.believe.listener;

public interface SendMessageListener {
    /**
     * 确认发送
     */
    void confirmSend();

    /**
     * 发送并且不显示提示框
     */
    void sendAndNotTip();
}
