/*
 * Declares the result callback for joining or creating a chat room, with failures carrying the
 * RongIMClient error code.
 */
package com.sh.believe.live;

import io.rong.imlib.RongIMClient;

public interface ChatRoomJoinCallback {

    /** 加入或创建聊天室成功 */
    void joinChatRoomSuccess();

    /**
     * 加入或创建聊天室失败
     * @param errorCode 错误原因
     */
    void joinChatRoomFail(RongIMClient.ErrorCode errorCode);
}
