/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp), written from the app's callers:
 * the view a pusher previews into or a player plays into; it stays empty here, as no video is made.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing was drawn into the view, so there is nothing to release. */
    public void onDestroy() {
    }
}
