/*
 * Clears a conversation's local messages, then removes that conversation and the SYSTEM
 * conversation with the same target id. If MainActivity is not on the activity stack, the code
 * connects with the stored token first and disconnects again after removal finishes or clearing
 * fails. If MainActivity is present, the existing connection is used and left open.
 */
package com.sh.believe.module.chat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sh.believe.MainActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * <br/> 清除内容
 */
public class RemoveConversationModel {

    /**
     * 清除会话
     *
     * @param type           会话类型
     * @param removeConverId 会话目标ID
     */
    public static void ClearAndRemoveConversation(final Conversation.ConversationType type, final String removeConverId) {
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            String token = SPUtils.getInstance("believe_user_info").getString("rong_cloud_login_token", "");
            // If the connect fails or the token is rejected, nothing is cleared or removed, and
            // the caller is not told.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String s) {
                    try {
                        if (RongIM.getInstance() != null) {
                            // 该方法清空会话的消息, 即把本地存储的聊天消息全部从数据库中移除。
                            RongIM.getInstance().clearMessages(type, removeConverId, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    // Removal happens only after clearing succeeds, so a failed
                                    // clear leaves the conversation listed.
                                    RemoveConversationModel.RemoveConversation(type, removeConverId);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    // The stack is checked again here, so the connection stays
                                    // open if MainActivity appeared in the meantime.
                                    if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                                        RongIM.getInstance().disconnect();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        LogUtils.e("RemoveConversationModel", "删除会话失败");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        } else {
            try {
                if (RongIM.getInstance() != null) {
                    // No connect or disconnect happens on this path. A failed clear is silently
                    // ignored.
                    RongIM.getInstance().clearMessages(type,
                            removeConverId,
                            new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    RemoveConversation(type, removeConverId);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                }
            } catch (Exception e) {
                LogUtils.e("RemoveConversationModel", "删除会话失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除会话
     */
    public static void RemoveConversation(Conversation.ConversationType type, String removeConverId) {
        // In both outcomes the connection is dropped whenever MainActivity is absent, which closes
        // the one opened in ClearAndRemoveConversation. Callers that reach this from MainActivity
        // keep their connection.
        RongIM.getInstance().removeConversation(type, removeConverId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    RongIM.getInstance().disconnect();
                }
                LogUtils.e("RemoveConversation", " onSuccess方法()" + aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    RongIM.getInstance().disconnect();
                }
                LogUtils.e("RemoveConversation", " onSuccess方法()" + errorCode.getMessage());
            }
        });

        //同时删除同一目标的系统会话
        RongIM.getInstance().removeConversation(Conversation.ConversationType.SYSTEM, removeConverId, null);
    }

}
