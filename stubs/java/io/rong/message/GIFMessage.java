// Stand-in for the RongCloud IM SDK (io.rong.message): an animated-image (emoticon) message body.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("gif")
public class GIFMessage extends MessageContent {
    private String localUri;

    /** Null when there is no image to send. */
    public static GIFMessage obtain(Uri localUri) {
        if (localUri == null) return null;
        GIFMessage m = new GIFMessage();
        m.localUri = localUri.toString();
        return m;
    }
}
