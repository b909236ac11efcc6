/*
 * Splash screen that picks what to show on launch: a first-run guide pager, an agreement-update
 * dialog, or a timed ad, before moving to the main or login screen. initData reads login,
 * first-open and agreement flags, registers launcher shortcuts and requests remote config; the
 * config callback branches on those flags. showAdver decodes a stored ad list, shows one random ad
 * with a countdown, and the countdown's end, a tap on the ad or a skip control all lead to
 * toMainActivity. That method routes by login state and passes the ad URL on only when the ad was
 * tapped.
 */
package com.sh.believe;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.module.chat.bean.ConfigBean;
import com.sh.believe.module.chat.bean.SplashAdBean;
import com.sh.believe.module.me.activity.LoginorRegisterActivity;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.DialogHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SplashActivity extends BaseActivity {

    private String TAG = "SplashActivity.class";
    @BindView(R.id.rl_bottom_bg)
    RelativeLayout mRlBottomBg;
    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.vp_splash_guid)
    ViewPager mVpSplashGuide;
    @BindView(R.id.iv_red_point)
    ImageView mIvRedPoint;
    @BindView(R.id.ll_point_group)
    LinearLayout mLlPointGroup;
    @BindView(R.id.qb_start_main)
    QMUIRoundButton mQbStartMain;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.qb_timer)
    QMUIRoundButton mQbTimer;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Set only by a tap on a loaded ad with a non-empty adUrl; toMainActivity reads it to decide
     * whether to forward adUrl.
     */
    private boolean isClickAd = false;
    private String adUrl;
    /**
     * These three flags are read once in initData and are not refreshed for the rest of this
     * screen's life.
     */
    private boolean whetherLogin;
    private boolean whetherFirstOpen;
    private boolean isShowAgreementUpdate;

    /**
     * 图片的资源
     */
    private int[] drawables = new int[]{R.drawable.splash_guide_1, R.drawable.splash_guide_2,
            R.drawable.splash_guide_3, R.drawable.splash_guide_4, R.drawable.splash_guide_5};

    /**
     * 圆点间隙
     */
    private int leftmax;
    /**
     * 小圆点宽度
     */
    private int pointwidth;



    /**
     * Null until an ad image has loaded, which is why onViewClicked checks it before cancelling.
     */
    private TimeCount mTimeCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void init() {
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        whetherLogin = UserInfoUtils.isLogin();
        whetherFirstOpen = UserInfoUtils.isFirstOpen();
        isShowAgreementUpdate = SPUtils.getInstance("believe_general_info")
                .getBoolean("sp_is_show_agreement_update_dialog",true);
        // The config request is asynchronous, so setShortcut runs before any branch in the
        // callback is taken.
        getConfig();
        setShortcut();
    }


    /**
     * 设置快捷方式
     */
    private void setShortcut() {
        // ShortcutManager exists only from API 25 (N_MR1); older devices get no shortcuts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            Intent intentshare = new Intent(this, MainActivity.class);
            // Each intent targets MainActivity with its own action and an intent_type extra, which
            // is how the shortcuts are told apart on arrival.
            intentshare.setAction("com.sh.believe.invite");
            intentshare.putExtra("intent_type","shortcut_share");
            Intent intentscan = new Intent(this, MainActivity.class);
            intentscan.setAction("com.sh.believe.scan");
            intentscan.putExtra("intent_type","shortcut_scan");
            Intent intentrate = new Intent(this, MainActivity.class);
            intentrate.setAction("com.sh.believe.rate");
            intentrate.putExtra("intent_type","shortcut_rate");
            Intent intentQRcode = new Intent(this, MainActivity.class);
            intentQRcode.setAction("com.sh.believe.qrCode");
            intentQRcode.putExtra("intent_type","shortcut_qr_code");
            ShortcutInfo shortcutinfoshare = new ShortcutInfo.Builder(this, "share")
                    .setShortLabel(getResources().getString(R.string.str_shortcut_invite))
                    .setLongLabel(getResources().getString(R.string.str_shortcut_invite))
                    .setIcon(Icon.createWithResource(this, R.drawable.icon_share))
                    .setIntent(intentshare)
                    .build();
            ShortcutInfo shortcutinfoscan = new ShortcutInfo.Builder(this, "scan")
                    .setShortLabel(getResources().getString(R.string.str_scan_it))
                    .setLongLabel(getResources().getString(R.string.str_scan_it))
                    .setIcon(Icon.createWithResource(this, R.drawable.icon_scan))
                    .setIntent(intentscan)
                    .build();
            ShortcutInfo shortcutinforate = new ShortcutInfo.Builder(this, "rate")
                    .setShortLabel(getResources().getString(R.string.str_common_receive_magnification))
                    .setLongLabel(getResources().getString(R.string.str_common_receive_magnification))
                    .setIcon(Icon.createWithResource(this, R.drawable.icon_bl))
                    .setIntent(intentrate)
                    .build();

            ShortcutInfo shortcutinfoQRcode = new ShortcutInfo.Builder(this, "qrCode")
                    .setShortLabel(getResources().getString(R.string.str_my_qr_code))
                    .setLongLabel(getResources().getString(R.string.str_my_qr_code))
                    .setIcon(Icon.createWithResource(this, R.drawable.icon_code))
                    .setIntent(intentQRcode)
                    .build();
            // setDynamicShortcuts replaces the whole dynamic set, so running this on every launch
            // keeps four shortcuts without duplicating them.
            shortcutManager.setDynamicShortcuts(Arrays.asList(shortcutinfoshare, shortcutinfoscan,
                    shortcutinforate,shortcutinfoQRcode));
        }
    }

    private void getConfig() {
        // The last saved config update time goes to the server with the request; it is an empty
        // string until one has been stored.
        String configUpdateTimeResave = SPUtils.getInstance("believe_other_info")
                .getString("sp_config_update_time_resave", "");
        UserRequest.getConfig(this, configUpdateTimeResave, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object response) throws Exception {
                ConfigBean configBean = (ConfigBean) response;
                // A result above 0 counts as success; config is saved only then and only with
                // non-empty data, but the navigation below runs either way.
                if (configBean.getResult() > 0) {
                    ConfigBean.DataBean dataBean = configBean.getData();
                    if (ObjectUtils.isNotEmpty(dataBean)) {
                        AppConfig.saveNewConfig(dataBean);
                    }
                }

                // On first open the bottom bar is hidden and the guide is shown; the first-open
                // flag is cleared here only when no agreement dialog is needed.
                if (whetherFirstOpen) {
                    mRlBottomBg.setVisibility(View.GONE);
                    initGuide();
                    if (isShowAgreementUpdate) {
                        showAgreementUpdateDialog();
                    }else {
                        SPUtils.getInstance("believe_other_info").put("whether_first_open", false);
                    }

                } else {
                    // For returning users the agreement dialog takes precedence over the ad, and
                    // this branch does not navigate after showing it.
                    if (isShowAgreementUpdate) {
                        showAgreementUpdateDialog();
                    }else {
                       showAdver();
                    }
                }

            }

            @Override
            public void requestFail(String message) throws Exception {
                LogUtils.eTag(TAG, message);
                // On failure nothing is saved; first-time users still see the guide with the flag
                // cleared, while others go straight on, skipping both ad and dialog.
                if (whetherFirstOpen) {
                    mRlBottomBg.setVisibility(View.GONE);
                    SPUtils.getInstance("believe_other_info").put("whether_first_open", false);
                    initGuide();
                } else {
                    toMainActivity();
                }
            }
        });
    }

    private void showAgreementUpdateDialog() {
        DialogHelper dialogHelper = new DialogHelper();
        // The privacy URL comes from AppConfig, which may just have been updated in
        // requestSuccess.
        String privitePolicyUrl = AppConfig.getConfigPrivacyprotocol();
        dialogHelper.showRegisterProtocol(this,privitePolicyUrl,true);
    }

    /**
     * 开屏广告
     */
    private void showAdver() {
        // The stored value is Base64 text of a JSON array of SplashAdBean, decoded into bytes and
        // then read with the platform default charset.
        String startadStr = SPUtils.getInstance("believe_other_info").getString("startad");
        if (ObjectUtils.isNotEmpty(startadStr)) {
            byte[] startadJsonBytes = EncodeUtils.base64Decode(startadStr);
            String startadStrTemp = new String(startadJsonBytes);
            List<SplashAdBean> splashBeanList = null;
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<List<SplashAdBean>>() {
                }.getType();
                splashBeanList = gson.fromJson(startadStrTemp, type);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
            // A missing, empty or unparseable list leads straight to the next screen.
            if (ObjectUtils.isEmpty(splashBeanList)) {
                toMainActivity();
            } else {
                Random r = new Random();
                // Picks an index in [0, size), each equally likely; with 3 ads that is 0, 1 or 2.
                // Only the chosen ad's on-flag is checked, so an off ad skips the splash even if
                // other ads are on.
                int nextInt = r.nextInt(splashBeanList.size());
                SplashAdBean splashAdBean = splashBeanList.get(nextInt);
                boolean isAdIsOn = splashAdBean.isAdIsOn();
                if (isAdIsOn) {
                    // secs holds whole seconds as text; "5" gives a 5000 ms countdown below.
                    int sec = Integer.parseInt(splashAdBean.getSecs());//展示秒
                    String picUrl = splashAdBean.getPicUrl();//图片
                    adUrl = splashAdBean.getAdUrl();//点击后的Url
                    // The countdown and click handler are set up only once the bitmap arrives, so
                    // a slow load delays the timer rather than shortening the ad's display.
                    Glide.with(this)
                            .asBitmap()
                            .load(picUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mImageView.setImageBitmap(resource);
                            // The bottom logo bar is shown only when this config value is exactly
                            // "1".
                            String configIsStartLogo = AppConfig.getConfigIsStartLogo();
                            if (configIsStartLogo.equals("1")) {
                                mRlBottomBg.setVisibility(View.VISIBLE);
                            } else {
                                mRlBottomBg.setVisibility(View.GONE);
                            }
                            // Counts down sec * 1000 ms with a tick each 1000 ms, so sec = 5
                            // updates the label about five times before onFinish.
                            mTimeCount = new TimeCount(tvCount, sec * 1000, 1000);
                            mImageView.setVisibility(View.VISIBLE);
                            tvCount.setVisibility(View.VISIBLE);
                            mTimeCount.start();
                            // A tap only acts when adUrl is non-empty; the timer is cancelled
                            // first so its onFinish does not start a second navigation.
                            mImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ObjectUtils.isNotEmpty(adUrl)) {
                                        mTimeCount.cancel();
                                        isClickAd = true;
                                        toMainActivity();
                                    }
                                }
                            });

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // If the ad image cannot load, the user moves on at once instead of
                            // seeing a blank splash.
                            toMainActivity();
                        }
                    });
                } else {
                    toMainActivity();
                }
            }
        } else {
            toMainActivity();
        }
    }

    /**
     * Logged-in users go to MainActivity with intent_type click_splash_ad plus adUrl when the ad
     * was tapped; others go to the login screen with only adUrl. Both paths call finish so the
     * splash leaves the back stack.
     */
    private void toMainActivity() {
        if (whetherLogin) {
            Intent intent = new Intent(this, MainActivity.class);
            if (isClickAd) {
                intent.putExtra("intent_type","click_splash_ad");
                intent.putExtra("adUrl", adUrl);
            }
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, LoginorRegisterActivity.class);
            if (isClickAd) {
                intent.putExtra("adUrl", adUrl);
            }
            startActivity(intent);
            finish();
        }
    }

    private void initGuide() {
        // Clears dots from any earlier call so a repeated setup does not double the indicator row.
        mLlPointGroup.removeAllViews();
        List<ImageView> mImageViewList = new ArrayList<>();
        mRlContainer.setVisibility(View.VISIBLE);
        pointwidth = SizeUtils.dp2px(10);
        for (int i = 0; i < drawables.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(drawables[i]);
            mImageViewList.add(imageView);

            ImageView piont = new ImageView(this);
            piont.setBackgroundResource(R.drawable.bg_point_normal);
            // Each dot is a pointwidth square, and all but the first get a left margin of
            // pointwidth, so left edges are 2 * pointwidth apart, e.g. 60px when pointwidth is
            // 30px.
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(pointwidth, pointwidth);
            if (i != 0) {
                pointParams.leftMargin = pointwidth;
            }
            piont.setLayoutParams(pointParams);
            mLlPointGroup.addView(piont);
        }

        mVpSplashGuide.setAdapter(new GuidePagerAdapter(mImageViewList));
        mIvRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the spacing is measured only on the first layout;
                // it needs at least two dots to exist.
                mIvRedPoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                leftmax = mLlPointGroup.getChildAt(1).getLeft() - mLlPointGroup.getChildAt(0).getLeft();//获取第0个点和第1个点之间的间距值
            }
        });

        mVpSplashGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }


            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

                // Moves the red dot in step with the swipe: with leftmax 60, position 1 and offset
                // 0.5 the margin is 90, plus pointwidth / 2.
                int leftmargin = (int) (position * leftmax + (positionOffset * leftmax));
                RelativeLayout.LayoutParams liLayoutParams = (RelativeLayout.LayoutParams) mIvRedPoint.getLayoutParams();
                liLayoutParams.leftMargin = leftmargin + pointwidth / 2;
                mIvRedPoint.setLayoutParams(liLayoutParams);
            }
            @Override
            public void onPageSelected(int position) {
                // The start button is visible only on the last page and hidden again when swiping
                // back.
                if (position == mImageViewList.size() - 1) {
                    mQbStartMain.setVisibility(View.VISIBLE);
                } else {
                    mQbStartMain.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * All three controls act the same: stop any running countdown, then leave the splash.
     */
    @OnClick({R.id.qb_start_main,R.id.qb_timer,R.id.tv_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qb_start_main:
            case R.id.qb_timer:
            case R.id.tv_count:
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                }
                toMainActivity();
                break;
        }
    }

    /**
     * Serves the prebuilt views from the list; since instantiateItem returns the view itself,
     * isViewFromObject can compare by identity.
     */
    class GuidePagerAdapter extends PagerAdapter {

        private List<ImageView> mImageViews;

        public GuidePagerAdapter(List<ImageView> mImageViews) {
            this.mImageViews = mImageViews;
        }

        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mImageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same instance that instantiateItem added, so the view can be added again
            // when the page returns.
            container.removeView(mImageViews.get(position));
        }

    }

    /**
     * Countdown that shows the remaining seconds as a skip label and ends the splash when it
     * finishes.
     */
    class TimeCount extends CountDownTimer {
        TextView mTextView;

        public TimeCount(TextView viewById, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mTextView = viewById;
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the app moves on unless a tap already cancelled the
            // timer.
            toMainActivity();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 4999 ms remaining shows "跳过4s".
            mTextView.setText("跳过" + millisUntilFinished / 1000 + "s");
        }
    }
}
