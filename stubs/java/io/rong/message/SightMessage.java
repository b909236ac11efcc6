// Stand-in for the RongCloud IM SDK (io.rong.message): a short-video message body (duration in seconds).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("sight")
public class SightMessage extends MessageContent {
    private int duration;

    public int getDuration() {
        return duration;
    }
}
