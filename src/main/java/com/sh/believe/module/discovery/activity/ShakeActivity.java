/*
 * Implements shake-to-find: an accelerometer reading above 17 m/s² on any axis starts one shake
 * sequence, and later readings are ignored until it ends. A worker thread posts START_SHAKE,
 * AGAIN_SHAKE and END_SHAKE to MyHandler on the main thread. These steps vibrate, play the loaded
 * sound, open and close the two halves of the shake image, and finally call getUserData.
 * getUserData sends the latest converted coordinates to DiscoveryRequst.sharkItOff and shows the
 * returned user with a distance label, or shows a toast when none comes back. Tapping the shown
 * user opens DetailsDataActivity with that user's node id.
 */
package com.sh.believe.module.discovery.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.listener.LocationListener;
import com.sh.believe.module.discovery.bean.SharkItOffModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.discovery.DiscoveryRequst;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.LocationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

/**
 * @Description: 摇一摇
 */
public class ShakeActivity extends BaseActivity implements SensorEventListener, LocationListener {
    private static final String TAG = ShakeActivity.class.getSimpleName();
    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;

    private SoundPool mSoundPool;//声明一个SoundPool
    /**
     * Sound id returned by SoundPool.load and passed to play in START_SHAKE; it belongs to
     * mSoundPool only.
     */
    private int mWeiChatAudio;//定义一个整型用load（）；来设置soundID
    private RxPermissions mRxPermissions;


    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.myUserHeadIv)
    QMUIRadiusImageView myUserHeadIv;
    @BindView(R.id.main_shake_top)
    ImageView mainShakeTop;
    @BindView(R.id.main_linear_top)
    LinearLayout mainLinearTop;
    @BindView(R.id.main_shake_bottom)
    ImageView mainShakeBottom;
    @BindView(R.id.main_linear_bottom)
    LinearLayout mBottomLayout;
    @BindView(R.id.userHeadIv)
    QMUIRadiusImageView userHeadIv;
    @BindView(R.id.nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.distanceTv)
    TextView distanceTv;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.userLayout)
    RelativeLayout userLayout;
    @BindView(R.id.tv_shark_find_friend)
    TextView mTvFindFriend;
    //震动
    private Vibrator mVibrator;
    //是否在摇动
    private boolean isShake = false;

    //开始摇动
    private static final int START_SHAKE = 1;
    //再次摇动
    private static final int AGAIN_SHAKE = 2;
    //结束摇动
    private static final int END_SHAKE = 3;

    /**
     * Created in initView and cleared in onDestroy. Its messages carry the shake steps from the
     * worker thread back to the main thread.
     */
    private MyHandler mHandler;

    /**
     * 定位
     */
    private LocationUtils locationUtils;

    /**
     * 经纬度（已由高德坐标系转换为百度坐标系）
     */
    private String longitude = "0";
    /**
     * Both start as "0" and are replaced on each location fix, so a shake that ends before the
     * first fix sends the initial values.
     */
    private String latitude = "0";

    private String nodeid;
    //摇到的用户id，用于进入对方的详细资料
    private String nodeidShake;

    @BindView(R.id.ll_loading_view)
    LinearLayout mLlLoadingView;
    @BindView(R.id.loading_view)
    QMUILoadingView mQMUILoadingView;

    @Override
    public void initView() {
        // Must run before initTopBar and the view calls below, which use the injected fields.
        ButterKnife.bind(this);
        initTopBar();
        myUserHeadIv.setCircle(Constant.isCircleHead);
        //Handler
        mHandler = new MyHandler(this);
        // 初始化声音池
        mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        // The pool plays at most 1 stream at a time, on the system stream.
        mWeiChatAudio = mSoundPool.load(this, R.raw.weichat_audio, 1);
        //获取系统震动服务
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // 设置白色loading
        mQMUILoadingView.setColor(ContextCompat.getColor(this, android.R.color.white));
    }

    @Override
    public void initData() {
        mRxPermissions = new RxPermissions(this);
        //初始化定位工具类
        locationUtils = new LocationUtils(this, this);
        // Here a granted permission only keeps the coordinates updated; shaking and the request
        // still run without it.
        mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                locationUtils.startLocation();
            } else {
                ToastUtils.showLong(ShakeActivity.this.getResources().getString(R.string.str_get_location_fail_please_check_permission));
            }
        });
        // The user's own node id and avatar URL are read from the "believe_user_info" preferences,
        // with empty defaults when nothing is stored.
        nodeid = SPUtils.getInstance("believe_user_info").getString("node_id", "");
        String profile_picture = SPUtils.getInstance("believe_user_info").getString("profile_picture", "");
        Glide.with(this).load(profile_picture).apply(GlideUtils.getOptions()).into(myUserHeadIv);
    }

    /**
     * 初始化导航栏
     */
    private void initTopBar() {
        mTopbar.setTitle(R.string.str_shake);
        mTopbar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShakeActivity.this.finish();
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shake;
    }

    @Override
    protected void onResume() {
        // The manager and sensor are looked up again on every resume. On a device with no
        // accelerometer nothing is registered, so shaking has no effect.
        super.onResume();
        // 获取传感器管理器
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 判断传感器管理器是否正常
        if (mSensorManager != null) {
            // 获取加速度传感器
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // 判断加速度传感器是否正常
            if (mAccelerometerSensor != null) {
                // 注册加速度传感器的监听器
                mSensorManager.registerListener(this, mAccelerometerSensor,
                        SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracyLevel) {

    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so readings only arrive while the screen is
        // resumed.
        if (mSensorManager != null) {
            // 程序暂停的时候取消进行传感器监听
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 声音池使用完之后要对它进行实例销毁
        mSoundPool.release();
        mSoundPool = null;
        // Drops messages that are already queued. The shake thread can still send messages after
        // this, and handleMessage covers those.
        mHandler.removeCallbacksAndMessages(null);//清除消息队列中的所有消息与回调
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // 获取x，y，z轴三个方向上的变化加速度，单位m/s2
            float values_x = event.values[0];
            float values_y = event.values[1];
            float values_z = event.values[2];

            // Each axis is compared separately, not the combined magnitude. A reading of (5, 18,
            // 9) passes because y exceeds 17, while a device at rest reads about 9.8 on one axis
            // and does not.
            if (Math.abs(values_x) > 17 || Math.abs(values_y) > 17 || Math.abs(values_z) > 17) {
                // isShake stays true until END_SHAKE is handled about 1.5 s later, so readings in
                // between start no second sequence.
                if (!isShake) {
                    isShake = true;
                    // The last result card is hidden when a new shake sequence starts.
                    userLayout.setVisibility(View.GONE);
                    // The sleeps run on their own thread so the main thread is not blocked.
                    // Timeline: START_SHAKE at 0 ms, AGAIN_SHAKE at about 1000 ms, END_SHAKE at
                    // about 1500 ms.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();

                            try {
                                // 摇一摇第一次效果
                                mHandler.obtainMessage(START_SHAKE).sendToTarget();
                                Thread.sleep(1000);
                                // 摇一摇第二次效果
                                mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                                Thread.sleep(500);
                                // 摇一摇恢复原状
                                mHandler.obtainMessage(END_SHAKE).sendToTarget();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }


        }
    }

    @OnClick(R.id.userLayout)
    public void onViewClicked() {
        Intent mIntent = new Intent(this, DetailsDataActivity.class);
        // nodeidShake is set by the last successful getUserData, and userLayout is only visible
        // while it is non-empty, so a click carries the id of the user currently shown.
        mIntent.putExtra("nodeid", nodeidShake);
        startActivity(mIntent);
    }

    @Override
    public void locationSuccess(AMapLocation aMapLocation) {
        LogUtils.dTag(TAG, "locationSuccess");
        // The converted coordinates are only stored here; unlike the nearby list, no request goes
        // out until a shake ends.
        double[] rtnresults = LocationUtils.gaoDeToBaidu(aMapLocation.getLongitude(), aMapLocation.getLatitude());
        longitude = rtnresults[0] + "";
        latitude = rtnresults[1] + "";
    }

    @Override
    public void locationFail(AMapLocation aMapLocation) {
        LogUtils.dTag(TAG, "locationFail");
    }

    /**
     * Handler
     */
    private static class MyHandler extends Handler {
        private WeakReference<ShakeActivity> mReference;
        private ShakeActivity mActivity;

        public MyHandler(ShakeActivity activity) {
            mReference = new WeakReference<>(activity);
            if (mReference != null) {
                mActivity = mReference.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can still arrive after onDestroy, when mSoundPool is already released and
            // null; returning here keeps the steps from touching it.
            if (mActivity == null || mActivity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case START_SHAKE:
                    // 启动系统震动服务，震动时间单位是毫秒
                    mActivity.mVibrator.vibrate(300);
                    // 左右声道音量、优先级、不循环、正常速率播放
                    mActivity.mSoundPool.play(mActivity.mWeiChatAudio, 1, 1, 0, 0, 1);
                    // After the vibration and the sound, the two image halves slide apart.
                    mActivity.startAnimation(false);
                    break;
                case AGAIN_SHAKE:
                    mActivity.mVibrator.vibrate(300);
                    break;
                // The request goes out before isShake is cleared and the halves slide back. A new
                // shake can therefore begin before this response arrives.
                case END_SHAKE:
                    //请求后台数据
                    mActivity.getUserData();
                    mActivity.isShake = false;
                    // 使摇一摇的图片恢复原状
                    mActivity.startAnimation(true);
                    break;
            }
        }
    }

    /**
     * With shakeEnd false the halves open: the top moves from 0 to -0.3 of its own height and the
     * bottom from 0 to +0.3. With true they run the reverse, from -0.3 to 0 and from 0.3 to 0.
     * Each takes 200 ms, and setFillAfter keeps the final offset, so the halves stay apart between
     * the two calls.
     */
    private void startAnimation(final boolean shakeEnd) {

        float yByStart1 = -0.3f;
        float yByEnd1 = 0.0f;

        float yByStart2 = 0.3f;
        float yByEnd2 = 0.0f;

        if (!shakeEnd) {
            yByStart1 = 0;
            yByEnd1 = -0.3f;

            yByStart2 = 0;
            yByEnd2 = 0.3f;
        }
        // 相对自身高度在Y方向上平移
        TranslateAnimation upAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0
                , TranslateAnimation.RELATIVE_TO_SELF, yByStart1
                , TranslateAnimation.RELATIVE_TO_SELF, yByEnd1);
        upAnimation.setDuration(200);
        upAnimation.setFillAfter(true);

        TranslateAnimation downAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0
                , TranslateAnimation.RELATIVE_TO_SELF, yByStart2
                , TranslateAnimation.RELATIVE_TO_SELF, yByEnd2);
        downAnimation.setDuration(200);
        downAnimation.setFillAfter(true);

        if (shakeEnd) {
            downAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        mainLinearTop.startAnimation(upAnimation);
        mBottomLayout.startAnimation(downAnimation);
        // The find-friend text is hidden on both calls and is shown again only when getUserData's
        // request succeeds or fails.
        mTvFindFriend.setVisibility(View.GONE);
    }

    /**
     * 摇一摇获得的用户
     */
    private void getUserData() {
        //请求后台数据
        mLlLoadingView.setVisibility(View.VISIBLE);
        // The loading view is shown before the request and hidden again in both callbacks.
        DiscoveryRequst.sharkItOff(this, longitude, latitude, new HttpRequestCallback() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void requestSuccess(Object obj) throws Exception {
                mLlLoadingView.setVisibility(View.GONE);
                mTvFindFriend.setVisibility(View.VISIBLE);
                SharkItOffModel sharkItOffModel = (SharkItOffModel) obj;
                SharkItOffModel.DataBean dataBean = sharkItOffModel.getData();
                // A positive result with data fills the user card. A positive result without data
                // toasts the not-found string. Any other result hides the card and toasts the
                // server's message.
                if (sharkItOffModel.getResult() > 0) {
                    if (dataBean != null) {

                        nodeidShake = dataBean.getNodeid() + "";
                        Glide.with(ShakeActivity.this).load(dataBean.getPhoto()).apply(GlideUtils.getOptions()).into(userHeadIv);
                        nickNameTv.setText(dataBean.getNickname());
                        double distance = dataBean.getDistance();
                        // Label rules, with distance in metres: 80 gives the hundred-metres
                        // string. 250 is formatted as "250.0m" because distance is a double. 1234
                        // goes through DoubleUtil.div(1234, 1000.0, 2), and "km" is appended after
                        // the format string is applied.
                        if (distance<=100){
                            distanceTv.setText(ShakeActivity.this.getResources().getString(R.string.str_hundred_meters));

                        }else if (distance>100&&distance<=500){
                            distanceTv.setText(String.format(ShakeActivity.this.getResources().getString(R.string.str_distance),distance+"m"));
                        }else {
                            String kmValue = String.valueOf(DoubleUtil.div(distance, 1000.0, 2));
                            distanceTv.setText(String.format(ShakeActivity.this.getResources().getString(R.string.str_distance),kmValue) + "km");
                        }
                        // The tag holds the same id as nodeidShake, but onViewClicked reads the
                        // field, not the tag.
                        userLayout.setTag(nodeidShake);
                        if (TextUtils.isEmpty(nodeidShake)){
                            userLayout.setVisibility(View.GONE);
                            ToastUtils.showShort(ShakeActivity.this.getResources().getString(R.string.str_not_found_user));
                        } else {
                            userLayout.setVisibility(View.VISIBLE);
                            // The card slides in from the top over 500 ms.
                            QMUIViewHelper.slideIn(userLayout, 500, null, true, QMUIDirection.TOP_TO_BOTTOM);
                        }
                    } else {
                        userLayout.setVisibility(View.GONE);
                        ToastUtils.showShort(ShakeActivity.this.getResources().getString(R.string.str_not_found_user));
                    }
                } else {
                    userLayout.setVisibility(View.GONE);
                    ToastUtils.showShort(sharkItOffModel.getMessage());
                }
            }

            @Override
            public void requestFail(String errorMessage) throws Exception {
                // Failure only restores the text and hides loading. The card stays hidden from the
                // start of the shake, and nodeidShake keeps its previous value.
                mTvFindFriend.setVisibility(View.VISIBLE);
                mLlLoadingView.setVisibility(View.GONE);
                LogUtils.eTag(TAG, errorMessage);
            }
        });
    }
}
