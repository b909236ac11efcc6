// Stand-in for the RongCloud IM SDK (io.rong.message): a grey information line in a conversation.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("info")
public class InformationNotificationMessage extends NotificationMessage {
    private String message;

    public InformationNotificationMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
