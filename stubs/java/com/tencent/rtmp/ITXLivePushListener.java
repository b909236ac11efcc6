/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp), written from the app's callers:
 * told the pusher's events.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
