// Stand-in for the RongCloud IM SDK (io.rong.imlib): the client-side callback types and the few client calls the app makes; the data lives in RongStore.
package io.rong.imlib;

import java.util.Collection;
import java.util.Iterator;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.typingmessage.TypingStatus;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    static TypingStatusListener typingStatusListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    /** Drops the conversation's messages sent at or before {@code time}; there is no remote side. */
    public void cleanRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long time, OperationCallback callback) {
        Conversation c = RongStore.find(type, targetId);
        if (c != null) {
            synchronized (RongStore.class) {
                for (Iterator<Message> it = c.messages().iterator(); it.hasNext(); ) {
                    if (it.next().getSentTime() <= time) it.remove();
                }
            }
            RongStore.changed();
        }
        if (callback != null) callback.onSuccess();
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"), NOT_CONNECTED(1, "not connected"), TOKEN_INCORRECT(2, "token incorrect"),
        NOT_FOUND(3, "not found");
        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT;

            /**
             * The ordinal gives CONNECTED 0, DISCONNECTED 1, CONNECTING 2, NETWORK_UNAVAILABLE 3
             * and KICKED_OFFLINE_BY_OTHER_CLIENT 4 in this stub, unlike the SDK, where
             * NETWORK_UNAVAILABLE is -1, CONNECTING 1 and DISCONNECTED 2.
             */
            public int getValue() {
                return ordinal();
            }
        }
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }
}
