/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp), written from the app's callers:
 * decoding and sound are devices, so no video is shown and nothing is fetched. startPlay takes the
 * URL (0 for a non-empty one, else -1) and reports, on the main thread, the loading event (2007)
 * and then the play-begin event (2004) that the app's listener reads; stopPlay reports the
 * play-end event (2006) at once, while the listener is set.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private static final int EVT_LOADING = 2007;
    private static final int EVT_PLAY_BEGIN = 2004;
    private static final int EVT_PLAY_END = 2006;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private String url;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void enableHardwareDecode(boolean enable) {
    }

    public void setVolume(int volume) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(final String url, int type) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        main.post(new Runnable() {
            @Override
            public void run() {
                fire(EVT_LOADING, "loading " + url);
                fire(EVT_PLAY_BEGIN, "playing " + url);
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        main.removeCallbacksAndMessages(null);
        if (url != null) {
            fire(EVT_PLAY_END, "stopped " + url);
            url = null;
        }
        return 0;
    }

    private void fire(int event, String msg) {
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, msg);
            listener.onPlayEvent(event, param);
        }
    }
}
