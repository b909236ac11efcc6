// Stand-in for the RongCloud IM SDK (io.rong.message): a voice message body (duration in seconds).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("voice")
public class VoiceMessage extends MessageContent {
    private int duration;

    public int getDuration() {
        return duration;
    }
}
