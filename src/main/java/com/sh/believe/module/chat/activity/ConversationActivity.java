/*
 * Runs one chat screen on top of the IM kit, whose conversation type, target id and title come
 * from the launching Intent's data URI, and charges the user's points for each message and call
 * over a TCP socket. On resume it registers as the kit's send listener and the socket callback,
 * then asks the server for the send and receive rates and the point balances; socketReadSuccess
 * stores the rates and animates the balance counters. onSend prices each outgoing message from the
 * configured unit costs, the current sendRate and, in groups, the member count in groupNum, and
 * sends a billing frame through beginBilling. Short videos are billed in onSent, and calls placed
 * by this user are timed against the balance and billed when they disconnect. BusinessType, Num
 * and ReceiveType are shared fields that each billing path fills in just before it calls
 * beginBilling.
 */
package com.sh.believe.module.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sh.believe.BaseFragmentActivity;
import com.sh.believe.MainActivity;
import com.sh.believe.R;
import com.sh.believe.RelatedTcpService;
import com.sh.believe.common.Constant;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.greendao.GroupInfoDataDao;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.listener.GridViewItemListener;
import com.sh.believe.module.addressbook.activity.GroupInfoActivity;
import com.sh.believe.module.addressbook.activity.PublicServiceInfoActivity;
import com.sh.believe.module.addressbook.bean.ConversationActivityEvent;
import com.sh.believe.module.addressbook.bean.GroupUserModel;
import com.sh.believe.module.chat.MyEmoticonTab;
import com.sh.believe.module.chat.adapter.ConversationDarenFlagAdapter;
import com.sh.believe.module.chat.bean.ConversationDarenInfoBean;
import com.sh.believe.module.chat.bean.EmoticonsDownloadFinishEvent;
import com.sh.believe.module.chat.bean.EmotionPagerBean;
import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.me.activity.ReceivingMagnificationActivity;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.network.socket.SendBean;
import com.sh.believe.network.socket.SocketCallBack;
import com.sh.believe.network.socket.SocketStringUtils;
import com.sh.believe.network.socket.TCPSocket;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.DateUtils;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.PhotoUtils;
import com.sh.believe.util.TopTipUtil;
import com.sh.believe.util.UrlUtils;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.DialogHelper;
import com.sh.believe.view.ScrollingDigitalAnimation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.rong.callkit.AppCallListener;
import io.rong.callkit.RongCallKit;
import io.rong.callkit.RongCallProxy;
import io.rong.calllib.CallUserProfile;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话页面
 */
public class ConversationActivity extends BaseFragmentActivity implements SocketCallBack, HttpRequestCallback, RongIM.OnSendMessageListener {

    /**
     * Back button; the click handler finishes the activity.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Row holding the receive rate; initView makes it unclickable, and the group-creator check or
     * the daren info result turns it clickable when this user may change the rate.
     */
    @BindView(R.id.qll_p)
    QMUIRoundLinearLayout mQMUIRoundLinearLayoutP;

    /**
     * Rate bar, hidden for public service conversations in initData.
     */
    @BindView(R.id.qrl_rate)
    QMUIRoundLinearLayout mQRLRate;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Opens the friend, daren, group or public service info screen, depending on the conversation
     * type.
     */
    @BindView(R.id.iv_more)
    ImageView mIvMore;

    // 私聊接收倍率
    @BindView(R.id.tv_setting_p_receiving_magnification)
    TextView mTvPReceiveRate;
    /**
     * Animated counter showing the PDian balance; setVDianOrPDian animates it from its current
     * text to the new value.
     */
    @BindView(R.id.nrv_p)
    ScrollingDigitalAnimation mRVp;

    // 发送倍率
    @BindView(R.id.tv_setting_v_send_magnification)
    TextView mTvVSendRate;
    /**
     * Animated counter for the VDian balance; its text is parsed as a double by onSend and
     * onCallConnected, so it has to hold a plain number when they run.
     */
    @BindView(R.id.nrv_v)
    ScrollingDigitalAnimation mRVv;

    /**
     * Arrow beside the rate row; it is shown exactly when the row is clickable, so the two are
     * always switched together.
     */
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    // 达人流
    @BindView(R.id.ctl_daren)
    ConstraintLayout mCtlDaren;
    // 头像
    @BindView(R.id.qv_head)
    QMUIRadiusImageView mQvHead;
    /**
     * Filled with the daren's position from the daren info response.
     */
    @BindView(R.id.tv_career)
    TextView mTvCareer;
    // 公司名
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    // 分割线
    @BindView(R.id.view)
    View mView;
    // 标签流
    @BindView(R.id.ry_flag)
    RecyclerView mRyFlag;

    /**
     * Log tag used by the request, socket and call error handlers.
     */
    private String TAG = "ConversationActivity.class";
    /**
     * Shared socket singleton; it is fetched in initView, and onResume later sets this activity as
     * its callback.
     */
    private TCPSocket mTcpSocket;
    /**
     * Response ids that socketReadSuccess compares against servicenum: a login reply here makes it
     * query the rates again, and the fee reply further down refreshes both balances when Status is
     * 1.
     */
    private String login_resp_command_id = "80000001";
    /**
     * Command number put into each billing SendBean built by beginBilling.
     */
    private int chat_fee_command_id = 4;
    private String chat_fee_resp_command_id = "80000004";
    /**
     * A push under this id updates only the PDian counter.
     */
    private String chat_fee_push_command_id = "00000005";

    /**
     * Command number for the rate query sent by queryRate; its reply id is the next field.
     */
    private int chat_feerate_query = 7;
    private String chat_feerate_query_resp = "80000007";
    /**
     * A push under this id carries a new Rate for the group named by SNodeId.
     */
    public String chat_feerate_set_push = "00000008";
    private int chat_feerate_set = 6;
    private String chat_feerate_set_resp = "80000006";
    private String ative_resp_command_id = "80000003";
    /**
     * Parsed from the Intent URI in initData; almost every branch in this class switches on it.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * Private chat partner id or group id, taken from the targetId query parameter.
     */
    private String mTargetId;
    private DialogHelper mDialogHelper;
    private RxPermissions mRxPermissions;
    /**
     * Title from the Intent; the typing listener restores it once the other side stops typing.
     */
    private String title;
    /**
     * Receiver kind written into billing and rate query strings: "1" for private, "2" for group,
     * and "3" is set for group calls in onCallConnected.
     */
    private String ReceiveType;
    /**
     * Group member count from the member query; onSend blocks sending at 0, sends free at 1 and
     * otherwise multiplies the cost by it.
     */
    private int groupNum = 0;
    /**
     * Set from the daren info response; 0 sends the more button to the friend profile, any other
     * value to the daren home page.
     */
    private int isDaren;

    /**
     * Per-unit point costs, used before getConfigInfo replaces every one of them with the
     * configured value during initData.
     */
    private double wordpayunit = 0.1;
    private double picpayunit = 1;
    private double voicepayunit = 0.1;
    private double mappayunit = 1;
    private double sVideoPayUnit = 0.2;
    private double vcallpayunit = 0.1;
    private double videopayunit = 0.2;
    private double emoticonpayunit = 0.5;

