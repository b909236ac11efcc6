/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp), written from the app's callers:
 * the push settings. There is no encoder to apply them to, so they are taken and dropped.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public void setVideoEncodeGop(int seconds) {
    }

    public void setTouchFocus(boolean touchFocus) {
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void setPauseImg(int time, int fps) {
    }

    public void setPauseImg(Bitmap bitmap) {
    }

    public void setPauseFlag(int flag) {
    }
}
