/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp), written from the app's callers:
 * told the player's events.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
