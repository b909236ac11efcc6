/*
 * Lets the user pick one of their existing private or group conversations and forward the chat
 * message received in the intent to it, charging a fee over a TCP billing socket. initData reads
 * the pay units, measures an image's bitmap size, and fills the list from RongIM conversations via
 * user and group lookups that land in requestSuccess. Picking a row stores the target and asks the
 * socket for the rate multiplier and balance; for groups the socket reply then triggers a member
 * query before the confirm dialog. Confirming calls sendMsg, and RongIM passes the send through
 * onSend, which prices it, checks the balance and sends the billing packet or cancels the send.
 * Nearly all steps communicate through shared fields rather than parameters, so the callbacks must
 * arrive in this order.
 */
package com.sh.believe.module.chat.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.module.addressbook.bean.GroupUserModel;
import com.sh.believe.module.chat.adapter.ForwardAdapter;
import com.sh.believe.module.chat.bean.ForwardBean;
import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.network.socket.SendBean;
import com.sh.believe.network.socket.SocketCallBack;
import com.sh.believe.network.socket.SocketStringUtils;
import com.sh.believe.network.socket.TCPSocket;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.DateUtils;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.DialogHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives socket replies through socketReadSuccess and HTTP or lookup results through
 * requestSuccess, both triggered by this screen's own queries.
 */
