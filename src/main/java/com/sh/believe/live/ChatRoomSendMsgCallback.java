/*
 * Declares the results of chat-room sends: one success method per message kind, an attach callback
 * once the message is stored locally, and one error method that receives the failed message and
 * RongIMClient error code.
 */
package com.sh.believe.live;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public interface ChatRoomSendMsgCallback {

    /** 当消息成功保存到本地数据库后执行 */
    void onAttached(Message message);

    /** 发送文本消息成功 */
    void sendTextMsgSuccess(Message message);

    /** 发送点赞消息成功 */
    void sendLikeSuccess(Message message);

    /** 发送礼物成功 */
    void sendGiftMsgSuccess(Message message);

    /** 发送欢迎消息成功 */
    void sendWelcomeSuccess();

    /** 发送消息失败 */
    void sendMsgError(Message data, RongIMClient.ErrorCode e);
}
