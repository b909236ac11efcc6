/*
 * Keeps one shared TXLiveConfigUtils per process, created on the first getInstance call under a
 * class lock with a second null check, so threads racing on that first call get the same object.
 * It holds fields for a push config, a pusher, a player and two video views.
 */
package com.sh.believe.live;

import android.content.Context;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * TXLiveConfigUtils 工具类
 */
public class TXLiveConfigUtils {


    private Context context;

    private static TXLiveConfigUtils mInstance;
    private TXCloudVideoView mCaptureView;
    //推流配置
    private TXLivePushConfig mLivePushConfig;
    //推流对象
    private TXLivePusher mLivePusher;


    //播放对象
    private TXLivePlayer mLivePlayer;
    //TXCloudVideoView 视频直播
    private TXCloudVideoView mVideoView;


    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private TXLiveConfigUtils() {

    }

    public static TXLiveConfigUtils getInstance() {
        if (mInstance == null) {
            synchronized (TXLiveConfigUtils.class) {
                if (mInstance == null) {
                    mInstance = new TXLiveConfigUtils();
                }
            }
        }
        return mInstance;
    }


    public void initPushStreamConfig() {

    }

}
