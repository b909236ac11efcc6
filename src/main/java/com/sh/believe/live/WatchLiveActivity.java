/*
 * Plays a live room's stream for a viewer and runs the room's chat alongside it. initOperation
 * binds the header, message list and input panel, then starts three requests whose answers come
 * back through onSuccess under separate request codes. The join-room answer starts playback and
 * joins the chat room, and a successful chat join then sends a welcome. Outgoing chat messages all
 * go through sendMessageToChatRoom, and each type is echoed locally by its send-success callback,
 * while other viewers' messages arrive as EventBus events. Likes and follows stay blocked until
 * both the stream flag and the chat flag are set.
 */
package com.sh.believe.live;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.sh.believe.R;
import com.sh.believe.live.adapter.ChatRoomMsgAdapter;
import com.sh.believe.live.base.InitWatchLiveActivity;
import com.sh.believe.live.bean.JoinRoomModel;
import com.sh.believe.live.bean.LiveGiftModel;
import com.sh.believe.live.bean.PursesListModel;
import com.sh.believe.live.gift.GiftSendModel;
import com.sh.believe.live.gift.GiftView;
import com.sh.believe.live.like.HeartLayout;
import com.sh.believe.live.panel.InputPanel;
import com.sh.believe.live.view.GiftPageAdapter;
import com.sh.believe.live.view.GiftPopupWindow;
import com.sh.believe.module.chat.RongCloudEvent;
import com.sh.believe.module.chat.bean.ChatRoomMsgModel;
import com.sh.believe.module.chat.bean.WatchLiveMessageEvent;
import com.sh.believe.module.chat.message.ChatroomGiftMessage;
import com.sh.believe.module.chat.message.ChatroomLikeMessage;
import com.sh.believe.module.chat.message.ChatroomWelcomeMessage;
import com.sh.believe.module.chat.message.CustomizeMessage;
import com.sh.believe.network.live.LiveRoomRequst;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.RechargePopupWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观看直播
 */
