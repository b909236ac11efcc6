/*
 * Base activity for broadcasting: it sets up a TXLivePusher with camera preview, beauty filter,
 * mirroring and a pause image, and leaves starting and reacting to the push to subclasses.
 * initView runs the setup and initData hands over to the subclass's initOperation. startPushRtmp
 * reports the start result through beginLive or liveFail, and push events with certain error codes
 * stop everything through stopPushRtmp. mLivePusher, mLivePushConfig and mCaptureView are shared
 * with subclasses and exist only after initView has run.
 */
package com.sh.believe.live.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.network.HttpResponsCommonCallback;
import com.sh.believe.util.ScreenAdapterUtil;
import com.sh.believe.view.DialogHelper;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class InitStartLiveActivity extends BaseActivity implements ITXLivePushListener, HttpResponsCommonCallback {

    private final static String TAG = "live";

    protected TXLivePusher mLivePusher;
    protected TXLivePushConfig mLivePushConfig;
    protected TXCloudVideoView mCaptureView;

    protected DialogHelper mDialogHelper  = new DialogHelper();
    protected List<LocalMedia> selectList = new ArrayList<>();



    @Override
    public int getLayoutId() {
        return R.layout.activity_start_live;
    }

    /**
     * Order matters: setPasueBackImg writes into mLivePushConfig, so it must follow
     * initLivePusher, which creates it; the permission request does not wait for the user's
     * answer, so setup continues either way.
     */
    @Override
    public void initView() {
        /**
         * 视频直播 推流页面初始化
         */
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //状态栏透明化
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.transparent));
        //Android 6.0 以上动态获取权限
        checkPublishPermission();
        //刘海屏适配
        adaptationScreen();
        //TXLivePusher 推流初始化
        initLivePusher();
        //设置暂停图片
        setPasueBackImg();


    }

    @Override
    public void initData() {
        initOperation();
    }

    private void initLivePusher() {
        mLivePusher = new TXLivePusher(this);
        // The config fields are filled in below before setConfig hands the object to the pusher.
        mLivePushConfig = new TXLivePushConfig();

        //关键帧间隔
        mLivePushConfig.setVideoEncodeGop(5);
        //关闭手动对焦
        mLivePushConfig.setTouchFocus(false);
        //硬件加速：自动
        mLivePushConfig.setHardwareAcceleration(2);
        mLivePusher.setVideoQuality(2,false,false);

        mLivePusher.setConfig(mLivePushConfig);

        mCaptureView = (TXCloudVideoView) findViewById(R.id.video_view);

        // The preview renders into the video_view found just above, so the layout must contain it.
        mLivePusher.startCameraPreview(mCaptureView);

        // Registers this activity so onPushEvent receives the pusher's events.
        mLivePusher.setPushListener(this);

        //美颜
        mLivePusher.setBeautyFilter(2,3,3,3);//设置开启美颜

        //镜像
        mLivePusher.setMirror(true);
    }

    protected void switchCamera() {
        mLivePusher.switchCamera();
    }

    //推流过程中切到后台时显示的暂停图片
    private void setPasueBackImg() {

        mLivePushConfig.setPauseImg(300, 5);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pause_publish);
        mLivePushConfig.setPauseImg(bitmap);
        //暂停视频和音频
        mLivePushConfig.setPauseFlag(3);
    }


    public void startPushRtmp(String rtmpUrl) {

        // Requires initView to have created mLivePusher; a return of 0 goes to beginLive, any
        // other value to liveFail.
        int playStatus = mLivePusher.startPusher(rtmpUrl);

        Log.e("fuck", "playStatus= " + playStatus);

        if (playStatus == 0) {
            //开播成功
            beginLive();
        } else {
            //开播失败
            liveFail();
        }
    }

    public abstract void beginLive();
    public abstract void liveFail();
    public abstract void initOperation();

    /**
     * 停止推流
     */
    public void stopPushRtmp() {
        // Tears down in order: camera preview, the push itself, detaching the listener so no
        // further events reach onPushEvent, screen capture, and finally hiding the preview view.
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopPusher();
        mLivePusher.setPushListener(null);
        mLivePusher.stopScreenCapture();
        mCaptureView.setVisibility(View.GONE);
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    //刘海屏适配
    private void adaptationScreen() {
        if (ScreenAdapterUtil.hasNotchScreen(this)) {
            findViewById(R.id.status_bar_top1).setVisibility(View.VISIBLE);
            findViewById(R.id.status_bar_top2).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPushEvent(int event, Bundle param) {
        String msg = "receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG);
        Log.d(TAG, msg);

        // Every negative event code is shown to the user as a toast; the chain below may act
        // further on specific codes.
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
        }

        // These four error codes also stop the push, so the user sees the toast from the check
        // above and the preview disappears.
        if (event == -1307 || event == -1313 || event == -1301 || event == -1302) {
            //推流出错，停止推流
            Log.d(TAG, msg);
            stopPushRtmp();
        } else if (event == 1103) {
            //硬件加速失败
            Toast.makeText(getApplicationContext(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
        } else if (event == 1005) {
            //分辨率变化
            Log.d(TAG, "change resolution to " + param.getInt(TXLiveConstants.EVT_PARAM2) + ", bitrate to" +
                    param.getInt(TXLiveConstants.EVT_PARAM1));
        } else if (event == 1006) {
            //码率变化
            Log.d(TAG, "change bitrate to" + param.getInt(TXLiveConstants.EVT_PARAM1));
        } else if (event == 1101) {
            Log.d(TAG, "网络繁忙中");
        }
    }

    /**
     * Collects only the permissions not yet granted and requests them together with request code
     * 100; returns false when a request was made, and true when nothing was missing or the device
     * is below Android 6.0, where runtime permissions do not apply.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }


}