    /*服务端的发送携带的数据*/
    private int sendRate = 1;
    /**
     * Defaults of 1 make costs unscaled until the server's rate reply arrives; getRate always
     * overwrites sendRate, and in groups it copies it into receivingRate too.
     */
    private int receivingRate = 1;
    /**
     * Billing fields read by beginBilling; each caller sets BusinessType and Num immediately
     * before calling it.
     */
    private String BusinessType;
    private String Num;

    /**
     * Point cost of the message being checked in onSend; it is compared with the balance and with
     * the 1000 point threshold for the confirm dialog.
     */
    private double sendMsgMoney = 0;
    /**
     * While true, a cost of 1000 or more shows the confirm dialog; the dialog's confirm button
     * clears it, and a successful sendMeg sets it back.
     */
    private boolean isClickThousandSend = true;

    // 通话时长
    private long callDuration = 0;
    /**
     * Seconds ticked by mRunnable since the call connected; onCallConnected resets it to 0.
     */
    private long call = 0;
    /**
     * Who the call is billed against: the partner id in private calls, or a comma-joined
     * participant list such as "a,b," in group calls.
     */
    private String callUserids;

    /**
     * Main-thread handler that drives the call timer; onCallDisconnected and onDestroy remove the
     * runnable from it.
     */
    private Handler mHandler = new Handler();

