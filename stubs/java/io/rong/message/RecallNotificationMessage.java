// Stand-in for the RongCloud IM SDK (io.rong.message): the notice left in place of a recalled message.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("recall")
public class RecallNotificationMessage extends NotificationMessage {
}
