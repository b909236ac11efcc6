// Stand-in for the RongCloud IM SDK (io.rong.message): base of the notice bodies (information, contact, recall), which are not forwarded.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public abstract class NotificationMessage extends MessageContent {
}