    // 定时器
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            // Reschedules itself before counting, so it keeps ticking once a second after
            // hangUpCall until onCallDisconnected or onDestroy removes it.
            mHandler.postDelayed(this, 1000);
            call++;
            LogUtils.e("通话计时" + call, "通话时长" + callDuration);
            // The first tick runs as soon as onCallConnected posts it, so with callDuration 62 the
            // count reaches 62 roughly 61 seconds after connection and the call is hung up.
            if (call == callDuration) {
                RongCallClient.getInstance().hangUpCall();
            }
        }
    };

    /**
     * Asks the server for the current rates and balances; the reply comes back through
     * socketReadSuccess, which then sets the rates and the counters.
     */
    private void queryRate() {

        String sendStr;
        // A private query passes the partner as target and this user as the node, while a group
        // query passes "0" and the group id; ReceiveType is set to match so that later billing
        // uses the same kind.
        if (mConversationType == Conversation.ConversationType.PRIVATE) {
            ReceiveType = "1";
            sendStr = SocketStringUtils.queryMagnificationString(ReceiveType, mTargetId, UserInfoUtils.getMyselfNodeid());
        } else {
            ReceiveType = "2";
            sendStr = SocketStringUtils.queryMagnificationString(ReceiveType, "0", mTargetId);
        }

        int totalLength = SocketStringUtils.getTotalLength(sendStr);
        // If the socket has no manager yet, nothing is sent; the login reply handled in
        // socketReadSuccess runs queryRate again once connected.
        if (mTcpSocket.getManager() != null) {
            mTcpSocket.getManager().send(new SendBean(totalLength, chat_feerate_query, mTcpSocket.getSendSequenceid(), sendStr));
        }
    }

    /**
     * Emoticon area of the input bar; it is looked up inside the permission callback, so it stays
     * null until that callback runs.
     */
    private RongExtension rongExtension;

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void initView() {
        // Views must be bound first, because the lines below set clickability, visibility and text
        // on them.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.isFullScreen(this);
        mTcpSocket = TCPSocket.getInstance();
        mDialogHelper = new DialogHelper();
        mRxPermissions = new RxPermissions(this);
        // Rate row starts locked with its arrow hidden; only the group-creator check, the daren
        // info result or a failed daren request unlock it.
        mQMUIRoundLinearLayoutP.setClickable(false);
        mIvArrow.setVisibility(View.GONE);
        mRVp.setDuration(1000);
        mRVv.setDuration(1000);
        // Registration is needed for the conversation and emoticon events handled below; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Posted to the view so the "1x" placeholder labels are set after layout; getRate later
        // replaces them with the server's rates.
        mTvPReceiveRate.post(() -> mTvPReceiveRate.setText(String.format(getResources().getString(R.string.str_receiving_magnification_conversation), "1x")));
        mTvVSendRate.post(() -> mTvVSendRate.setText(String.format(getResources().getString(R.string.str_send_magnification_conversation), "1x")));
        // Tells the related TCP service "intent_flag_stop" while this screen is open; onDestroy
        // sends "intent_flag_start" back.
        RelatedTcpService.startService(this, "intent_flag_stop");
    }

    @Override
    public void initData() {
        // 检查融云是否断开连接，若断开，进行连接操作
        isRongIMConnect();
        // The last URI path segment, upper-cased, must name a ConversationType constant, so a
        // segment "group" gives GROUP; any other word makes valueOf throw.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.ROOT));
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        title = getIntent().getData().getQueryParameter("title");
        mTvTitle.setText(title);
        // Public service chats hide the rate bar, and only private chats ask for daren info, whose
        // reply decides whether the rate row can be changed.
        if (mConversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            // 隐藏倍率栏
            mQRLRate.setVisibility(View.GONE);
        } else if (mConversationType == Conversation.ConversationType.PRIVATE) {
            getDarenInfo();
        }
        // Unit costs are loaded before any message or call can be priced; the setup calls after it
        // register the kit listeners for this conversation.
        getConfigInfo();
        setGroupMemberProvider();
        setRongImTypingStatusListener();
        setCallListener();
        setEmoticonsTab();
    }

    /**
     * 设置表情面板，集成自定义收藏表情
     */
    private void setEmoticonsTab() {
        // The emoticon panel is built only after the storage permission request returns, because
        // it reads and writes files in the emoticon directories.
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                rongExtension = findViewById(R.id.rc_extension);
                // Folder scanning and file copying run on an IO thread; each tab is attached to
                // the extension through runOnUiThread.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {

                    @Override
                    public Void doInBackground() throws Throwable {
                        // 下载表情
                        String emoticonsRootDir = UserInfoUtils.getEmoticonsRootDir(ConversationActivity.this);
                        // 收藏表情配置
                        String myCollectEmoticonsTabDir = UserInfoUtils.getMyCollectEmoticonsTabDir(ConversationActivity.this);
                        FileUtils.createOrExistsDir(myCollectEmoticonsTabDir);
                        String filePath = myCollectEmoticonsTabDir + "collectSetting.png";
                        // The settings image is copied from the drawable only the first time, so
                        // the collection tab always has an entry at index 0 that opens the
                        // collection screen.
                        if (!FileUtils.isFileExists(filePath)) {
                            PhotoUtils.imagePath(ConversationActivity.this, R.drawable.face_collect_setting, filePath);
                        }
                        List<EmotionPagerBean> pagerBeans = new ArrayList<>();
                        List<File> files = FileUtils.listFilesInDir(myCollectEmoticonsTabDir);
                        if (!ObjectUtils.isEmpty(files)) {
                            for (File file : files) {
                                // Every other file in the collection folder becomes one emoticon
                                // entry, and the settings image is kept out of this list because
                                // it is inserted first below.
                                if (!file.getAbsolutePath().contains("collectSetting")) {
                                    EmotionPagerBean bean = new EmotionPagerBean();
                                    bean.setPath(file.getAbsolutePath());
                                    pagerBeans.add(bean);
                                }
                            }
                        }
                        EmotionPagerBean bean = new EmotionPagerBean();
                        bean.setPath(filePath);
                        // Index 0 is the settings image; setGridviewItemListener with emoSingle
                        // true treats a click on index 0 as opening the collection screen instead
                        // of sending.
                        pagerBeans.add(0, bean);
                        MyEmoticonTab mEmoticonTab = new MyEmoticonTab(ConversationActivity.this);
                        mEmoticonTab.setTabDrawable(ContextCompat.getDrawable(ConversationActivity.this, R.drawable.face_collect));
                        mEmoticonTab.setEmotionPagerBeans(pagerBeans);
                        setGridviewItemListener(mEmoticonTab, pagerBeans, true);
                        runOnUiThread(() -> rongExtension.addEmoticonTab(mEmoticonTab, myCollectEmoticonsTabDir));

                        List<File> downloadFiles = FileUtils.listFilesInDir(emoticonsRootDir);
                        // No downloaded packs are added when the root folder is empty or holds a
                        // single entry, and the task ends here.
                        if (ObjectUtils.isEmpty(downloadFiles)) {
                            return null;
                        } else {
                            if (downloadFiles.size() == 1) {
                                return null;
                            }
                        }

                        for (int i = 0; i < downloadFiles.size(); i++) {
                            // Entries whose path contains "collectionTab" are skipped, so the loop
                            // only turns the remaining pack folders into tabs.
                            if (downloadFiles.get(i).getAbsolutePath().contains("collectionTab")) {
                                continue;
                            }
                            MyEmoticonTab myEmoticonTab = new MyEmoticonTab(ConversationActivity.this);
                            List<File> childEmoticons = FileUtils.listFilesInDir(downloadFiles.get(i).getAbsolutePath());
                            List<EmotionPagerBean> list = new ArrayList<>();
                            String fengMianImg = null;
                            if (!ObjectUtils.isEmpty(childEmoticons)) {
                                for (int i1 = 0; i1 < childEmoticons.size(); i1++) {
                                    // A file named with "image_fengmian" becomes the tab icon and
                                    // is not sendable; all other files become entries.
                                    if (childEmoticons.get(i1).getAbsolutePath().contains("image_fengmian")) {
                                        fengMianImg = childEmoticons.get(i1).getAbsolutePath();
                                    } else {
                                        EmotionPagerBean emotionPagerBean = new EmotionPagerBean();
                                        emotionPagerBean.setPath(childEmoticons.get(i1).getAbsolutePath());
                                        list.add(emotionPagerBean);
                                    }
                                }

                                // Without a cover image, the first entry's image serves as the tab
                                // icon.
                                if (TextUtils.isEmpty(fengMianImg)) {
                                    myEmoticonTab.setTabDrawable(Drawable.createFromPath(list.get(0).getPath()));
                                } else {
                                    myEmoticonTab.setTabDrawable(Drawable.createFromPath(fengMianImg));
                                }
                                myEmoticonTab.setEmotionPagerBeans(list);
                                setGridviewItemListener(myEmoticonTab, list, false);
                            }
                            if (!list.isEmpty()) {
                                // A pack is added only when it has more than two entries, and it
                                // is keyed by its folder path plus "/".
                                if (list.size() > 2) {
                                    String tabDir = downloadFiles.get(i).getAbsolutePath() + "/";
                                    runOnUiThread(() -> rongExtension.addEmoticonTab(myEmoticonTab, tabDir));
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Void result) {

                    }
                });

                // 显示表情面板的设置按钮
                rongExtension.setEmoticonTabBarSettingEnable(true);

                // The settings button on the tab bar opens the emoticon store.
                rongExtension.setEmoticonTabBarSettingClickListener((view) -> {
                    // 跳转到表情商店
                    startActivity(new Intent(ConversationActivity.this, EmoticonsStoreActivity.class));
                });
            }
        });
    }

    /**
     * Sets the click handling for one emoticon tab. With emoSingle true, index 0 opens the
     * collection screen; any other index sends that file as a GIF message when it exists, and a
     * toast is shown when it does not.
     */
    private void setGridviewItemListener(MyEmoticonTab emoticonTab, List<EmotionPagerBean> list, boolean emoSingle) {
        emoticonTab.setGridViewItemListener(new GridViewItemListener() {
            @Override
            public void onItemClick(int i) {
                if (emoSingle && i == 0) {
                    startActivity(new Intent(ConversationActivity.this, MyCollectionExpressionActivity.class));
                    return;
                }
                // The path is passed through UrlUtils.encodeUrl before the existence check; the
                // same encoded path is used to build the message Uri.
                String url = UrlUtils.encodeUrl(list.get(i).getPath());
                if (FileUtils.isFileExists(url)) {
                    Uri uri = UriUtils.file2Uri(new File(url));
                    // When file2Uri yields a content Uri, a plain file Uri is built instead for
                    // the GIF message.
                    GIFMessage gifMessage = GIFMessage.obtain(uri.getScheme().equals("content") ? Uri.fromFile(new File(url)) : uri);
                    if (gifMessage != null) {
                        // Sent through sendImageMessage, so it goes through onSend like any other
                        // message and is charged at the emoticon rate there.
                        RongIM.getInstance().sendImageMessage(Message.obtain(mTargetId, mConversationType, gifMessage), null, null, new RongIMClient.SendImageMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onProgress(Message message, int i) {

                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.str_emoticons_not_exists));
                }
            }
        });
    }

    /**
     * 请求达人信息
     */
    private void getDarenInfo() {
        // The result arrives in this activity's requestSuccess or requestFail, since the activity
        // passes itself as the callback.
        ChatRequst.getConversationDarenInfo(this, mTargetId, this);
    }

    /**
     * 设置音视频通话监听
     */
    private void setCallListener() {

        // Only the user who placed the call is timed and billed: both connect and disconnect
        // compare the caller id with this user's node id.
        RongCallProxy.getInstance().setAppCallListener(new AppCallListener() {
            @Override
            public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
            }

            @Override
            public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
                LogUtils.e("通话连接", "通话连接");
                if (callSession.getCallerUserId().equals(UserInfoUtils.getMyselfNodeid())) {
                    // Remaining VDian balance, read from the counter text, sets how many seconds
                    // the caller can afford.
                    String text = mRVv.getText().toString();
                    RongCallCommon.CallMediaType mediaType = callSession.getMediaType();
                    if (mConversationType == Conversation.ConversationType.PRIVATE) {

                        // 根据余额计算可通话时长（秒）
                        if (mediaType == RongCallCommon.CallMediaType.AUDIO) {
                            // Example: a balance of 12.5 with vcallpayunit 0.1 and sendRate 2
                            // gives 12.5 / 0.2 = 62.5, floored to 62 seconds.
                            callDuration = (long) Math.floor(DoubleUtil.div(Double.parseDouble(text), vcallpayunit * sendRate, 2));
                        } else {
                            callDuration = (long) Math.floor(DoubleUtil.div(Double.parseDouble(text), videopayunit * sendRate, 2));
                        }
                        callUserids = mTargetId;
                    } else {
                        // Group calls bill with ReceiveType "3", and the cost per second grows
                        // with the number of participant profiles.
                        ReceiveType = "3";
                        StringBuffer stringBuffer = new StringBuffer();
                        for (CallUserProfile participant : callSession.getParticipantProfileList()) {
                            stringBuffer.append(participant.getUserId() + ",");
                            LogUtils.e("userid", participant.getUserId());
                        }
                        callUserids = stringBuffer.toString();
                        int size = callSession.getParticipantProfileList().size();
                        if (mediaType == RongCallCommon.CallMediaType.AUDIO) {
                            // Example: balance 12, three participants, vcallpayunit 0.1 and
                            // sendRate 1 give 12 / 0.3 = 40 seconds.
                            callDuration = (long) Math.floor(DoubleUtil.div(Double.parseDouble(text), vcallpayunit * size * sendRate, 2));
                        } else {
                            callDuration = (long) Math.floor(DoubleUtil.div(Double.parseDouble(text), videopayunit * size * sendRate, 2));
                        }
                    }
                    call = 0;
                    // A balance that cannot pay for one second hangs up at once; in that case
                    // callDuration stays 0, so the disconnect handler does not bill.
                    if (callDuration == 0) {
                        RongCallClient.getInstance().hangUpCall();
                    } else {
                        mHandler.post(mRunnable);
                    }
                }
            }

            @Override
            public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
                LogUtils.e("通话断开", "通话断开");
                if (callSession.getCallerUserId().equals(UserInfoUtils.getMyselfNodeid())) {
                    // Bills only when the timer was started, that is when the caller could afford
                    // at least one second; the timer is stopped first so it stops counting.
                    if (callDuration != 0) {
                        mHandler.removeCallbacks(mRunnable);
                        callBilling(callSession);
                    }
                }
            }

            @Override
            public void onError(RongCallCommon.CallErrorCode errorCode) {
                LogUtils.e(TAG, errorCode.getValue());
            }
        });
    }

    /**
     * 通话结束后进行通话扣费
     *
     * @param callSession
     */
    private void callBilling(RongCallSession callSession) {
        // Billing uses the session's active and end times rather than the tick count.
        long startTime = callSession.getActiveTime();
        long endTime = callSession.getEndTime();

        RongCallCommon.CallMediaType mediaType = callSession.getMediaType();
        // Milliseconds are rounded up to whole seconds: 61,200 ms gives 61.2, which is billed as
        // 62.
        Num = ((long) Math.ceil((endTime - startTime) / 1000f)) + "";

        LogUtils.e("通话时长", Num);
        if (mediaType == RongCallCommon.CallMediaType.AUDIO) {
            BusinessType = "7";
        } else {
            BusinessType = "8";
        }
        // Billing at the current sendRate against callUserids; ReceiveType was already set when
        // the call connected.
        beginBilling(String.valueOf(sendRate), callUserids, DateUtils.getUTCDate());
    }

    /**
     * 获取费率配置信息
     */
    private void getConfigInfo() {
        // Each configured unit is parsed as a double, so a value that cannot be parsed throws out
        // of initData.
        wordpayunit = Double.parseDouble(AppConfig.getConfigWordpayunit());
        picpayunit = Double.parseDouble(AppConfig.getConfigPicpayunit());
        voicepayunit = Double.parseDouble(AppConfig.getConfigVoicepayunit());
        mappayunit = Double.parseDouble(AppConfig.getConfigMappayunit());
        sVideoPayUnit = Double.parseDouble(AppConfig.getConfigSvideoPayUnit());
        vcallpayunit = Double.parseDouble(AppConfig.getConfigVcallpayunit());
        videopayunit = Double.parseDouble(AppConfig.getConfigVideopayunit());
        emoticonpayunit = Double.parseDouble(AppConfig.getConfigEmoticonpayunit());
    }

    /**
     * 设置群成员提供者
     */
    private void setGroupMemberProvider() {
        // Everything here applies to group conversations only; private and public chats keep the
        // kit's defaults.
        if (mConversationType == Conversation.ConversationType.GROUP) {

            // Replaces the kit's @-mention picker with this app's member screen; returning true
            // marks the mention input as handled.
            RongMentionManager.getInstance().setMentionedInputListener((conversationType, s) -> {
                Intent intent = new Intent(this, OverWriteMemberMentionedActivity.class);
                intent.putExtra("conversationType", conversationType.getValue());
                intent.putExtra("targetId", mTargetId);
                startActivity(intent);
                return true;
            });

            // Loads up to 3000 members in a single page; the callback fills groupNum and both
            // member providers.
            ChatRequst.queryGroupUser(this, Integer.parseInt(mTargetId), 1, 3000, new HttpRequestCallback() {

                @Override
                public void requestSuccess(Object object) throws Exception {
                    GroupUserModel groupUserModel = (GroupUserModel) object;
                    if (groupUserModel.getResult() > 0) {
                        List<UserInfoData> sessionGroupList = groupUserModel.getData().getItem();
                        // groupNum starts at 0, so onSend refuses group messages until this reply
                        // has arrived with at least one member.
                        groupNum = sessionGroupList.size();
                        ArrayList<String> groupMemberId = new ArrayList<>();
                        List<UserInfo> userInfos = new ArrayList<>();
                        for (UserInfoData data : sessionGroupList) {
                            groupMemberId.add(data.getNodeid());
                            // Display names use the remark when there is one, via
                            // getRemarkOrNodename, and the avatar comes from the member's app
                            // photo.
                            userInfos.add(new UserInfo(data.getNodeid(), UserInfoUtils.getRemarkOrNodename(data.getRemarks(), data.getNodename()), Uri.parse(data.getAppphoto())));
                        }
                        // Feeds the cached member list to the kit when it asks for group members,
                        // for example for mentions.
                        RongIM.getInstance().setGroupMembersProvider((s, iGroupMemberCallback) -> {
                            iGroupMemberCallback.onGetGroupMembersResult(userInfos);
                        });

                        // 为音视频通话提供群成员ID列表
                        RongCallKit.setGroupMemberProvider((s, result) -> groupMemberId);
                    } else {
                        ToastUtils.showShort(groupUserModel.getMessage());
                    }
                }

                @Override
                public void requestFail(String message) throws Exception {
                    LogUtils.eTag(TAG, message);
                }
            });

            // 如果是群主，则显示右箭头修改接收倍率，否则不显示
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<GroupInfoData>() {
                @Nullable
                @Override
                public GroupInfoData doInBackground() throws Throwable {
                    // Reads the locally stored group record by id on an IO thread; unique returns
                    // null when no record exists, and then the row stays locked.
                    return DBManager.getInstance(ConversationActivity.this).getDaoSession().getGroupInfoDataDao().queryBuilder().where(GroupInfoDataDao.Properties.Id.eq(mTargetId)).unique();
                }

                @Override
                public void onSuccess(@Nullable GroupInfoData result) {
                    if (result != null) {
                        // Only the group creator, matched by node code, can open the receive-rate
                        // screen from the rate row.
                        if (UserInfoUtils.getMyselfNodecode().equals(result.getCreatenodecode())) {
                            mIvArrow.setVisibility(View.VISIBLE);
                            mQMUIRoundLinearLayoutP.setClickable(true);
                        } else {
                            mQMUIRoundLinearLayoutP.setClickable(false);
                            mIvArrow.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置对方正在输入监听
     */
    private void setRongImTypingStatusListener() {
        // 设置正在输入监听
        RongIMClient.setTypingStatusListener((conversationType, targetId, typingStatus) -> {
            // 当输入状态的会话类型和targetID与当前会话一致时，才需要显示
            if (conversationType.equals(mConversationType) && targetId.equals(mTargetId)) {
                // Only the first status in the list is shown; an empty list means typing stopped,
                // so the original title comes back.
                int count = typingStatus.size();
                if (count > 0) {
                    Iterator<TypingStatus> iterator = typingStatus.iterator();
                    TypingStatus status = iterator.next();
                    // 获取对方正在输入的消息类型
                    String objectName = status.getTypingContentType();

                    // Content types are matched against the message classes' MessageTag values, so
                    // only text and voice typing change the title, and other types leave it as it
                    // is.
                    MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                    MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                    // 匹配对方正在输入的是文本消息还是语音消息
                    if (objectName.equals(textTag.value())) {
                        // 显示“对方正在输入”
                        setTitle(getResources().getString(R.string.str_the_other_party_is_typing));
                    } else if (objectName.equals(voiceTag.value())) {
                        // 显示对方正在讲话
                        setTitle(getResources().getString(R.string.str_the_other_party_is_speaking));
                    }
                } else {
                    setTitle(title);
                }
            }
        });
    }

    /**
     * Resends the content of a held message as a new Message to the same target; it is used after
     * the 1000-point dialog.
     */
    private void sendMeg(Message message) {
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, message.getContent()), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // Success re-arms the 1000-point dialog for the next expensive message.
                isClickThousandSend = true;
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 判断是否够点
     *
     * @param beforeSendPointSum   发送前点
     * @param beforeSendSendMsgSum 需要消耗点数
     * @return
     */
    private boolean whetherSendMsg(double beforeSendPointSum, double beforeSendSendMsgSum) {
        // Balance minus cost must not be negative: 5.0 minus 5.0 leaves 0, which still allows
        // sending.
        double vPointBalance = DoubleUtil.sub(beforeSendPointSum, beforeSendSendMsgSum);
        return vPointBalance >= 0;
    }

    /**
     * 点数核销
     *
     * @param speedmagnification 发送倍率
     * @param targetid           接收方
     * @param applytime          发送时间
     */
    private void beginBilling(String speedmagnification, String targetid, String applytime) {

        // Uses the shared BusinessType, Num and ReceiveType fields, so callers must set them
        // before calling; "1" is passed as the first field of every billing string.
        String sendStr = SocketStringUtils.getChatString("1", BusinessType, Num, speedmagnification, ReceiveType, targetid, applytime);

        int totalLength = SocketStringUtils.getTotalLength(sendStr);
        long sequenceId = mTcpSocket.getSendSequenceid();
        SendBean sendBean = new SendBean(null, String.valueOf(sequenceId), totalLength, chat_fee_command_id, sequenceId, sendStr);
        // The billing frame is stored locally under its sequence id before it is sent over the
        // socket.
        UserInfoUtils.insertBillingMsg(this, sendBean);
        LogUtils.e("插入消息序列号", sequenceId);
        mTcpSocket.getManager().send(sendBean);
    }

    /**
     * Changes only the title label, on the UI thread, since the typing listener may call it off
     * the main thread.
     */
    private void setTitle(String s) {
        if (mTvTitle != null) {
            runOnUiThread(() -> mTvTitle.setText(s));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConversationActivityEvent event) {
        // The event closes this screen only when its target id equals this conversation's
        // targetId, ignoring case.
        if ("delete_conversation_activity".equals(event.getMsg())) {
            if (event.getTargetId().equalsIgnoreCase(getIntent().getData().getQueryParameter("targetId"))) {
                finish();
            }
        } else if ("update_session_title".equals(event.getMsg())) {
            mTvTitle.setText(event.getUpdateInfo());
        }
    }

    /**
     * 检测融云是否在线，不在线连接融云
     */
    private void isRongIMConnect() {
        // Connects only when the kit is not already connected and a saved token is present; an
        // empty token skips connecting.
        if (RongIM.getInstance().getCurrentConnectionStatus().getValue() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()) {
            String userToken = SPUtils.getInstance("believe_user_info").getString("rong_cloud_login_token", "");
            if (!TextUtils.isEmpty(userToken)) {
                RongIM.connect(userToken, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        // After a reconnect in a system conversation, the main screen and the
                        // system sub-conversation list are opened.
                        if (mConversationType.equals(Conversation.ConversationType.SYSTEM)) {
                            startActivity(new Intent(ConversationActivity.this, MainActivity.class));
                            RongIM.getInstance().startSubConversationList(ConversationActivity.this, Conversation.ConversationType.SYSTEM);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        System.out.println("RongIM.connect失败：" + errorCode);
                    }

                    @Override
                    public void onTokenIncorrect() {

                    }
                });
            }
        }
    }

    /**
     * 刷新表情面板
     *
     * @param emoticonsEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealWithEmoticonsEvent(EmoticonsDownloadFinishEvent emoticonsEvent) {
        // Rebuilds the collection tab's entries from disk, again with the settings image at index
        // 0, and then refreshes that tab.
        if (emoticonsEvent.isEmoSingle()) {
            // 刷新数据
            String myCollectEmoticonsTabDir = UserInfoUtils.getMyCollectEmoticonsTabDir(ConversationActivity.this);
            // Looks the collection tab up by the same directory key that setEmoticonsTab used when
            // it added it.
            MyEmoticonTab emoticonTab = (MyEmoticonTab) rongExtension.getEmoticonTabs(myCollectEmoticonsTabDir).get(0);
            List<File> files = FileUtils.listFilesInDir(myCollectEmoticonsTabDir);
            List<EmotionPagerBean> pagerBeans = new ArrayList<>();
            for (File file : files) {
                if (!file.getAbsolutePath().contains("collectSetting")) {
                    EmotionPagerBean bean = new EmotionPagerBean();
                    bean.setPath(file.getAbsolutePath());
                    pagerBeans.add(bean);
                }
            }
            EmotionPagerBean bean = new EmotionPagerBean();
            bean.setPath(UserInfoUtils.getMyCollectEmoticonsTabDir(ConversationActivity.this) + "collectSetting.png");
            pagerBeans.add(0, bean);
            emoticonTab.setEmotionPagerBeans(pagerBeans);
            setGridviewItemListener(emoticonTab, pagerBeans, true);
            emoticonTab.notifyData();
        } else {
            // 新增或删除表情包
            String emoticonRootDir = emoticonsEvent.getEmoticonsPath();
            LogUtils.e("表情包地址", emoticonRootDir);
            if (emoticonsEvent.isRemove()) {
                // A removed pack is looked up by the path carried in the event and then taken off
                // the bar.
                MyEmoticonTab emoticonTab = (MyEmoticonTab) rongExtension.getEmoticonTabs(emoticonRootDir).get(0);
                if (emoticonTab != null) {
                    rongExtension.removeEmoticonTab(emoticonTab, emoticonRootDir);
                }
            } else {
                List<File> files = FileUtils.listFilesInDir(emoticonRootDir);
                List<EmotionPagerBean> pagerBeans = new ArrayList<>();
                String fengMianImg = null;
                // A newly downloaded pack is built the same way as at startup, with
                // "image_fengmian" as the icon, but without the more-than-two entries limit.
                for (int i = 0; i < files.size(); i++) {
                    String filePath = files.get(i).getAbsolutePath();
                    if (filePath.contains("image_fengmian")) {
                        fengMianImg = filePath;
                        continue;
                    }
                    EmotionPagerBean bean = new EmotionPagerBean();
                    bean.setPath(files.get(i).getAbsolutePath());
                    pagerBeans.add(bean);
                }
                MyEmoticonTab mEmoticonTab = new MyEmoticonTab(ConversationActivity.this);
                if (TextUtils.isEmpty(fengMianImg)) {
                    // Without a cover, the first file in the folder is used as the icon.
                    mEmoticonTab.setTabDrawable(Drawable.createFromPath(files.get(0).getAbsolutePath()));
                } else {
                    mEmoticonTab.setTabDrawable(Drawable.createFromPath(fengMianImg));
                }
                mEmoticonTab.setEmotionPagerBeans(pagerBeans);
                setGridviewItemListener(mEmoticonTab, pagerBeans, false);
                rongExtension.addEmoticonTab(mEmoticonTab, emoticonRootDir);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.qll_p})
    public void onViewClicked(View view) {
        // The more button routes by conversation type; the rate row opens the rate setting screen
        // with the current receivingRate.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                if (mConversationType == Conversation.ConversationType.PRIVATE) {
                    // isDaren is 0 until daren info arrives, so an early click opens the friend
                    // profile.
                    if (isDaren == 0) {
                        // 不是达人，跳转到好友信息界面
                        Intent intent = new Intent(this, FriendDataActivity.class);
                        intent.putExtra("nodeid", mTargetId);
                        startActivity(intent);
                    } else {
                        // 是达人，先关闭栈中已有的达人主页，再打开新的达人主页
                        if (ActivityUtils.isActivityExistsInStack(DarenHomeActivity.class)) {
                            ActivityUtils.finishActivity(DarenHomeActivity.class);
                        }
                        DarenHomeActivity.actionStart(this, mTargetId);
                    }
                } else if (mConversationType == Conversation.ConversationType.GROUP) {
                    Intent intent = new Intent(this, GroupInfoActivity.class);
                    // The group screen receives the title currently shown, which may have changed
                    // through an update_session_title event.
                    intent.putExtra("intent_title", mTvTitle.getText().toString());
                    intent.putExtra("intent_targetid", mTargetId);
                    startActivity(intent);
                } else if (mConversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
                    Intent intent = new Intent(this, PublicServiceInfoActivity.class);
                    intent.putExtra("PublicServiceInfoId", mTargetId);
                    startActivity(intent);
                }
                break;
            case R.id.qll_p:
                Intent intent = new Intent(ConversationActivity.this, ReceivingMagnificationActivity.class);
                // The chat type extra tells the rate screen whether to change the private rate or
                // the group rate.
                intent.putExtra("intent_type", "intent_setting_private_magnification");
                if (mConversationType == Conversation.ConversationType.PRIVATE) {
                    intent.putExtra("intent_chat_type", "intent_private");
                } else {
                    intent.putExtra("intent_chat_type", "intent_group");
                }
                intent.putExtra("intent_target_id", mTargetId);
                intent.putExtra("intent_rate", receivingRate);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so this activity's onSend and onSent handle outgoing messages again.
        RongIM.getInstance().setSendMessageListener(this);
        if (mConversationType == Conversation.ConversationType.PRIVATE || mConversationType == Conversation.ConversationType.GROUP) {
            mTcpSocket.setSocketCallBack(this);
            // A fresh connection gets its rates from the login reply's queryRate; an existing one
            // asks for them right away.
            if (!mTcpSocket.isConnect()) {
                mTcpSocket.connectSocket();
            } else {
                queryRate();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The providers and listeners set in initData are cleared before the activity goes away.
        RongIM.getInstance().setGroupMembersProvider(null);
        RongCallKit.setGroupMemberProvider(null);
        RongMentionManager.getInstance().setMentionedInputListener(null);
        RongIMClient.setTypingStatusListener(null);
        // Restarts the related TCP service that initView stopped with "intent_flag_stop".
        RelatedTcpService.startService(this, "intent_flag_start");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 移除callback
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void socketReadSuccess(String servicenum, String length, String data) {
        JsonObject jsonObject = null;
        try {
            if (!ObjectUtils.isEmpty(data)) {
                // Empty data leaves jsonObject null; the branches that read it then throw, and the
                // catch below logs the exception.
                jsonObject = new JsonParser().parse(data).getAsJsonObject();
            }
            if (servicenum.equals(login_resp_command_id)) {
                // 登陆成功
                queryRate();
            } else if (servicenum.equals(ative_resp_command_id)) {
                // 心跳检测
            } else if (servicenum.equals(chat_fee_resp_command_id)) {
                // Only a Status of 1 updates both balances; other statuses leave the counters as
                // they are.
                int status = jsonObject.get("Status").getAsInt();
                if (status == 1) {
                    setVDianOrPDian(true, jsonObject.get("VDianBalance").getAsString(), jsonObject.get("PDianBalance").getAsString());
                }
            } else if (servicenum.equals(chat_fee_push_command_id)) {
                setVDianOrPDian(false, "", jsonObject.get("PDianBalance").getAsString());
            } else if (servicenum.equals(chat_feerate_query_resp)) {
                // 查询倍率反馈
                String ReceiverRate = new BigDecimal(jsonObject.get("ReceiverRate").getAsDouble() + "").stripTrailingZeros().toPlainString();
                String SenderRate = new BigDecimal(jsonObject.get("SenderRate").getAsDouble() + "").stripTrailingZeros().toPlainString();
                receivingRate = Integer.parseInt(ReceiverRate);
                getRate(SenderRate);
                setVDianOrPDian(true, jsonObject.get("VDianBalance").getAsString(), jsonObject.get("PDianBalance").getAsString());
            } else if (servicenum.equals(chat_feerate_set_push)) {
                // 群成员收到群主修改倍率广播
                String rate = new BigDecimal(jsonObject.get("Rate").getAsDouble() + "").stripTrailingZeros().toPlainString();
                // Applies the pushed rate only when SNodeId equals this conversation's target, and
                // shows a top tip first.
                if (jsonObject.get("SNodeId").getAsString().equals(mTargetId)) {
                    // 当前处于该群会话
                    runOnUiThread(() -> new TopTipUtil().showTips(ConversationActivity.this, getResources().getString(R.string.str_send_rate_change)));
                    getRate(rate);
                }
            } else if (servicenum.equals(chat_feerate_set_resp)) {
                // 设置倍率反馈
            }
        } catch (Exception e) {
            LogUtils.dTag(TAG, e.getMessage());
        }
    }

    @Override
    public void socketFail(String servicenum) {
        // Shows a toast only for the "fail" code; other failure codes are ignored.
        if (servicenum.equals("fail")) {
            ToastUtils.showShort(getResources().getString(R.string.str_server_connect_fail));
        }
    }

    /**
     * 刷新发送点
     *
     * @param isVSend 是否同时刷新vip点
     * @param vSend   vip点
     * @param pSend   赠送点
     */
    private void setVDianOrPDian(boolean isVSend, String vSend, String pSend) {
        // The old texts are read before posting so each counter animates from the value currently
        // shown to the new one.
        String vpoint = mRVv.getText().toString();
        String ppoint = mRVp.getText().toString();
        runOnUiThread(() -> {
            mRVp.setNumberString(ppoint, pSend);
            // Pushes that carry only PDian pass false, which leaves the VDian counter unchanged.
            if (isVSend) {
                mRVv.setNumberString(vpoint, vSend);
            }
        });
    }

    private void getRate(String sendRateStr) {
        // Throws on a non-integer string; the socket handler's catch absorbs that.
        sendRate = Integer.parseInt(sendRateStr);
        if (mConversationType == Conversation.ConversationType.PRIVATE) {
            mTvPReceiveRate.post(() -> mTvPReceiveRate.setText(String.format(getResources().getString(R.string.str_receiving_magnification_conversation), receivingRate + "x")));
            mTvVSendRate.post(() -> mTvVSendRate.setText(String.format(getResources().getString(R.string.str_send_magnification_conversation), sendRate + "x")));
        } else {
            // In groups the receive rate always follows the send rate, so both labels show the
            // same value.
            receivingRate = sendRate;
            mTvPReceiveRate.post(() -> mTvPReceiveRate.setText(String.format(getResources().getString(R.string.str_receiving_magnification_conversation), receivingRate + "x")));
            mTvVSendRate.post(() -> mTvVSendRate.setText(String.format(getResources().getString(R.string.str_send_magnification_conversation), sendRate + "x")));
        }
    }

    @Override
    public void requestSuccess(Object object) throws Exception {
        if (object instanceof ConversationDarenInfoBean) {
            ConversationDarenInfoBean bean = (ConversationDarenInfoBean) object;
            // A result of 0 or less changes nothing, and the rate row stays locked.
            if (bean.getResult() > 0) {
                ConversationDarenInfoBean.DataBean data = bean.getData();
                isDaren = data.getIsdaren();
                // Ordinary users can always change their private receive rate, and the daren panel
                // stays hidden.
                if (isDaren == 0) {
                    mQMUIRoundLinearLayoutP.setClickable(true);
                    mIvArrow.setVisibility(View.VISIBLE);
                    mCtlDaren.setVisibility(View.GONE);
                } else {
                    // 是达人
                    // 判读达人是否设置了发送倍率，如果设置了则私聊无法设置，未设置则私聊可以设置
                    int protectRate = data.getProtectrate();
                    // A protectrate of 1 locks the rate row for this daren chat.
                    if (protectRate == 1) {
                        mQMUIRoundLinearLayoutP.setClickable(false);
                        mIvArrow.setVisibility(View.GONE);
                    } else {
                        mQMUIRoundLinearLayoutP.setClickable(true);
                        mIvArrow.setVisibility(View.VISIBLE);
                    }
                    mCtlDaren.setVisibility(View.VISIBLE);
                    String welcome = data.getWelcome();
                    if (!ObjectUtils.isEmpty(welcome)) {
                        // The welcome note is sent as an InformationNotificationMessage, which
                        // onSend lets through without charging.
                        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE, new InformationNotificationMessage(welcome)), null, null, new IRongCallback.ISendMediaMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }

                            @Override
                            public void onCanceled(Message message) {

                            }

                            @Override
                            public void onProgress(Message message, int i) {

                            }
                        });
                    }
                    // Four tag columns, matching the limit of four tags below.
                    mRyFlag.setLayoutManager(new GridLayoutManager(this, 4));
                    mQvHead.setCircle(Constant.isCircleHead);
                    // 设置头像
                    Glide.with(this).load(data.getAppphoto()).apply(GlideUtils.getOptions()).into(mQvHead);
                    // 设置行业
                    mTvCareer.setText(data.getPosition());
                    String company = data.getCompany();
                    if (TextUtils.isEmpty(company)) {
                        // Hides the divider when there is no company; setting the empty text
                        // afterwards leaves its label blank.
                        mView.setVisibility(View.GONE);
                    }
                    mTvCompanyName.setText(company);
                    List<String> list = new ArrayList<>();
                    List<String> majors = data.getMajors();
                    if (!ObjectUtils.isEmpty(majors)) {
                        // Only the first four majors are kept: with six majors, items 0 to 3 are
                        // shown.
                        if (majors.size() > 4) {
                            for (int i = 0; i < 4; i++) {
                                list.add(majors.get(i));
                            }
                        } else {
                            list.addAll(majors);
                        }
                        ConversationDarenFlagAdapter adapter = new ConversationDarenFlagAdapter(R.layout.item_conversation_daren_flag, list);
                        mRyFlag.setAdapter(adapter);
                    }

                    String nodename = data.getNodename();
                    String personalsign = data.getPersonalsign();
                    if (ObjectUtils.isEmpty(personalsign)) {
                        mTvTitle.setText(nodename);
                    } else {
                        // A name "Ann" with the sign "Tax" shows as "Ann(Tax)".
                        mTvTitle.setText(nodename + "(" + personalsign + ")");
                    }
                    // Updates the kit's cached profile so message items show the same title and
                    // avatar.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(mTargetId, mTvTitle.getText().toString(), Uri.parse(data.getAppphoto())));
                }
            }
        }
    }

    @Override
    public void requestFail(String message) throws Exception {
        // When the daren request fails, the rate row is unlocked, as it is for an ordinary user.
        mQMUIRoundLinearLayoutP.setClickable(true);
        mIvArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public Message onSend(Message message) {
        // Only private and group messages are priced; every other conversation type sends as it
        // is.
        if (mConversationType == Conversation.ConversationType.PRIVATE || mConversationType == Conversation.ConversationType.GROUP) {
            MessageContent messageContent = message.getContent();
            LogUtils.e("消息类型", messageContent.getClass().getSimpleName());
            // Notification messages and the fixed request text are never charged.
            if (messageContent instanceof InformationNotificationMessage) {
                return message;
            } else if (messageContent instanceof TextMessage) {
                if (((TextMessage) messageContent).getContent().equals(
                        getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_tg_request))) {
                    return message;
                }
            }
            try {
                // An unknown or empty member count blocks sending in groups; a group with only
                // this user sends free.
                if (mConversationType == Conversation.ConversationType.GROUP && groupNum == 0) {
                    ToastUtils.showShort(getResources().getString(R.string.str_get_group_people_fail));
                    return null;
                }
                if (mConversationType == Conversation.ConversationType.GROUP && groupNum == 1) {
                    // 群里仅自己一人，不扣费直接发送
                    return message;
                }
                // Pricing needs the socket for billing; without a connection the message is
                // dropped with a toast.
                if (mTcpSocket.isConnect()) {
                    int multiple = 1;
                    if (mConversationType == Conversation.ConversationType.PRIVATE) {
                        ReceiveType = "1";
                    } else if (mConversationType == Conversation.ConversationType.GROUP) {
                        ReceiveType = "2";
                        multiple = groupNum;
                    }
                    String targetid = mTargetId;
                    String applytime = DateUtils.getUTCDate();
                    // The VDian counter text is the balance each cost is checked against.
                    double beforeSendPointSum = Double.parseDouble(mRVv.getText().toString());
                    boolean whetherSendMsg = true;
                    if (messageContent instanceof TextMessage) {
                        BusinessType = "1";
                        int length = ((TextMessage) messageContent).getContent().length();
                        Num = String.valueOf(length);
                        // Example: 20 characters in a group of 5 at sendRate 2 cost 20 × 5 × 2 ×
                        // 0.1 = 20 points.
                        sendMsgMoney = DoubleUtil.mul(length * multiple * sendRate, wordpayunit);
                        whetherSendMsg = whetherSendMsg(beforeSendPointSum, sendMsgMoney);
                    } else if (messageContent instanceof VoiceMessage) {
                        BusinessType = "3";
                        int duration = ((VoiceMessage) messageContent).getDuration();
                        Num = String.valueOf(duration);
                        sendMsgMoney = DoubleUtil.mul(duration * multiple * sendRate, voicepayunit);
                        whetherSendMsg = whetherSendMsg(beforeSendPointSum, sendMsgMoney);
                    } else if (messageContent instanceof ImageMessage) {
                        BusinessType = "2";
                        // Image cost is based on the local file size in megabytes: 2,621,440 bytes
                        // is 2.5 MB, which at rate 2 and picpayunit 1 costs 5 points.
                        long gifSize = FileUtils.getLength(UriUtils.uri2File(((ImageMessage) messageContent).getLocalPath()));
                        LogUtils.e("gifSize", gifSize);
                        float gifSizeUnit = (float) gifSize / 1024f / 1024f;
                        LogUtils.e(gifSize, gifSizeUnit);
                        sendMsgMoney = DoubleUtil.mul(DoubleUtil.formatDouble2(gifSizeUnit * multiple * sendRate), picpayunit);
                        Num = String.valueOf(DoubleUtil.formatDouble2(gifSizeUnit));
                        whetherSendMsg = whetherSendMsg(beforeSendPointSum, sendMsgMoney);
                    } else if (messageContent instanceof LocationMessage) {
                        BusinessType = "5";
                        // Location and GIF messages are priced as one unit each, times members and
                        // rate.
                        sendMsgMoney = DoubleUtil.mul(1 * multiple * sendRate, mappayunit);
                        Num = "1";
                        whetherSendMsg = whetherSendMsg(beforeSendPointSum, sendMsgMoney);
                    } else if (messageContent instanceof SightMessage) {
                        BusinessType = "6";
                        // Short videos are priced here to check the balance, but they are billed
                        // in onSent.
                        int duration = ((SightMessage) messageContent).getDuration();
                        Num = String.valueOf(duration);
                        sendMsgMoney = DoubleUtil.mul(duration * multiple * sendRate, sVideoPayUnit);
                        whetherSendMsg = whetherSendMsg(beforeSendPointSum, sendMsgMoney);
                    } else if (messageContent instanceof GIFMessage) {
                        BusinessType = "9";
                        sendMsgMoney = DoubleUtil.mul(1 * multiple * sendRate, emoticonpayunit);
                        Num = "1";
                        whetherSendMsg = whetherSendMsg(beforeSendPointSum, sendMsgMoney);
                    }
                    // Any content type not listed above keeps whetherSendMsg true, so it sends
                    // with sendMsgMoney and BusinessType left from the previous message.
                    if (whetherSendMsg) {
                        if (sendMsgMoney >= 1000) {
                            // The dialog shows only while the "do not show" preference is unset
                            // and isClickThousandSend is true; this send is held back by returning
                            // null.
                            if (SPUtils.getInstance("believe_other_info").getBoolean("is_show_send_amount_more_than_one_thousand_dialog", true) && isClickThousandSend) {
                                mDialogHelper.showCommonDialog(ConversationActivity.this, getResources().getString(R.string.str_tips_no_space), getResources().getString(R.string.str_this_message_expend_more_than_one_thousand),
                                        getResources().getString(R.string.str_confirm_send), getResources().getString(R.string.str_send_not_tip), new DialogListener() {
                                            @Override
                                            public void positiveListener() {
                                                // Clearing the flag lets the resent message pass the
                                                // 1000-point check without showing the dialog again,
                                                // if the resend goes back through onSend.
                                                isClickThousandSend = false;
                                                sendMeg(message);
                                            }

                                            @Override
                                            public void negativeListener() {
                                                // The second button stores a preference so the
                                                // 1000-point dialog is not shown again.
                                                SPUtils.getInstance("believe_other_info").put("is_show_send_amount_more_than_one_thousand_dialog", false);
                                                sendMeg(message);
                                            }
                                        });
                                return null;
                            }
                            // Short videos skip billing here because onSent bills them.
                            if (!(messageContent instanceof SightMessage)) {
                                beginBilling(String.valueOf(sendRate), targetid, applytime);
                            }
                            return message;
                        }
                        if (!(messageContent instanceof SightMessage)) {
                            beginBilling(String.valueOf(sendRate), targetid, applytime);
                        }
                        return message;
                    } else {
                        // When the balance is short, the message is dropped and an automatic VDian
                        // top-up is tried; after a success queryRate refreshes the counters.
                        UserInfoUtils.autoChargeVPoint(this, new HttpRequestCallback() {
                            @Override
                            public void requestSuccess(Object object) throws Exception {
                                queryRate();
                            }

                            @Override
                            public void requestFail(String message) throws Exception {

                            }
                        });
                        return null;
                    }
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.str_server_disconnect_send_msg_fail));
                    return null;
                }
            } catch (Exception e) {
                // Any exception while pricing, such as an unparsable balance text, drops the
                // message with a toast.
                LogUtils.e(e.getMessage());
                ToastUtils.showShort(getResources().getString(R.string.str_data_exception));
                return null;
            }
        }
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        MessageContent messageContent = message.getContent();
        // Bills a short video once it has been sent, with its cost computed the same way as in
        // onSend, whatever error code is passed in.
        if (messageContent instanceof SightMessage) {
            int multiple = 1;
            if (mConversationType == Conversation.ConversationType.PRIVATE) {
                ReceiveType = "1";
            } else if (mConversationType == Conversation.ConversationType.GROUP) {
                ReceiveType = "2";
                multiple = groupNum;
            }
            BusinessType = "6";
            int duration = ((SightMessage) messageContent).getDuration();
            Num = String.valueOf(duration);
            sendMsgMoney = DoubleUtil.mul(duration * multiple * sendRate, sVideoPayUnit);
            String applytime = DateUtils.getUTCDate();
            beginBilling(String.valueOf(sendRate), mTargetId, applytime);
        }
        // Returns false for every message.
        return false;
    }
}
