/*
 * Base activity for watching a live stream: initView sets screen flags and notch padding, then
 * creates a TXLivePlayer bound to the video view and registers this activity for play events.
 * initData hands over to the subclass's initOperation. startPlay reports the start result through
 * watchLive or playFail, and onPlayEvent drives the loading animation and forwards disconnect and
 * end of stream to liveDisconnect and endOfLive. mLivePlayer, mVideoView and mLoadingView exist
 * only after initView has run.
 */
package com.sh.believe.live.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.network.HttpResponsCommonCallback;
import com.sh.believe.util.ScreenAdapterUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class InitWatchLiveActivity extends BaseActivity implements ITXLivePlayListener, HttpResponsCommonCallback {

    private final static String TAG = "live";

    protected TXLivePlayer mLivePlayer;
    protected TXCloudVideoView mVideoView;
    protected ImageView mLoadingView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_live;
    }

    @Override
    public void initView() {
        /**
         * 视频直播 拉流页面初始化
         */
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置状态栏颜色
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.transparent));
        //刘海屏适配
        adaptationScreen();
        //TXLivePlayer 拉流初始化
        initWatchLive();

    }

    @Override
    public void initData() {
        initOperation();
    }
    public abstract void initOperation();

    private void initWatchLive() {

        // The loading view's drawable must be an AnimationDrawable, because the animation methods
        // cast it without a check.
        mLoadingView = (ImageView) findViewById(R.id.loadingImageView);
        mVideoView   = (TXCloudVideoView) findViewById(R.id.video_view);

        mLivePlayer = new TXLivePlayer(this);

        mLivePlayer.setPlayerView(mVideoView);
        // 开启硬件解码
        mLivePlayer.enableHardwareDecode(true);
        // 设置音量大小
        mLivePlayer.setVolume(45);
        // 开启音量大小回调，间隔 300 毫秒
        mLivePlayer.enableAudioVolumeEvaluation(300);
        // Registers this activity so onPlayEvent receives the player's events.
        mLivePlayer.setPlayListener(this);
    }

    protected void startPlay(String playUrl) {
        // 播放类型 1：FLV 直播
        int playStatus = mLivePlayer.startPlay(playUrl, 1);

        // A return of 0 goes to watchLive, any other value to playFail.
        if (playStatus == 0){
            //拉流成功
            watchLive();
        }else {
            //拉流失败
            playFail();
        }
    }

    public abstract void watchLive();
    public abstract void playFail();

    protected void startLoadingAnimation() {
        // The null check makes this a no-op if called before initWatchLive has found the view.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mLoadingView.getDrawable()).start();
        }
    }

    /**
     * Called from several play events, including every negative one, so it can run when the
     * animation is already stopped or hidden.
     */
    protected void stopLoadingAnimation() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingView.getDrawable()).stop();
        }
    }


    @Override
    public void onNetStatus(Bundle bundle) {

    }

    //刘海屏适配
    private void adaptationScreen() {
        if (ScreenAdapterUtil.hasNotchScreen(this)) {
            findViewById(R.id.status_bar_top3).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPlayEvent(int event, Bundle param) {

        String msg = "receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG);
        Log.d(TAG, msg);
        // Events 2004, 2003 and 2105 all stop the loading animation, so whichever arrives first
        // hides it.
        if (event == 2004) {
            // 视频播放开始，停止加载动画
            stopLoadingAnimation();
        } else if (event == -2301) {
            // 网络断开
            liveDisconnect();
        } else if (event == 2006) {
            // 视频播放结束
            endOfLive();
        } else if (event == 2007){
            // 加载中，显示加载动画
            startLoadingAnimation();
        } else if (event == 2003) {
            // 收到首个关键帧
            stopLoadingAnimation();
        } else if (event == 2009) {
            // 分辨率变化
            Log.d(TAG, "size " + param.getInt(TXLiveConstants.EVT_PARAM1) + "x" + param.getInt(TXLiveConstants.EVT_PARAM2));
        } else if (event == 2105) {
            stopLoadingAnimation();
        }
        // Runs after the chain above, so a negative code first takes any matching branch (e.g.
        // -2301 calls liveDisconnect) and then hides the loader and shows the event message as a
        // toast.
        if (event < 0) {
            stopLoadingAnimation();
            Toast.makeText(getApplicationContext(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
        }
    }

    public abstract void endOfLive() ;

    public abstract void liveDisconnect() ;

}
