/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp), written from the app's callers:
 * the camera and the stream are devices, so no picture is taken and nothing is sent. It takes the
 * URL and view, and reports EVT_PUSH_BEGIN when a push starts (startPusher with an rtmp:// URL,
 * returning 0; any other URL returns -1) and EVT_PUSH_END when it stops, to the push listener.
 * Start events arrive on the main thread; the stop event comes at once, while the listener is set.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    /** This stand-in's own event codes; the app acts on neither. */
    private static final int EVT_PUSH_BEGIN = 1002;
    private static final int EVT_PUSH_END = 1008;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private String url;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
    }

    public void setMirror(boolean mirror) {
    }

    public void switchCamera() {
    }

    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return -1;
        }
        this.url = url;
        main.post(new Runnable() {
            @Override
            public void run() {
                fire(EVT_PUSH_BEGIN, "push started: " + TXLivePusher.this.url);
            }
        });
        return 0;
    }

    public void stopPusher() {
        if (url != null) {
            fire(EVT_PUSH_END, "push stopped: " + url);
            url = null;
        }
    }

    public void stopScreenCapture() {
    }

    private void fire(int event, String msg) {
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, msg);
            listener.onPushEvent(event, param);
        }
    }
}