public class WatchLiveActivity extends InitWatchLiveActivity implements ChatRoomJoinCallback, ChatRoomSendMsgCallback,
    View.OnClickListener, InputPanel.InputPanelListener, GiftPageAdapter.GiftOnClickListener {
    /**
     * Whole-screen layout: tapping it hides the input panel, both popups are anchored to it, and
     * its background is swapped when the live feed drops.
     */
    @BindView(R.id.ly_watch_live)
    View rootView;
    @BindView(R.id.iv_anchor_head)
    ImageView iv_anchor_head;
    @BindView(R.id.tv_anchor_name)
    TextView tv_anchor_name;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;
    @BindView(R.id.tv_watch_num)
    TextView tv_watch_num;
    @BindView(R.id.tv_concern)
    TextView tv_concern;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    @BindView(R.id.giftView)
    GiftView giftView;
    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;
    @BindView(R.id.input_panel)
    InputPanel inputPanel;
    /**
     * Backed by mMsgList; every received or locally echoed message is appended through
     * setSingleData.
     */
    private ChatRoomMsgAdapter mChatRoomMsgAdapter;
    /**
     * Built only when the gift list request returns a non-empty list, so it stays null and the
     * gift button does nothing until then.
     */
    private GiftPopupWindow mGiftPopupWindow;
    /**
     * Built only when the recharge list request returns a non-empty list, so the recharge button
     * does nothing until then.
     */
    private RechargePopupWindow mRechargePopupWindow;
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Shared source for the random colour of each floating heart.
     */
    private Random random = new Random();
    private List<ChatRoomMsgModel> mMsgList = new ArrayList<>();
    /**
     * Filled from the join-room response and sent back with the quit request; it stays empty if
     * the join response never arrived.
     */
    private String visitid = "";//观众标识
    private List<LiveGiftModel> mGiftTypeList = new ArrayList<>();
    private List<PursesListModel> mPursesTypeList = new ArrayList<>();
    /**
     * Times of the last two taps on the like button, oldest at index 0, used to detect a double
     * tap.
     */
    final long[] mHints = new long[2];
    /**
     * Set by watchLive once the stream plays; together with isJoinChatRoomSuccess it gates likes
     * and follows.
     */
    private boolean isPullStreamSuccess = false;
    private boolean isJoinChatRoomSuccess = false;
    private String roomId = "";
    private String playUrl = "";
    private String userName = "";
    private String anchorPic = "";
    private String anchorName = "";

    /**
     * Registers for EventBus before anything else so incoming chat events reach
     * receiverWatchLiveMessage, reads room data from the intent extras, and prepares the views.
     * Playback and the chat join do not start here; both start in the join-room branch of
     * onSuccess.
     */
    @Override
    public void initOperation() {
        EventBus.getDefault().register(this);
        userName = UserInfoUtils.getMyselfNodename();
        anchorName = getIntent().getStringExtra("live_config_room_name");
        anchorPic = getIntent().getStringExtra("live_config_room_pic");
        roomId = getIntent().getStringExtra("room_id");
        playUrl = getIntent().getStringExtra("play_url");

        tv_anchor_name.setText(anchorName);
        Glide.with(this).load(anchorPic).apply(GlideUtils.getOptions()).into(iv_anchor_head);

        //定义礼物个数
        giftView.setViewCount(2);
        //礼物展示View初始化
        giftView.init();
        inputPanel.setPanelListener(this);
        // The adapter's callback scrolls to the newest item, e.g. with 10 messages it scrolls to
        // index 9.
        mChatRoomMsgAdapter = new ChatRoomMsgAdapter(this, R.layout.item_chatroom_msg, mMsgList,
            () -> rv_msg.scrollToPosition(mChatRoomMsgAdapter.getItemCount() - 1));
        rv_msg.setLayoutManager(new LinearLayoutManager(this));
        rv_msg.setAdapter(mChatRoomMsgAdapter);
        // 加入直播间
        LiveRoomRequst.joinLiveRoom(this, roomId, true, LiveConstant.JOIN_LIVE_ROOM, this);
        //获取礼物列表
        LiveRoomRequst.giftList(this, LiveConstant.LIVE_GIFT_TYPE, this);
        //获取充值项目
        LiveRoomRequst.pursesList(this, LiveConstant.LIVE_PURSES, this);
    }

    @Override
    public void watchLive() {
        isPullStreamSuccess = true;
    }

    @Override
    public void playFail() {

    }

    /**
     * Stops the player and shows a paused-stream image on the root view.
     */
    @Override
    public void liveDisconnect() {
        ToastUtils.showShort("当前主播已关闭直播或其他原因暂时不在家");
        mLivePlayer.stopPlay(true);
        rootView.setBackgroundResource(R.drawable.pause_publish);
    }

    @Override
    public void endOfLive() {

    }

    /**
     * Stops playback and releases the video view, then leaves the chat room and reports the exit
     * using the visitid from the join response.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLivePlayer.stopPlay(true);
        mVideoView.onDestroy();
        //退出聊天室
        RongIM.getInstance().quitChatRoom(roomId, null);
        // 退出直播间
        LiveRoomRequst.quitLiveRoom(this, roomId, visitid, false, LiveConstant.QUIT_LIVE_ROOM, this);

    }

    @OnClick({ R.id.tv_concern, R.id.tv_input_content, R.id.tv_recharge, R.id.ly_gift, R.id.ly_share,
        R.id.iv_close, R.id.add_like, R.id.ly_watch_live })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_watch_live:
                if (inputPanel.getVisibility() == View.VISIBLE) {
                    inputPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.add_like: //点赞
                if (inputPanel.getVisibility() == View.VISIBLE) {
                    inputPanel.setVisibility(View.GONE);
                }
                // The two-slot array drops the older tap and stores the new time, so a like is
                // sent only when the previous tap was at most 500 ms earlier. Example: taps at
                // 10000 and 10350 leave [10000, 10350], and 350 ≤ 500 sends a like; a third tap at
                // 11000 is compared with 10350, and 650 > 500 sends nothing. Three taps 200 ms
                // apart send two likes.
                if (isJoinChatRoomSuccess && isPullStreamSuccess) {
                    System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                    mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                    if (SystemClock.uptimeMillis() - mHints[0] <= 500) {
                        sendMessageToChatRoom("", 6001);
                    }
                }
                break;
            case R.id.iv_close: //关闭
                finish();
                break;
            case R.id.tv_concern://关注
                if (isJoinChatRoomSuccess && isPullStreamSuccess) {
                    // 进行关注
                    LiveRoomRequst.addConcern(this, roomId, LiveConstant.ADD_CONCERN, this);
                }
                break;
            case R.id.tv_input_content:// 输入内容
                inputPanel.setVisibility(View.VISIBLE);
                inputPanel.setType(1);
                break;
            case R.id.tv_recharge://充值
                if (mRechargePopupWindow != null) {
                    mRechargePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.ly_share://分享
                break;
            case R.id.ly_gift://打开礼物
                if (mGiftPopupWindow != null) {
                    mGiftPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    // 发送消息到聊天室
    private void sendMessageToChatRoom(String message, int type) {
        if (type == 3001) {
            TextMessage myTextMessage = CustomizeMessage.obtain(message);
            RongCloudEvent.getInstance(this).sendChatRoomMessage(roomId, myTextMessage, type, this);
        } else if (type == 4001) {
            ChatroomWelcomeMessage chatroomWelcomeMessage = new ChatroomWelcomeMessage();
            RongCloudEvent.getInstance(this).sendChatRoomMessage(roomId, chatroomWelcomeMessage, type, this);
        } else if (type == 5001) {
            ChatroomGiftMessage chatroomGiftMessage = new ChatroomGiftMessage();
            chatroomGiftMessage.setNumber(5);//礼物数
            RongCloudEvent.getInstance(this).sendChatRoomMessage(roomId, chatroomGiftMessage, type, this);
        } else if (type == 6001) {
            ChatroomLikeMessage chatroomLikeMessage = new ChatroomLikeMessage();
            chatroomLikeMessage.setCounts(1);//点赞数
            RongCloudEvent.getInstance(this).sendChatRoomMessage(roomId, chatroomLikeMessage, type, this);
        }
    }

    // 接收聊天室消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverWatchLiveMessage(WatchLiveMessageEvent watchLiveMessageEvent) {
        String userName = watchLiveMessageEvent.getUserName();
        String message;
        int giftCount = 0;
        ChatRoomMsgModel chatRoomMsgModel;
        int messageType = watchLiveMessageEvent.getMessageType();
        switch (messageType) {
            case 6001:// 点赞
                heartLayout.post(() -> {
                    // nextInt(255) yields 0–254, so each colour channel never reaches full 255.
                    int color = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                    heartLayout.addHeart(color);
                });

                chatRoomMsgModel = new ChatRoomMsgModel(userName, 6001);
                mChatRoomMsgAdapter.setSingleData(chatRoomMsgModel);
                break;
            case 5001://送礼物
                // The animation uses the event's gift count but always the same drawable and
                // caption.
                giftCount = watchLiveMessageEvent.getGiftCount();
                GiftSendModel giftSendModel = new GiftSendModel(giftCount);
                giftSendModel.setGiftRes(R.drawable.logo_believe_circle);
                giftSendModel.setNickname(userName);
                giftSendModel.setSig("送出礼物xxx");
                giftView.addGift(giftSendModel);

                chatRoomMsgModel = new ChatRoomMsgModel(userName, 5, giftCount, 5001);
                mChatRoomMsgAdapter.setSingleData(chatRoomMsgModel);
                break;
            case 3001:// 文本消息
                message = watchLiveMessageEvent.getMessage();
                stringBuffer.append(userName + ": ").append(message).append("\n");

                chatRoomMsgModel = new ChatRoomMsgModel(userName, message, 3001);
                mChatRoomMsgAdapter.setSingleData(chatRoomMsgModel);
                break;
            case 4001://欢迎
                message = "欢迎 " + userName + " 加入直播室 " + "\n";
                // 用户加入房间
                chatRoomMsgModel = new ChatRoomMsgModel(userName, message, 4001);
                mChatRoomMsgAdapter.setSingleData(chatRoomMsgModel);
                break;
        }
    }

    @Override
    public void onAttached(Message message) {

    }

    @Override
    public void sendTextMsgSuccess(Message message) {
        inputPanel.setVisibility(View.GONE);
        TextMessage textMessage = (TextMessage) message.getContent();
        String name = SPUtils.getInstance("believe_user_info").getString("node_name", "");
        ChatRoomMsgModel chatRoomMsgModel = new ChatRoomMsgModel(name, textMessage.getContent(), 3001);

        mChatRoomMsgAdapter.setSingleData(chatRoomMsgModel);
    }

    @Override
    public void sendGiftMsgSuccess(Message message) {
        // The local animation and list line use a fixed count of 5, matching setNumber(5) in
        // sendMessageToChatRoom.
        GiftSendModel giftSendModel = new GiftSendModel(5);
        giftSendModel.setGiftRes(R.drawable.logo_believe_circle);
        giftSendModel.setNickname(userName);
        giftSendModel.setSig("送出礼物xxx");
        giftView.addGift(giftSendModel);

        ChatRoomMsgModel chatRoomMsgModel = new ChatRoomMsgModel(userName, 5, 5, 5001);
        mChatRoomMsgAdapter.setSingleData(chatRoomMsgModel);
    }

    @Override
    public void sendLikeSuccess(Message message) {
        heartLayout.post(() -> {
            int color = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
            heartLayout.addHeart(color);
        });
        ChatRoomMsgModel chatRoomMsgModel = new ChatRoomMsgModel(userName, 6001);
        mChatRoomMsgAdapter.setSingleData(chatRoomMsgModel);
    }

    @Override
    public void sendWelcomeSuccess() {
        // Adds the welcome line for this viewer once their own welcome message is sent.
        String message = "欢迎 " + userName + " 加入直播室 " + "\n";
        // 用户加入房间
        ChatRoomMsgModel chatRoomMsgModel = new ChatRoomMsgModel(userName, message, 4001);
        mChatRoomMsgAdapter.setSingleData(chatRoomMsgModel);
    }

    @Override
    public void sendMsgError(Message message, RongIMClient.ErrorCode errorCode) {
        inputPanel.setVisibility(View.GONE);
    }

    @Override
    public void joinChatRoomSuccess() {
        // The flag is set before the welcome is sent; the welcome line then appears through
        // sendWelcomeSuccess.
        isJoinChatRoomSuccess = true;
        sendMessageToChatRoom("", 4001);
    }

    @Override
    public void joinChatRoomFail(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showShort("聊天室加入/创建失败了！！！！!");
    }

    @Override
    public void onSendClick(String messageContent, int msgType) {
        // 发送文本消息到聊天室
        if (messageContent.trim().length() == 0) {
            ToastUtils.showShort("发送内容不能位空");
            return;
        }
        sendMessageToChatRoom(messageContent.trim(), 3001);
    }

    // 网络请求成功后
    @Override
    public void onSuccess(Object result, String message, int requestCode) {
        // Each branch casts result to the type returned by the request that used that code.
        switch (requestCode) {
            case LiveConstant.JOIN_LIVE_ROOM:// 加入房间
                JoinRoomModel joinRoomModel = (JoinRoomModel) result;
                visitid = joinRoomModel.getVisitid();

                // The follow button is shown only when the viewer does not already follow this
                // room.
                if (joinRoomModel.isIsconcern()) {
                    tv_concern.setVisibility(View.GONE);
                } else {
                    tv_concern.setVisibility(View.VISIBLE);
                }

                // 观看直播
                startPlay(playUrl);
                // 加入聊天室
                RongCloudEvent.getInstance(this).joinChatRoom(roomId, this);
                break;
            case LiveConstant.ADD_CONCERN: // 关注成功
                ToastUtils.showShort("关注成功");
                tv_concern.setVisibility(View.GONE);
                break;
            case LiveConstant.LIVE_GIFT_TYPE:// 礼物列表
                List<LiveGiftModel> liveGiftModels = (List<LiveGiftModel>) result;
                // An empty list leaves the existing list and popup untouched; a non-empty one
                // replaces the contents and builds a fresh popup.
                if (liveGiftModels.size() > 0) {
                    mGiftTypeList.clear();
                    mGiftTypeList.addAll(liveGiftModels);
                    mGiftPopupWindow = new GiftPopupWindow(this, mGiftTypeList, this);
                }
                break;
            case LiveConstant.LIVE_PURSES:// 充值项目列表
                List<PursesListModel> pursesListModels = (List<PursesListModel>) result;
                if (pursesListModels.size() > 0) {
                    mPursesTypeList.clear();
                    mPursesTypeList.addAll(pursesListModels);
                    mRechargePopupWindow = new RechargePopupWindow(this, mPursesTypeList);
                }
                break;
        }
    }

    @Override
    public void onFailure(String message, int requestCode) {
        ToastUtils.showShort(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) is handled: it closes an open input panel,
        // otherwise it finishes the activity. Repeats from a held key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (inputPanel.getVisibility() == View.VISIBLE) {
                inputPanel.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 礼物列表回调
    @Override
    public void giftClick(LiveGiftModel model) {
        // The chosen model appears only in the toast; the gift message sent is the same whichever
        // gift was picked.
        ToastUtils.showShort("点击了-" + model.getGiftname());
        sendMessageToChatRoom("", 5001);
    }
}
