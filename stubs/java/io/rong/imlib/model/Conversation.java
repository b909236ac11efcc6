// Stand-in for the RongCloud IM SDK (io.rong.imlib.model): one conversation of the in-process store (RongStore) with its messages.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Conversation {
    private final ConversationType type;
    private final String targetId;
    private final List<Message> messages = new ArrayList<>();
    private final long createdTime = System.currentTimeMillis();
    private boolean top;
    private int unread;

    public Conversation(ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnreadMessageCount() {
        return unread;
    }

    public void setUnreadMessageCount(int unread) {
        this.unread = unread;
    }

    /** The stored messages, oldest first (the store's own list; guard with RongStore.class). */
    public List<Message> messages() {
        return messages;
    }

    private Message latest() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public MessageContent getLatestMessage() {
        return latest() == null ? null : latest().getContent();
    }

    public int getLatestMessageId() {
        return latest() == null ? -1 : latest().getMessageId();
    }

    public long getSentTime() {
        return latest() == null ? createdTime : latest().getSentTime();
    }

    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE;

        public int getValue() {
            // The values are numbered by position in this stub, so GROUP is 2 and SYSTEM 4, unlike
            // the SDK, whose list also holds DISCUSSION and CUSTOMER_SERVICE and gives GROUP 3 and
            // SYSTEM 6.
            return ordinal() + 1;
        }

        /** The lower-case name used in rong:// URIs (see RongIM.startConversation). */
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    public enum PublicServiceType {
        APP_PUBLIC_SERVICE, PUBLIC_SERVICE
    }
}
