/*
 * Hosts the app's main screen: a tab bar above a non-swipeable pager of four fragments (chat,
 * address book, discovery, me), plus the startup work around them. initView builds the tabs and
 * pages, sets up the face SDK, installs the RongIM connection listener and acts on a deep-link
 * URI. initData then reads the login flag, which gates daily sign-in, the TCP and RongIM
 * connections and the post-update checks, before any of those steps run. Location permission leads
 * through the location callbacks into beginSign, which posts the coordinates held in longitude and
 * latitude. onDestroy tears down the socket, listeners and keep-alive service, and saves the
 * message sequence id.
 */
package com.sh.believe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sh.believe.baidufp.APIService;
import com.sh.believe.baidufp.Config;
import com.sh.believe.baidufp.OnResultListener;
import com.sh.believe.baidufp.exception.FaceException;
import com.sh.believe.baidufp.model.AccessToken;
import com.sh.believe.common.Constant;
import com.sh.believe.listener.LocationListener;
import com.sh.believe.module.addressbook.AddressBookFragment;
import com.sh.believe.module.addressbook.activity.InviteFriendActivity;
import com.sh.believe.module.chat.ChatFragment;
import com.sh.believe.module.chat.PxinHelper;
import com.sh.believe.module.chat.activity.DarenHomeActivity;
import com.sh.believe.module.chat.activity.QrcodeScanActivity;
import com.sh.believe.module.chat.bean.ConfigBean;
import com.sh.believe.module.chat.bean.InitConversationListEvent;
import com.sh.believe.module.chat.bean.TCPServerConfigBean;
import com.sh.believe.module.discovery.DiscoveryFragment;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.me.MeFragment;
import com.sh.believe.module.me.activity.LoginorRegisterActivity;
import com.sh.believe.module.me.activity.MyQrCodeActivity;
import com.sh.believe.module.me.activity.ReceivingMagnificationActivity;
import com.sh.believe.module.me.bean.SignBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.network.socket.TCPSocket;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.pay.PayActivity;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.AppDataUtils;
import com.sh.believe.util.AppUpdate;
import com.sh.believe.util.DataCacheUtils;
import com.sh.believe.util.LocationUtils;
import com.sh.believe.util.UrlUtils;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.DialogHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.push.common.PushCacheHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements LocationListener {
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_URL = "intent_url";
    /**
     * Time of the last back press that only showed the "press again" toast; 0 means the first
     * press always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Tab order must match the Pager positions: chat 0, address book 1, discovery 2, me 3. The
     * unread badge is attached to tab 0.
     */
    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;

    @BindView(R.id.pager)
    QMUIViewPager mViewPager;

    /**
     * Log tag used for RongIM connection failures, sign-in failures and errors during the
     * kicked-offline cleanup.
     */
    String TAG = "MainActivity.class";

    /**
     * Pages of the main pager; getPagerFromPositon maps a pager position to the key used in
     * mPages.
     */
    enum Pager {
        CHAT,
        ADDRESSBOOK,
        DISCOVERY,
        ME;

        /**
         * Any position other than 1 to 3 falls back to CHAT. For example, 2 gives DISCOVERY, while
         * 0, -1 and 7 all give CHAT.
         */
        public static Pager getPagerFromPositon(int position) {
            switch (position) {
                case 1:
                    return ADDRESSBOOK;
                case 2:
                    return DISCOVERY;
                case 3:
                    return ME;
                default:
                    return CHAT;
            }
        }
    }

    /**
     * Filled by initPagers with one fragment per Pager value. The adapter reads it for both count
     * and items, so it must be populated before setAdapter is called.
     */
    private HashMap<Pager, Fragment> mPages;
    //判断登陆
    private boolean whetherLogin;
    /**
     * Coordinates sent with the sign-in request. They stay "0" until a location fix arrives, so a
     * sign-in made after a permission denial posts "0","0".
     */
    private String longitude = "0";
    private String latitude = "0";
    private LocationUtils locationUtils;
    private DialogHelper dialogHelper;
    private RxPermissions mRxPermissions;
    /**
     * Last shortcut type read from the launching intent by shortcutJump.
     */
    private String type;
    private TCPSocket mTcpSocket;
    /**
     * Request code for the login screen started from a pay deep link; onActivityResult checks it
     * before opening the pay screen.
     */
    public static final int INTENT_TO_PAY = 2000;
    /**
     * Deep-link URI from the latest intent, kept so onActivityResult can open the pay screen with
     * it once login is done.
     */
    private Uri mUri;
    /**
     * True until the first CONNECTED status, so the unread observer and the conversation-list
     * event are set up only once per activity instance.
     */
    private boolean initConversationList = true;
    /**
     * Kept so onDestroy can remove the observer that was registered with RongIM.
     */
    private IUnReadMessageObserver mUnReadObserver;
    /**
     * Created while the activity is constructed. It only reads mPages when the pager asks for a
     * count or an item, which happens after initPagers has filled the map.
     */
    private FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Position is turned into a Pager key, so positions 0 to 3 yield the chat, address
            // book, discovery and me fragments.
            return mPages.get(Pager.getPagerFromPositon(position));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        setTheme(R.style.AppTheme);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        // The tab and pager setup runs before the listener and deep-link handling. The connection
        // listener later reads tab 0 from mTabSegment.
        QMUIStatusBarHelper.translucent(this);
        mTcpSocket = TCPSocket.getInstance();
        dialogHelper = new DialogHelper();
        initTabs();
        initPagers();
        initFaceSDK();
        initConnectionStatusListener();
        // The launching intent's URI is handled here. Later intents go through onNewIntent.
        handleThirdIn(getIntent());
    }


    /**
     * 跳转
     *
     * @param intent
     */
    private void handleThirdIn(Intent intent) {
        // Stored in the field even when null, so onActivityResult always sees the latest intent's
        // URI.
        mUri = intent.getData();
        if (mUri != null) {
            LogUtils.d("fromThirdAppOrLauncher==", "uri = " + mUri.toString());
            //判断是否为达人分享
            if (mUri.toString().contains("talentShare")) {
                String userId = mUri.getQueryParameter("userId");
                DarenHomeActivity.actionStart(this, userId);
            } else {
                String actionTypeStr = mUri.getQueryParameter("actionType");
                // A missing or empty actionType becomes 0, which matches no action, so the URI is
                // ignored.
                int actionType = TextUtils.isEmpty(actionTypeStr) ? 0 : Integer.parseInt(actionTypeStr);
                // For action 6000 a logged-in user goes straight to the pay screen with the full
                // URI. Otherwise login is started for a result, and onActivityResult resumes the
                // payment.
                if (actionType == 6000) {
                   if (AppDataUtils.hasLogin()) {
                        PayActivity.actionStart(this, mUri.toString());
                    } else {
                        Intent intent1 = new Intent(this, LoginorRegisterActivity.class);
                        startActivityForResult(intent1, INTENT_TO_PAY);
                   }
               }
            }
        }
    }

    /**
     * 初始化百度人脸识别
     */
    private void initFaceSDK() {
        // The license is registered before the config is changed and the access token is
        // requested.
        FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);
        setFaceConfig();
        initAccessToken();
    }

    /**
     * 设置人脸识别配置
     */
    private void setFaceConfig() {
        // Gets the SDK's current config object, edits it in place and writes it back through
        // setFaceConfig at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(null);
        config.setLivenessRandom(true);
        // 模糊度范围 (0-1) 推荐小于0.7
        config.setBlurnessValue(0.5f);
        // 光照范围 推荐大于40
        config.setBrightnessValue(40);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸yaw,pitch,row 角度大小
        config.setHeadPitchValue(10);
        // Pitch, roll and yaw limits all use the same value of 10.
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        //最小检测人脸（在图片人脸能够被检测到最小值）80-200， 越小越耗性能，推荐120-200
        config.setMinFaceSize(200);
        // 人脸置信度 （0-1）推荐大于0.6
        config.setNotFaceValue(0.6f);
        // 人脸遮挡范围 （0-1）推荐小于0.5
        config.setOcclusionValue(0.5f);
        // 是否进行质量检测（遮挡，模糊，角度等）
        config.setCheckFaceQuality(true);
        // 是否需要提示音
        config.setSound(true);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    /**
     * 初始化accessToken
     */
    private void initAccessToken() {
        // The service is initialised with this context before the token request.
        APIService.getInstance().init(this);
        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {

            @Override
            public void onResult(AccessToken result) {
                // On success the token is saved in the shared preferences file under
                // "baidu_face_sdk_token", where other code can read it.
                String token = result.getAccessToken();
                Log.i("wtf", "AccessToken received");
                SPUtils.getInstance("believe_sharepreference_sptuils").put("baidu_face_sdk_token", token);
            }

            @Override
            public void onError(FaceException error) {
                // A token error is only logged; startup carries on without a stored token.
                Log.e("xx", "AccessTokenError:" + error);
                error.printStackTrace();
            }
        }, Config.client_id, Config.client_secret);
    }

    /**
     * 初始化tab
     */
    private void initTabs() {
        // Unselected tabs use the theme's black attribute color and the selected tab uses the blue
        // one.
        int normalColor = QMUIResHelper.getAttrColor(this, R.attr.qmui_config_color_black);
        int selectedColor = QMUIResHelper.getAttrColor(this, R.attr.qmui_config_color_blue);
        mTabSegment.setDefaultNormalColor(normalColor);
        mTabSegment.setDefaultSelectedColor(selectedColor);
        QMUITabSegment.Tab tab = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(this, R.drawable.main_chat_nor),
                ContextCompat.getDrawable(this, R.drawable.main_chat_sel),
                getResources().getString(R.string.str_chat), false
        );
        // The badge sits 12dp left of its default spot. It is set up with a count of 0 and then
        // hidden, so the chat tab starts with no visible number.
        tab.setSignCountMargin(QMUIDisplayHelper.dp2px(this, -12), QMUIDisplayHelper.dp2px(this, 0));
        tab.showSignCountView(this, 0);
        tab.hideSignCountView();

        QMUITabSegment.Tab addressBook = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(this, R.drawable.main_list_nor),
                ContextCompat.getDrawable(this, R.drawable.main_list_sel),
                getResources().getString(R.string.str_address_book), false
        );
        // Same badge setup as the chat tab: offset, created with 0, then hidden.
        addressBook.setSignCountMargin(QMUIDisplayHelper.dp2px(this, -12), QMUIDisplayHelper.dp2px(this, 0));
        addressBook.showSignCountView(this, 0);
        addressBook.hideSignCountView();

        QMUITabSegment.Tab discovery = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(this, R.drawable.main_discover_nor),
                ContextCompat.getDrawable(this, R.drawable.main_discover_sel),
                getResources().getString(R.string.str_discovery), false
        );
        // The discovery badge uses an 8dp offset instead of 12dp, and the same show-then-hide
        // sequence.
        discovery.setSignCountMargin(QMUIDisplayHelper.dp2px(this, -8), -QMUIDisplayHelper.dp2px(this, 0));
        discovery.showSignCountView(this, 0);
        discovery.hideSignCountView();

        // The me tab gets no badge setup.
        QMUITabSegment.Tab me = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(this, R.drawable.main_personal_nor),
                ContextCompat.getDrawable(this, R.drawable.main_personal_sel),
                getResources().getString(R.string.str_me), false
        );

        // Adding order fixes the tab positions, which must line up with Pager positions 0 to 3.
        mTabSegment.addTab(tab).addTab(addressBook).addTab(discovery).addTab(me);
    }

    /**
     * Builds all four fragments up front and keys them by Pager value for the adapter.
     */
    private void initPagers() {
        mPages = new HashMap<>();
        ChatFragment chat = new ChatFragment();
        AddressBookFragment addressBook = new AddressBookFragment();
        DiscoveryFragment discovery = new DiscoveryFragment();
        MeFragment me = new MeFragment();

        mPages.put(Pager.CHAT, chat);
        mPages.put(Pager.ADDRESSBOOK, addressBook);
        mPages.put(Pager.DISCOVERY, discovery);
        mPages.put(Pager.ME, me);

        // With swiping turned off, pages change only through the tab bar.
        mViewPager.setSwipeable(false);//禁止滑动
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // A limit of 4 with four pages keeps every fragment alive instead of recreating it on tab
        // switches.
        mViewPager.setOffscreenPageLimit(4);
        // The pager supplies the tab selection, and the false argument keeps the tabs added in
        // initTabs instead of building them from the adapter.
        mTabSegment.setupWithViewPager(mViewPager, false);
    }

    /**
     * Order matters here: whetherLogin and mRxPermissions are set first because shortcutJump,
     * location, getTcpConfig and checkAppUpdate all read them.
     */
    @Override
    public void initData() {
        //判定是否登陆
        whetherLogin = SPUtils.getInstance("believe_user_info").getBoolean("whether_login", false);
        // Restores the TCP message sequence counter, starting at 1 when none was saved. onDestroy
        // writes it back.
        Constant.Sequence_Id = SPUtils.getInstance("believe_other_info").getInt("tcp_message_sequence_id", 1);
        mRxPermissions = new RxPermissions(this);
        // The activity passes itself as the LocationListener, so location results arrive at
        // locationSuccess or locationFail.
        locationUtils = new LocationUtils(this, this);
        shortcutJump(getIntent());
        location();
        getTcpConfig();
        checkAppUpdate();
    }

    /**
     * 检测是否有新版本
     */
    private void checkAppUpdate() {
        // These are base64-encoded config values; showUpdate decodes them.
        String configAndroidversion = AppConfig.getConfigAndroidversion();
        String configAndroidurl = AppConfig.getConfigAndroidurl();
        String configAndroidcontent = AppConfig.getConfigAndroidcontent();
        // If the cached version or URL is empty, fresh config is fetched and compared when it
        // arrives. A failed fetch skips the update check.
        if (ObjectUtils.isEmpty(configAndroidversion) || ObjectUtils.isEmpty(configAndroidurl)) {
            AppConfig.getNewConfig(this, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object data) throws Exception {
                    ConfigBean.DataBean dataBean = (ConfigBean.DataBean) data;
                    showUpdate(dataBean.getAndroidversion(), dataBean.getAndroidurl(), dataBean.getAndroidcontent());
                }

                @Override
                public void requestFail(String msg) throws Exception {

                }
            });
        } else {
            showUpdate(configAndroidversion, configAndroidurl, configAndroidcontent);
        }
    }

    /**
     * Decodes the three base64 config strings, shows an update dialog when the server version is
     * newer, and otherwise runs the logged-in follow-up checks.
     */
    private void showUpdate(String androidversion, String androidurl, String androidcontent) {
        String version = new String(EncodeUtils.base64Decode(androidversion));
        String url = new String(EncodeUtils.base64Decode(androidurl));
        String content = new String(EncodeUtils.base64Decode(androidcontent));
        String appVersionName = AppUtils.getAppVersionName();
        //比较版本号，如果服务器比本地的版本号要大，则弹出更新提示
        //将版本号去除非数字字符
        Pattern p = Pattern.compile("[^0-9]");
        Matcher newM = p.matcher(version);
        Matcher oldM = p.matcher(appVersionName);
        // Every non-digit is stripped before parsing. For example, "v1.2.3" becomes "123". These
        // integers are only logged; AppUpdate.compareVersion decides what happens.
        int newVersion = Integer.parseInt(newM.replaceAll("").trim());
        int oldVersion = Integer.parseInt(oldM.replaceAll("").trim());
        LogUtils.e(newVersion, oldVersion);
        // A positive result means the server version is newer. In that case the dialog is shown
        // and the protocol check and H5 download are skipped for this launch.
        if (AppUpdate.compareVersion(version, appVersionName) > 0) {
            new AppUpdate(this).showUpdateDialog(url, version, content, true);
        } else {
            if (whetherLogin) {
                UserRequest.getIsAgree(this, new HttpRequestCallback() {
                    @Override
                    public void requestSuccess(Object data) throws Exception {
                        FailorSuccessModel successModel = (FailorSuccessModel) data;
                        //判断版本协议是否为最新
                        if (successModel.getResult() == -2) {
                            String base64RegProtocol = AppConfig.getConfigRegprotocol1();
                            String regprotocolurl = new String(EncodeUtils.base64Decode(base64RegProtocol));
                            regprotocolurl = UrlUtils.getDynamicUrl(regprotocolurl);
                            dialogHelper.showRegisterProtocol(MainActivity.this, regprotocolurl, false);
                        }
                    }

                    @Override
                    public void requestFail(String msg) throws Exception {

                    }
                });
                // The H5 download is started right away, without waiting for the agreement check
                // above.
                String configH5Config = AppConfig.getConfigH5Config();
                //如果H5文件地址不为空，则下载
                if (ObjectUtils.isNotEmpty(configH5Config)) {
                    UserInfoUtils.downloadH5Files(this, new String(EncodeUtils.base64Decode(configH5Config)));
                }
            }
        }
    }

    /**
     * 获取TCP的配置，顺便连接融云
     */
    private void getTcpConfig() {
        // Does nothing for a logged-out user. Otherwise it fetches the TCP server list and
        // heartbeat interval, and starts the RongIM connection separately.
        if (whetherLogin) {
            ChatRequst.getTcpConfig(this, new ModelCallback<BaseResponse<TCPServerConfigBean>>() {
                @Override
                public void onSuccess(BaseResponse<TCPServerConfigBean> object) {
                    // A response with isSuccess false changes nothing. A successful one always
                    // stores the heartbeat interval, even when the IP list is empty.
                    if (object.isSuccess()) {
                        TCPServerConfigBean data = object.getData();
                        int keepaliveinterval = data.getKeepaliveinterval();
                        List<String> ips = data.getIps();
                        if (!ObjectUtils.isEmpty(ips)) {
                            initTcp(ips);
                            // The IP list is cached as JSON so the failure path can reconnect to
                            // the last known servers.
                            SPUtils.getInstance("believe_other_info").put("tcp_ip_address", new Gson().toJson(ips));
                        }
                        SPUtils.getInstance("believe_other_info").put("tcp_heart_beat_time", keepaliveinterval);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // On a request failure the cached list is reused, and with no cached list no
                    // TCP connection is made.
                    String tcpIpAddress = SPUtils.getInstance("believe_other_info").getString("tcp_ip_address");
                    if (!TextUtils.isEmpty(tcpIpAddress)) {
                        List<String> ips = new Gson().fromJson(tcpIpAddress, new TypeToken<List<String>>() {
                        }.getType());
                        initTcp(ips);
                    }
                }
            });
            // The RongIM connection is started right after the request is sent, without waiting
            // for the TCP config callback.
            connectRongClound();
        }
    }

    /**
     * 初始化TCP连接
     *
     * @param ips
     */
    private void initTcp(List<String> ips) {
        // Only the first entry is used, split as "host:port". For example, "host:9000" gives host
        // "host" and port "9000".
        String[] splitConfig = ips.get(0).split(":");
        // Connection info is set first, then the receiver is registered, then the socket connects,
        // then the keep-alive service starts.
        mTcpSocket.initConnectionInfo(splitConfig[0], splitConfig[1]);
        //注册TCP广播接收者
        mTcpSocket.registerReceiver();
        //开始连接TCP
        mTcpSocket.connectSocket();
        //启动TCP保活服务
        RelatedTcpService.startService(this, "intent_flag_start");
    }

    private void connectRongClound() {
        //连接融云
        PxinHelper.rongConnect(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object data) throws Exception {

            }

            @Override
            public void requestFail(String msg) throws Exception {
                // A connection failure is only logged. Success needs no action here because the
                // connection listener handles the CONNECTED status.
                LogUtils.dTag(TAG, "融云连接失败" + msg);
            }
        });
    }

    /**
     * 处理传递过来的intent，在未登陆情况下如果通过快捷方式进入APP，则登陆成功后跳转快捷方式到页面
     *
     * @param intent
     */
    private void shortcutJump(Intent intent) {
        //获取intent判断跳转的页面
        type = intent.getStringExtra(INTENT_TYPE);
        // An empty or missing type means no shortcut, so nothing happens.
        if (!TextUtils.isEmpty(type)) {
            if (whetherLogin) {
                // Each known type opens its screen. A type that matches none of these is ignored
                // for a logged-in user.
                if (type.equals("shortcut_share")) {
                    startActivity(new Intent(MainActivity.this, InviteFriendActivity.class));
                } else if (type.equals("shortcut_scan")) {
                    // The scanner opens only if camera permission is granted; a denial shows a
                    // toast instead.
                    mRxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    startActivity(new Intent(MainActivity.this, QrcodeScanActivity.class));
                                } else {
                                    ToastUtils.showShort(getResources().getString(R.string.str_camera_permission_deny));
                                }
                            });
                } else if (type.equals("shortcut_rate")) {
                    Intent light = new Intent(MainActivity.this, ReceivingMagnificationActivity.class);
                    light.putExtra(INTENT_TYPE, "intent_setting_general_purpose_magnification");
                    startActivity(light);
                } else if (type.equals("shortcut_qr_code")) {
                    startActivity(new Intent(MainActivity.this, MyQrCodeActivity.class));
                } else if (type.equals("push_a_acutioin")) {
                    String intentUrl = intent.getStringExtra(INTENT_URL);
                    // A push with an empty URL opens nothing.
                    if (!ObjectUtils.isEmpty(intentUrl)) {
                        WebActivity.actionStart(MainActivity.this, intentUrl);
                    }
                } else if (type.equals("click_splash_ad")) {
                    WebActivity.actionStart(MainActivity.this, intent.getStringExtra("adUrl"));
                }
            } else {
                // A logged-out user is sent to login with the shortcut type forwarded, and this
                // activity finishes so the login screen can handle the jump afterwards.
                Intent jump = new Intent(MainActivity.this, LoginorRegisterActivity.class);
                jump.putExtra("intent_to_this_activity_type", type);
                startActivity(jump);
                MainActivity.this.finish();
            }
        }
    }

    /**
     * Handles an intent delivered to this existing activity, running both the deep-link and the
     * shortcut handling again. This also refreshes mUri and type.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            handleThirdIn(intent);
            shortcutJump(intent);
        }
    }

    /**
     * 定位权限
     */
    @SuppressLint("CheckResult")
    private void location() {
        // RxPermissions emits true only when all four permissions are granted.
        mRxPermissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    // When granted, locating starts, and locationSuccess or locationFail then
                    // calls beginSign with the result.
                    if (aBoolean) {
                        //启动定位
                        locationUtils.startLocation();
                    } else {
                        // When refused there is no location step, so sign-in runs at once with
                        // whatever coordinates are held, "0","0" on first launch.
                        beginSign();
                        ToastUtils.showShort(getResources().getString(R.string.str_permission_refuse));
                    }
                });
    }

    /**
     * 检测当天是否已经签到，没有则通过定位签到
     */
    private void beginSign() {
        // Does nothing for a logged-out user.
        if (whetherLogin) {
            Date date = new Date();
            // Dates are formatted as yyyy-MM-dd in the device's default time zone and compared as
            // strings with the stored date of the last successful sign-in.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = simpleDateFormat.format(date);
            //判断是否签到
            String signSuccessTime = SPUtils.getInstance("believe_user_info").getString("sign_success_time", "2019-09-01");
            // Sign-in is skipped when the stored date equals today's, so at most one successful
            // request is made per calendar day.
            if (!dateStr.equals(signSuccessTime)) {
                UserRequest.sign(this, longitude, latitude, new HttpRequestCallback() {
                    @Override
                    public void requestSuccess(Object data) throws Exception {
                        SignBean bean = (SignBean) data;
                        // Only a positive result records today's date and refreshes the cached
                        // profile fields. Any other result leaves the date unchanged, so a later
                        // call retries.
                        if (bean.getResult() > 0) {
                            SPUtils.getInstance("believe_user_info").put("sign_success_time", dateStr);
                            SignBean.DataBean signSuccessData = bean.getData();
                            SPUtils.getInstance("believe_user_info").put("node_name", signSuccessData.getNodename());
                            SPUtils.getInstance("believe_user_info").put("node_id", signSuccessData.getNodeid() + "");
                            SPUtils.getInstance("believe_user_info").put("node_code", signSuccessData.getNodecode());
                            SPUtils.getInstance("believe_user_info").put("profile_picture", signSuccessData.getPic());
                            SPUtils.getInstance("believe_user_info").put("mobile_no", signSuccessData.getMobileno());
                            SPUtils.getInstance("believe_user_info").put("nick_name", signSuccessData.getNickname());
                        }
                    }

                    @Override
                    public void requestFail(String msg) throws Exception {
                        LogUtils.eTag(TAG, msg);
                    }
                });
            }
        }
    }

    /**
     * 定位成功的回调
     *
     * @param aMapLocation
     */
    @Override
    public void locationSuccess(AMapLocation aMapLocation) {
        // Converts the fix with gaoDeToBaidu; index 0 is longitude and index 1 is latitude. The
        // values are stored as strings in the fields and in preferences before sign-in.
        double[] doubles = LocationUtils.gaoDeToBaidu(aMapLocation.getLongitude(), aMapLocation.getLatitude());
        longitude = doubles[0] + "";
        latitude = doubles[1] + "";
        SPUtils.getInstance("believe_other_info").put("user_longitude", longitude);
        SPUtils.getInstance("believe_other_info").put("user_latitude", latitude);
        beginSign();
    }

    @Override
    public void locationFail(AMapLocation errCode) {
        // On failure the values already held are saved again: "0" if there has been no fix, or the
        // last successful fix.
        SPUtils.getInstance("believe_other_info").put("user_longitude", longitude);
        SPUtils.getInstance("believe_other_info").put("user_latitude", latitude);
        beginSign();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms exits. For example, with exitTime at 10000, a
            // press at 11500 is 1500 ms later, so the app disconnects, finishes and ends the
            // process. A press at 12500 would show the toast again and reset exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort(getResources().getString(R.string.str_click_again));
                exitTime = System.currentTimeMillis();
            } else {
                PxinHelper.pXinDisconnect(true);
                finish();
                System.exit(0);
            }
            // The back key is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers one RongIM status listener for the activity's life. onDestroy clears it.
     */
    private void initConnectionStatusListener() {
        RongIM.setConnectionStatusListener(connectionStatus -> {
            switch (connectionStatus) {
                case CONNECTED://连接成功。
                    // Push content display is turned on only when the stored "isnoticedetail"
                    // setting equals 1.
                    PushCacheHelper.getInstance().setPushContentShowStatus(this, SPUtils.getInstance("believe_user_info").getInt("isnoticedetail") == 1);
                    LogUtils.eTag("connectionStatus", "连接成功。");
                    //只在首次连接成功的时候执行一次
                    if (initConversationList) {
                        QMUITabSegment.Tab tab = mTabSegment.getTab(0);
                        // The observer shows the unread total on the chat tab's badge and hides
                        // the badge when the total is 0.
                        mUnReadObserver = count -> {
                            if (count != 0) {
                                tab.showSignCountView(this, count);
                            } else {
                                tab.hideSignCountView();
                            }
                        };
                        // The count covers private, group and app public-service conversations.
                        RongIM.getInstance().addUnReadMessageCountChangedObserver(mUnReadObserver, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.APP_PUBLIC_SERVICE);
                        // Tells subscribers that the conversation list can now be initialised.
                        EventBus.getDefault().post(new InitConversationListEvent());
                        //执行完之后给变量赋值
                        initConversationList = false;
                    }
                    break;
                case DISCONNECTED://断开连接。
                    LogUtils.eTag("connectionStatus", "断开连接。");
                    break;
                case CONNECTING://连接中。
                    LogUtils.eTag("connectionStatus", "连接中。");
                    break;
                case NETWORK_UNAVAILABLE://网络不可用。
                    LogUtils.eTag("connectionStatus", "网络不可用。");
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                    LogUtils.eTag("connectionStatus", "用户账户在其他设备登录，本机会被踢掉线");
                    //用其他设备登陆将用户数据清除
                    new RxPermissions(this)
                            .request(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    //五：断开和关闭融云、TCPsocket
                                    PxinHelper.pXinDisconnect(false);//是否删除本地消息
                                    List<Activity> activityList = ActivityUtils.getActivityList();
                                    for (int i = 0; i < activityList.size(); i++) {
                                        if (!(activityList.get(i) instanceof MainActivity))
                                            activityList.get(i).finish();
                                    }
                                    //全部文件删除包括业务消息
                                    SPUtils.getInstance("believe_user_info").clear();
                                    DataCacheUtils.deleteFile(MainActivity.this, "businessmsg.txt");
                                    if (FileUtils.isFileExists(MyQrCodeActivity.saveQrCodePath + MyQrCodeActivity.qrName)) {
                                        FileUtils.delete(MyQrCodeActivity.saveQrCodePath + MyQrCodeActivity.qrName);
                                    }
                                    //六：清空本地存储
                                    SPUtils.getInstance("believe_user_info").clear();
                                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(MainActivity.this);
                                    // The dialog cannot be cancelled by back or an outside touch.
                                    // Its only action relaunches the app.
                                    builder.setTitle(getResources().getString(R.string.str_warning))
                                            .setMessage(getResources().getString(R.string.str_your_account_log_in_with_another_account))
                                            .addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
                                                dialog.dismiss();
                                                AppUtils.relaunchApp(true);
                                            })
                                            .setCancelable(false)
                                            .setCanceledOnTouchOutside(false)
                                            .show();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Errors from the permission stream are only logged, so the
                                    // cleanup and dialog do not happen in that case.
                                    LogUtils.e(TAG, throwable.getMessage());
                                }
                            });
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The teardown undoes what initTcp and the listeners set up: socket, receiver, connection
        // listener, unread observer, location and keep-alive service.
        mTcpSocket.disconnectSocket();
        mTcpSocket.unRegisterReceiver();
        RongIM.setConnectionStatusListener(null);
        if (mUnReadObserver != null) {
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(mUnReadObserver);
        }
        // Saves the sequence counter so the next initData resumes from it instead of restarting at
        // 1.
        SPUtils.getInstance("believe_other_info").put("tcp_message_sequence_id", Constant.Sequence_Id);
        if (locationUtils != null) {
            locationUtils.destoryLocation();
        }
        //停止TCP保活
        RelatedTcpService.stopService(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the payment only if the user actually logged in. It relies on mUri still holding
        // the pay URI set by handleThirdIn.
        if (requestCode == INTENT_TO_PAY && AppDataUtils.hasLogin()) {
            PayActivity.actionStart(this, mUri.toString());
        }
    }
}
