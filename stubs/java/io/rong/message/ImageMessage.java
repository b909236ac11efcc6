// Stand-in for the RongCloud IM SDK (io.rong.message): an image message body (local file and/or remote URL).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("image")
public class ImageMessage extends MessageContent {
    private String localUri;
    private String remoteUri;

    public Uri getLocalPath() {
        return localUri == null ? null : Uri.parse(localUri);
    }

    public Uri getMediaUrl() {
        return remoteUri == null ? getLocalPath() : Uri.parse(remoteUri);
    }
}
