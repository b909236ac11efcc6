// Stand-in for the RongCloud IM SDK (io.rong.message): a friend/group notice (operation, source and target user, text, JSON extra), kept in the SYSTEM
// conversation; see RongStore.receiveContactNotification. Field names are also the JSON keys (Gson).
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("contact")
public class ContactNotificationMessage extends NotificationMessage {
    private String operation;
    private String sourceUserId;
    private String targetUserId;
    private String message;
    private String extra;

    public ContactNotificationMessage(String operation, String sourceUserId, String targetUserId, String message, String extra) {
        this.operation = operation;
        this.sourceUserId = sourceUserId;
        this.targetUserId = targetUserId;
        this.message = message;
        this.extra = extra;
    }

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }
}