public class ForwardActivity extends BaseActivity implements SocketCallBack, HttpRequestCallback {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ry_conversation)
    RecyclerView mRyConversation;
    @BindView(R.id.ctl_select_chat)
    ConstraintLayout mCtlSelectChat;
    /**
     * The adapter is built on this same list, so appending here and calling notifyDataSetChanged
     * is enough to show a new row.
     */
    private List<ForwardBean> mForwardBeanList = new ArrayList<>(); //所有会话
    public static final String FORWARD_MESSAGE = "forward_message";
    private ForwardAdapter mForwardAdapter;
    private Message mMessage;

    private TCPSocket mTcpSocket;
    private String TAG = ForwardActivity.class.getSimpleName();
    /**
     * Member count of the chosen group, set from the member query; 0 blocks a group send and 1
     * sends it without billing.
     */
    private int groupNum = 0; //群聊人数
    /**
     * These defaults are overwritten by initData from AppConfig.
     */
    private double wordpayunit = 0.1;
    private double picpayunit = 1;
    private double voicepayunit = 0.1;
    private double mappayunit = 1;
    private double sVideoPayUnit = 0.2;
    private double emoticonpayunit = 0.5;
    /**
     * Reply types are compared as strings against socketReadSuccess's successType, while request
     * ids are passed as ints to SendBean.
     */
    private String login_resp_command_id = "80000001";// 登录回复
    private int chat_fee_command_id = 4;// 计费请求
    private String chat_fee_resp_command_id = "80000004"; // 计费回复
    private String chat_fee_push_command_id = "00000005";// 计费推送
    private int chat_feerate_query = 7;// 费率倍数查询
    private String chat_feerate_query_resp = "80000007";// 费率倍数应答
    /**
     * Sender rate multiplier from the latest rate reply; stays 1 until a reply parses.
     */
    private int sendRate = 1; //发送费率
    private String name;
    /**
     * Image size in MiB from the Glide load; 0 means not measured yet and makes onSend refuse an
     * image forward.
     */
    private float bitmapSize = 0;
    /**
     * BusinessType and Num are set by onSend or onSent and read later by beginBilling.
     */
    private String BusinessType = "";
    private String Num = "";
    private double sendMsgMoney = 0;
    private DialogHelper mDialogHelper;
    private Conversation.ConversationType mConversationType; //转发会话类型
    private String mTargetId; //转发 id
    private String ReceiveType;
    private String totalVStr;
    /**
     * While true, a send costing 1000 or more stops at the confirm dialog; becomes false after the
     * user confirms once or after a successful send.
     */
    private boolean isClickThousandSend = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forward;
    }

    @Override
    public void initView() {
        mTcpSocket = TCPSocket.getInstance();
        mDialogHelper = new DialogHelper();
        mRyConversation.setLayoutManager(new LinearLayoutManager(this));
        // Registered before initData so every forward started by sendMsg passes through onSend for
        // pricing before it leaves.
        initSendMsgListener();
    }

    @Override
    public void initData() {
        // Each unit is parsed from a config string, so a non-numeric value throws
        // NumberFormatException out of initData.
        wordpayunit = Double.parseDouble(AppConfig.getConfigWordpayunit());
        picpayunit = Double.parseDouble(AppConfig.getConfigPicpayunit());
        voicepayunit = Double.parseDouble(AppConfig.getConfigVoicepayunit());
        mappayunit = Double.parseDouble(AppConfig.getConfigMappayunit());
        sVideoPayUnit = Double.parseDouble(AppConfig.getConfigSvideoPayUnit());
        emoticonpayunit = Double.parseDouble(AppConfig.getConfigEmoticonpayunit());
        // The intent must carry a message under FORWARD_MESSAGE; its content is read straight away
        // and again in onSend and sendMsg.
        mMessage = getIntent().getParcelableExtra(FORWARD_MESSAGE);

        MessageContent content = mMessage.getContent();
        if (content instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) content;
            // The load is asynchronous, so bitmapSize stays 0 until the bitmap arrives, and an
            // image forwarded before that is refused in onSend.
            Glide.with(this).asBitmap().load(imageMessage.getMediaUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    long byteCount = resource.getAllocationByteCount();
                    // Allocated bytes over 1024*1024, e.g. 2,097,152 bytes gives 2.0.
                    float v = byteCount / (1024.0f * 1024.0f);
                    bitmapSize = v;
                    LogUtils.e("大小", bitmapSize);
                }
            });
        }
        View headview = LayoutInflater.from(this).inflate(R.layout.headview_forward, null, false);
        mForwardAdapter = new ForwardAdapter(R.layout.item_address_book, mForwardBeanList);
        mRyConversation.setAdapter(mForwardAdapter);
        mForwardAdapter.addHeaderView(headview);
        mForwardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets the shared target fields that queryRate, onSend, onSent and beginBilling
                // read later.
                mConversationType = mForwardBeanList.get(position).getConversationType();
                mTargetId = mForwardBeanList.get(position).getTargetId();
                name = mForwardBeanList.get(position).getName();
                if (mConversationType == Conversation.ConversationType.PRIVATE) {
                    ReceiveType = "1";
                    // For a private chat the confirm dialog opens at once, without waiting for the
                    // rate reply that sets sendRate and the balance.
                    queryRate();
                    beginForward();
                } else {
                    ReceiveType = "2";
                    // For a group the dialog waits: the rate reply asks for the member list, and
                    // requestSuccess dismisses this loading view and opens the dialog.
                    showLoading("");
                    queryRate();
                }
            }
        });
        // Only private and group conversations are fetched; each target is looked up and the
        // result is added to the list in requestSuccess as UserInfoData or GroupInfoData.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (!ObjectUtils.isEmpty(conversations)) {
                    for (Conversation conversation : conversations) {
                        if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                            UserInfoUtils.queryUser(ForwardActivity.this, conversation.getTargetId(), ForwardActivity.this);
                        } else {
                            UserInfoUtils.queryGroup(ForwardActivity.this, conversation.getTargetId(), ForwardActivity.this);
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    private void initSendMsgListener() {
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                // Prices the original forwarded content in mMessage, not the parameter; returning
                // null cancels the send and returning the message lets it go.
                MessageContent content = mMessage.getContent();
                LogUtils.e("message", content.getClass().getSimpleName());
                try {
                    // A group with no member count is refused, and a group of exactly one is sent
                    // with no pricing or billing.
                    if (mConversationType == Conversation.ConversationType.GROUP && groupNum == 0) {
                        ToastUtils.showShort(getResources().getString(R.string.str_get_group_people_fail));
                        return null;
                    } else if (mConversationType == Conversation.ConversationType.GROUP && groupNum == 1) {
                        return message;
                    }
                    // Pricing needs the billing socket; when it is down the send is cancelled.
                    if (mTcpSocket.isConnect()) {
                        int receiverRate = 1;
                        // For groups the fee is multiplied by the member count, e.g. 5 members
                        // makes it five times the private price.
                        if (mConversationType != Conversation.ConversationType.PRIVATE && mConversationType == Conversation.ConversationType.GROUP)
                            receiverRate = groupNum;
                        String targetNodeId = mTargetId;
                        String utcDate = DateUtils.getUTCDate();
                        double mul = 0;
                        boolean b = false;
                        // totalVStr comes from the last rate reply; a parse failure is caught
                        // below and shows the forward-failed toast.
                        double balance = Double.parseDouble(totalVStr);
                        if (content instanceof TextMessage) {
                            BusinessType = "1";
                            int length = ((TextMessage) content).getContent().length();
                            Num = String.valueOf(length);
                            // E.g. 10 characters, 5 receivers and sendRate 2 give 100, combined
                            // with wordpayunit by DoubleUtil.mul; other types use duration, image
                            // MiB or a count of 1 the same way.
                            mul = DoubleUtil.mul(length * receiverRate * sendRate, wordpayunit);
                            sendMsgMoney = mul;
                            b = whetherSendMsg(balance, mul);
                        } else if (content instanceof VoiceMessage) {
                            BusinessType = "3";
                            int duration = ((VoiceMessage) content).getDuration();
                            Num = String.valueOf(duration);
                            mul = DoubleUtil.mul(duration * receiverRate * sendRate, voicepayunit);
                            sendMsgMoney = mul;
                            b = whetherSendMsg(balance, sendMsgMoney);
                        } else if (content instanceof ImageMessage) {
                            BusinessType = "2";

                            if (bitmapSize == 0) {
                                ToastUtils.showShort(getResources().getString(R.string.str_get_image_fail));
                                return null;
                            }
                            // Image MiB times receivers times rate is passed through formatDouble2
                            // before the unit is applied, and Num records the formatted size
                            // alone.
                            mul = DoubleUtil.mul(DoubleUtil.formatDouble2(bitmapSize * receiverRate * sendRate), picpayunit);
                            sendMsgMoney = mul;
                            Num = String.valueOf(DoubleUtil.formatDouble2(bitmapSize));
                            b = whetherSendMsg(balance, sendMsgMoney);
                        } else if (content instanceof LocationMessage) {
                            BusinessType = "5";
                            mul = DoubleUtil.mul(1 * receiverRate * sendRate, mappayunit);
                            sendMsgMoney = mul;
                            Num = "1";
                            b = whetherSendMsg(balance, sendMsgMoney);
                        } else if (content instanceof SightMessage) {
                            BusinessType = "6";
                            int duration = ((SightMessage) content).getDuration();
                            Num = String.valueOf(duration);
                            mul = DoubleUtil.mul(duration * receiverRate * sendRate, sVideoPayUnit);
                            sendMsgMoney = mul;
                            b = whetherSendMsg(balance, sendMsgMoney);
                        } else if (content instanceof GIFMessage) {
                            BusinessType = "9";
                            mul = DoubleUtil.mul(1 * receiverRate * sendRate, emoticonpayunit);
                            sendMsgMoney = mul;
                            Num = "1";
                            b = whetherSendMsg(balance, sendMsgMoney);
                        }
                        if (b) {
                            // A fee of 1000 or more asks the user first, unless the preference was
                            // turned off or they already confirmed once on this screen.
                            if (sendMsgMoney >= 1000) {
                                if (SPUtils.getInstance("believe_other_info").getBoolean("is_show_send_amount_more_than_one_thousand_dialog", true) && isClickThousandSend) {
                                    mDialogHelper.showCommonDialog(ForwardActivity.this, getResources().getString(R.string.str_tips_no_space),
                                            getResources().getString(R.string.str_this_message_expend_more_than_one_thousand),
                                            getResources().getString(R.string.str_confirm_send), getResources().getString(R.string.str_send_not_tip), new DialogListener() {
                                                @Override
                                                public void positiveListener() {
                                                    isClickThousandSend = false;
                                                    sendMsg();
                                                }

                                                @Override
                                                public void negativeListener() {
                                                    // The negative button stores the preference as false
                                                    // so later forwards skip the dialog, then sends
                                                    // anyway.
                                                    SPUtils.getInstance("believe_other_info").put("is_show_send_amount_more_than_one_thousand_dialog", false);
                                                    sendMsg();
                                                }
                                            });
                                    // This send is cancelled; the dialog buttons call sendMsg
                                    // again, which re-enters onSend with the dialog skipped.
                                    return null;
                                } else {
                                    // Sight messages are billed in onSent after sending, so
                                    // billing here would charge them twice.
                                    if (!(content instanceof SightMessage)) {
                                        beginBilling(String.valueOf(sendRate), targetNodeId, utcDate);
                                    }
                                    return message;
                                }
                            } else {
                                if (!(content instanceof SightMessage)) {
                                    beginBilling(String.valueOf(sendRate), targetNodeId, utcDate);
                                }
                                return message;
                            }
                        } else {
                            // Short balance cancels the send and starts an auto top-up; on success
                            // the rate is queried again to refresh the balance, and the user must
                            // confirm again.
                            UserInfoUtils.autoChargeVPoint(ForwardActivity.this, new HttpRequestCallback() {
                                @Override
                                public void requestSuccess(Object object) throws Exception {
                                    queryRate();
                                }

                                @Override
                                public void requestFail(String error) throws Exception {

                                }
                            });
                            return null;
                        }
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.str_server_disconnect_send_msg_fail));
                        return null;
                    }
                } catch (Exception e) {
                    // Any exception while pricing cancels the send.
                    LogUtils.e(e.getMessage());
                    ToastUtils.showShort(getResources().getString(R.string.str_forward_fail));
                }

                return null;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                MessageContent content = message.getContent();
                // Repeats the sight pricing from onSend and bills it only after the send attempt
                // has reported back.
                if (content instanceof SightMessage) {
                    int receiverRate = 1;
                    if (mConversationType == Conversation.ConversationType.PRIVATE) {
                        ReceiveType = "1";
                    } else if (mConversationType == Conversation.ConversationType.GROUP) {
                        ReceiveType = "2";
                        receiverRate = groupNum;
                    }
                    BusinessType = "6";
                    int duration = ((SightMessage) content).getDuration();
                    Num = String.valueOf(duration);
                    sendMsgMoney = DoubleUtil.mul(duration * receiverRate * sendRate, sVideoPayUnit);
                    beginBilling(String.valueOf(sendRate), mTargetId, DateUtils.getUTCDate());
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only the back button has an action; a click on tv_right falls into default and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 转发提示
     */
    private void beginForward() {
        // Confirm dialog titled with the target name; confirming is the only path to sendMsg
        // besides the 1000 dialog.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(getResources().getString(R.string.str_send_msg_to))
                .setMessage(name)
                .addAction(getResources().getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss())
                .addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
                    dialog.dismiss();
                    sendMsg();
                })
                .show();
    }

    /**
     * 发送消息
     */
    private void sendMsg() {
        // Wraps the original content in a new message for the chosen target; location content uses
        // its own send call.
        MessageContent messageContent = mMessage.getContent();
        if (messageContent instanceof LocationMessage) {
            RongIM.getInstance().sendLocationMessage(Message.obtain(mTargetId, mConversationType, messageContent), null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    // Only success finishes the screen; on error nothing happens and the user
                    // stays on the list.
                    finishActivity();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }
            });
        } else {
            RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, messageContent), null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    finishActivity();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }
            });
        }

    }

    /**
     * 发送成功
     */
    private void finishActivity() {
        // Clears the 1000 flag as well as closing, so nothing on this instance can raise that
        // dialog again.
        isClickThousandSend = false;
        ToastUtils.showShort(getResources().getString(R.string.str_already_send));
        finish();
    }

    /**
     * 余额是否充足
     *
     * @param balance  余额
     * @param sendFree 扣费
     */
    private boolean whetherSendMsg(double balance, double sendFree) {
        // True when DoubleUtil.sub(balance, sendFree) is zero or more, so a fee equal to the
        // balance still counts as affordable.
        double sub = DoubleUtil.sub(balance, sendFree);
        if (sub >= 0) { //余额充足
            return true;
        } else { //余额不足
            return false;
        }
    }

    /**
     * 计费
     * 发送方类型(SndType)
     * 业务类型(BusinessType) 1 文本 2 图片 3 语音 5 坐标 6 小视频 9 表情
     * 字数(Num)
     * 发送方费率(SenderRate) 倍数
     * 接收方类型(ReceiveType) 1 单人 2 群
     * 接收方节点(ReceiveNodeId) 单人或群节点
     * 本地时间(LocalTime)
     */
    private void beginBilling(String sendRate, String receiverNodeId, String utcDate) {
        // The first argument is the sender type, fixed at "1"; the rest come from the fields and
        // parameters.
        String string = SocketStringUtils.getChatString("1", BusinessType, Num, sendRate, ReceiveType, receiverNodeId, utcDate);
        int length = SocketStringUtils.getTotalLength(string);
        long sendSequenceid = mTcpSocket.getSendSequenceid();
        // The packet is stored locally under its sequence id before it is sent with the billing
        // command id.
        SendBean sendBean = new SendBean(null, String.valueOf(sendSequenceid), length, chat_fee_command_id, sendSequenceid, string);
        UserInfoUtils.insertBillingMsg(this, sendBean);
        LogUtils.e("插入消息序列号", sendSequenceid);
        mTcpSocket.getManager().send(sendBean);
    }

    /**
     * 费率查询
     */
    private void queryRate() {
        // Private queries send the target as receiver plus this user's node id; group queries send
        // "0" and the group id.
        String qualityString;
        if (mConversationType == Conversation.ConversationType.PRIVATE) {
            qualityString = SocketStringUtils.queryMagnificationString(ReceiveType, mTargetId, UserInfoUtils.getMyselfNodeid());
        } else {
            qualityString = SocketStringUtils.queryMagnificationString(ReceiveType, "0", mTargetId);
        }
        int length = SocketStringUtils.getTotalLength(qualityString);
        // Nothing is sent when the socket has no manager, and the rate fields keep their old
        // values.
        if (mTcpSocket.getManager() != null) {
            mTcpSocket.getManager().send(new SendBean(length, chat_feerate_query, mTcpSocket.getSendSequenceid(), qualityString));
        }
    }


    @Override
    public void requestSuccess(Object object) throws Exception {
        // Dismisses any loading view on every result, including the conversation lookups.
        dissmissDialog();
        if (object instanceof GroupUserModel) {
            GroupUserModel groupUserModel = (GroupUserModel) object;
            // A non-positive result leaves groupNum at its earlier value, yet the dialog still
            // opens.
            if (groupUserModel.getResult() > 0) {
                groupNum = groupUserModel.getData().getItem().size();
            }
            beginForward();
        } else if (object instanceof FailorSuccessModel) {
            // Reaches queryRate only if such a model is delivered to this callback; the top-up
            // callback above is separate.
            queryRate();
        } else if (object instanceof UserInfoData) { //用户单条数据
            UserInfoData userInfoData = (UserInfoData) object;
            // Rows are appended in the order lookups answer.
            mForwardBeanList.add(new ForwardBean(userInfoData.getNodeid(), userInfoData.getAppphoto(), UserInfoUtils.getName(userInfoData, true), Conversation.ConversationType.PRIVATE));
            mForwardAdapter.notifyDataSetChanged();
        } else if (object instanceof GroupInfoData) { //群数据
            GroupInfoData groupInfoData = (GroupInfoData) object;
            mForwardBeanList.add(new ForwardBean(groupInfoData.getId(), groupInfoData.getGrouppicfull(), groupInfoData.getGroupname(), Conversation.ConversationType.GROUP));
            mForwardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFail(String error) throws Exception {
        dissmissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers this screen for socket replies each time it returns to the foreground; if
        // disconnected, the login reply later triggers queryRate.
        mTcpSocket.setSocketCallBack(this);
        if (mTcpSocket.isConnect()) {
            queryRate();
        } else {
            mTcpSocket.connectSocket();
        }
    }

    @Override
    public void socketReadSuccess(String successType, String sequenceNumber, String response) {
        JsonObject asJsonObject = null;
        try {
            if (!ObjectUtils.isEmpty(response)) {
                asJsonObject = new JsonParser().parse(response).getAsJsonObject();
            }
            // successType selects the reply kind; any parse or cast failure below is caught and
            // only logged.
            if (successType.equals(login_resp_command_id)) {
                queryRate();
            } else if (successType.equals(chat_feerate_query_resp)) {
                // ReceiverRate is read but only sendRate and the balance are stored.
                BigDecimal receiverRate = new BigDecimal(asJsonObject.get("ReceiverRate").getAsDouble() + "");
                String receiverRatePlainString = receiverRate.stripTrailingZeros().toPlainString();
                BigDecimal senderRate_ = new BigDecimal(asJsonObject.get("SenderRate").getAsDouble() + "");
                String senderRatePlainString = senderRate_.stripTrailingZeros().toPlainString();
                // Trailing zeros are stripped so e.g. 2.0 becomes "2" and parses; a fractional
                // rate like 1.5 throws, leaving sendRate and totalVStr unchanged.
                sendRate = Integer.parseInt(senderRatePlainString);
                totalVStr = asJsonObject.get("VDianBalance").getAsString();
                // For groups the member query follows each rate reply, and its answer opens the
                // confirm dialog in requestSuccess.
                if (mConversationType == Conversation.ConversationType.GROUP)
                    ChatRequst.queryGroupUser(this, Integer.parseInt(mTargetId), 1, 3000, this);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, e.getMessage());
        }
    }

    /**
     * Socket failures are ignored; the screen keeps its previous rate and balance.
     */
    @Override
    public void socketFail(String msg) {
    }
}
