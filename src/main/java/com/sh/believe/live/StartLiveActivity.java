/*
 * Runs the host side of a live broadcast: the user picks and uploads a cover, names the room,
 * waits out a countdown, has the server create the room, pushes the stream and then chats with
 * viewers. Server replies come back through onSuccess and onFailure keyed by request code. Each
 * reply moves data into the shared fields roompic, roomName and roomId and starts the next step.
 * Once beginLive runs, the activity joins the chat room for roomId and sends a welcome message.
 * Chat, welcome, gift and like events then arrive on the main thread through EventBus. Closing
 * asks for confirmation and calls the server only when both the stream and the chat room came up.
 */
package com.sh.believe.live;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sh.believe.R;
import com.sh.believe.entity.UploadFileInfo;
import com.sh.believe.live.adapter.ChatRoomMsgAdapter;
import com.sh.believe.live.base.InitStartLiveActivity;
import com.sh.believe.live.bean.CreateLiveRoomModel;
import com.sh.believe.live.gift.GiftSendModel;
import com.sh.believe.live.gift.GiftView;
import com.sh.believe.live.like.HeartLayout;
import com.sh.believe.live.panel.InputPanel;
import com.sh.believe.module.chat.RongCloudEvent;
import com.sh.believe.module.chat.bean.ChatRoomMsgModel;
import com.sh.believe.module.chat.bean.WatchLiveMessageEvent;
import com.sh.believe.module.chat.message.ChatroomGiftMessage;
import com.sh.believe.module.chat.message.ChatroomLikeMessage;
import com.sh.believe.module.chat.message.ChatroomWelcomeMessage;
import com.sh.believe.module.chat.message.CustomizeMessage;
import com.sh.believe.network.live.LiveRoomRequst;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.PhotoUtils;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.MyCountTimer;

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
 * Serves as its own chat-room join and send callback, click handler for the bound views and
 * input-panel listener, so every result routes back into this one object.
 */
public class StartLiveActivity extends InitStartLiveActivity implements ChatRoomJoinCallback, ChatRoomSendMsgCallback, View.OnClickListener, InputPanel.InputPanelListener {


    @BindView(R.id.view_live_ready)
    View view_live_ready;
    @BindView(R.id.view_live_begin)
    View view_live_begin;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.giftView)
    GiftView giftView;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    @BindView(R.id.input_panel)
    InputPanel inputPanel;
    /**
     * Backing list handed to mChatRoomMsgAdapter; this class adds lines only through the adapter's
     * setSingleData.
     */
    private List<ChatRoomMsgModel> mMsgList = new ArrayList<>();
    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;
    private ChatRoomMsgAdapter mChatRoomMsgAdapter;

    private Random random = new Random();

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_live_switch)
    TextView tv_live_switch;
    @BindView(R.id.tv_begin_live)
    TextView tv_begin_live;

    @BindView(R.id.edit_live_content)
    EditText edit_live_content;

    /**
     * Local path of the last picked image, taken from the compressed or cut file; used only to
     * build the upload.
     */
    private String imgPath = "";
    /**
     * Server URL of the cover; while empty, the start tap is rejected. Loaded from preferences at
     * start and replaced after each upload.
     */
    private String roompic = "";
    private String roomName = "";

    private String longitude = "0";
    private String latitude = "0";
    /**
     * Room id used to join, message, quit and close; loaded from preferences, then overwritten
     * when a room is created.
     */
    private String roomId = "";

    /**
     * True after beginLive and false after liveFail; gates the close button and, together with
     * isJoinChatRoomSuccess, decides whether closing calls the server.
     */
    private boolean isPushStreamSuccess = false;
    /**
     * A new timer is made on each start tap; the field keeps it so onDestroy can reach it.
     */
    private MyCountTimer mCountTimer;
    private boolean isJoinChatRoomSuccess = false;

    @Override
    public void initOperation() {

        // Needed before any WatchLiveMessageEvent can reach receiverWatchLiveMessage.
        EventBus.getDefault().register(this);

        // Restores the cover URL and room name saved after the last successful room creation, so a
        // returning host need not pick them again.
        roompic = SPUtils.getInstance("sp_live_begin_config").getString("live_config_room_pic", "");
        roomName = SPUtils.getInstance("sp_live_begin_config").getString("live_config_room_name", "");

        roomId = SPUtils.getInstance("believe_user_info").getString("room_id", "");

        // These strings are later joined as "longitude,latitude": 120.1 and 30.2 become
        // "120.1,30.2".
        longitude = SPUtils.getInstance("believe_other_info").getString("user_longitude", "");
        latitude = SPUtils.getInstance("believe_other_info").getString("user_latitude", "");

        tv_user_id.setText("ID:" + UserInfoUtils.getMyselfNodecode()); //设置 ID

        //viewStyle 初始化倍数
        giftView.setViewCount(2);
        //init() 必须调用
        giftView.init();

        inputPanel.setPanelListener(this);

        // The callback scrolls to the last item, index getItemCount() - 1; with 3 messages that is
        // position 2.
        mChatRoomMsgAdapter = new ChatRoomMsgAdapter(this, R.layout.item_chatroom_msg, mMsgList, () -> rv_msg.scrollToPosition(mChatRoomMsgAdapter.getItemCount() - 1));
        rv_msg.setLayoutManager(new LinearLayoutManager(this));
        rv_msg.setAdapter(mChatRoomMsgAdapter);


        // The cover is loaded only when one was saved; the name field is filled the same way.
        if (!TextUtils.isEmpty(roompic)) {
            Glide.with(this).load(roompic).apply(GlideUtils.getLiveOption()).into(iv_cover);
        }
        if (!TextUtils.isEmpty(roomName)) {
            edit_live_content.setText(roomName);
        }

    }


    @Override
    public void beginLive() {
        // Set before the join so the close button already works while the join is pending or if it
        // fails.
        isPushStreamSuccess = true;
        //推流成功以后，加入融云聊天室
        RongCloudEvent.getInstance(this).joinChatRoom(roomId, this);

        // Swaps the ready panel for the live panel, and the start button for the close button.
        view_live_begin.setVisibility(View.VISIBLE);
        view_live_ready.setVisibility(View.GONE);

        tv_begin_live.setVisibility(View.GONE);
        tv_live_switch.setVisibility(View.VISIBLE);

    }

    /**
     * With the flag cleared, the close button ignores taps and a confirmed close finishes without
     * a server call.
     */
    @Override
    public void liveFail() {
        isPushStreamSuccess = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running is cancelled, so no room is created for a closed screen.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        // Leaves the chat room with no callback, after super.onDestroy has already run;
        // stopPushRtmp then ends the stream.
        RongIM.getInstance().quitChatRoom(roomId, null);
        stopPushRtmp();
    }

    @Override
    public void onAttached(Message message) {

    }

    //在聊天室发送信息
    private void sendMessageToChatRoom(String content, int msgType) {
        // The type code picks the message class: 3001 text, 4001 welcome, 5001 gift with number 5,
        // 6001 like with count 1. Any other code sends nothing, and send results return through
        // the callback methods below.
        if (msgType == 3001) {
            TextMessage message = CustomizeMessage.obtain(content);
            RongCloudEvent.getInstance(this).sendChatRoomMessage(roomId, message, msgType, this);
        } else if (msgType == 4001) {
            ChatroomWelcomeMessage message = new ChatroomWelcomeMessage();
            RongCloudEvent.getInstance(this).sendChatRoomMessage(roomId, message, msgType, this);
        } else if (msgType == 5001) {
            ChatroomGiftMessage message = new ChatroomGiftMessage();
            message.setNumber(5);
            RongCloudEvent.getInstance(this).sendChatRoomMessage(roomId, message, msgType, this);
        } else if (msgType == 6001) {
            ChatroomLikeMessage message = new ChatroomLikeMessage();
            message.setCounts(1);
            RongCloudEvent.getInstance(this).sendChatRoomMessage(roomId, message, msgType, this);
        }
    }

    @Override
    public void sendMsgError(Message message, RongIMClient.ErrorCode code) {

    }

    @Override
    public void sendTextMsgSuccess(Message message) {
        TextMessage content = (TextMessage) message.getContent();
    }


    @Override
    public void sendGiftMsgSuccess(Message message) {
        GiftSendModel model1 = new GiftSendModel(5);
        model1.setGiftRes(R.drawable.logo_believe_circle);
        model1.setNickname("张三");
        model1.setSig("送出礼物xxx");
        giftView.addGift(model1);
    }

    @Override
    public void sendLikeSuccess(Message message) {
        // Queued with post so the heart is added on the view's thread, each one in a random color.
        heartLayout.post(() -> {
            int ranColor = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
            heartLayout.addHeart(ranColor);
        });
    }

    @Override
    public void sendWelcomeSuccess() {
        // Local line of type 4002 confirming the room, added once the welcome message has been
        // sent.
        ChatRoomMsgModel model = new ChatRoomMsgModel("", " 创建直播室成功", 4002);
        mChatRoomMsgAdapter.setSingleData(model);
    }

    @Override
    public void joinChatRoomSuccess() {
        ToastUtils.showShort("聊天室加入成功!");
        // Recorded so closeLiveDialog knows a server-side close is needed; the welcome message
        // follows with empty content.
        isJoinChatRoomSuccess = true;
        sendMessageToChatRoom("", 4001);
    }

    @Override
    public void joinChatRoomFail(RongIMClient.ErrorCode code) {
        ToastUtils.showShort("聊天室加入/创建失败了！！！！!");
    }

    @OnClick({R.id.iv_close, R.id.iv_cover, R.id.tv_recharge, R.id.tv_input_content, R.id.ly_gift, R.id.ly_share, R.id.tv_live_switch, R.id.tv_begin_live, R.id.iv_switch_camera, R.id.iv_switch_camera1})
    @Override
    public void onClick(View v) {
        // Taps on tv_recharge, tv_input_content, ly_gift and ly_share reach this switch but do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                closeLiveDialog();
                break;
            case R.id.iv_cover:
                // Starts picking a new cover; onActivityResult uploads the chosen image when the
                // result is a successful CHOOSE_REQUEST.
                mDialogHelper.showCameraDialog(this, getResources().getString(R.string.str_take_photo_or_album),
                        getResources().getString(R.string.str_cancel), null, 1, true, 16, 10, 10);
                break;
            case R.id.tv_recharge:
                break;
            case R.id.tv_input_content:
                break;
            case R.id.ly_gift:
                break;
            case R.id.ly_share:
                break;
            case R.id.iv_switch_camera:
            case R.id.iv_switch_camera1:
                switchCamera();
                break;
            case R.id.tv_live_switch:

                //关闭直播
                if (isPushStreamSuccess)
                    closeLiveDialog();
                break;
            case R.id.tv_begin_live:
                //创建直播
                if (TextUtils.isEmpty(roompic)) {
                    ToastUtils.showShort("请选择图片");
                    return;
                }

                // Whitespace-only names are rejected, but roomName below keeps the untrimmed text.
                if (edit_live_content.getText().toString().trim().length() == 0) {
                    ToastUtils.showShort("请输入直播间名称");
                    return;
                }

                roomName = edit_live_content.getText().toString();

                // Disabled so repeated taps cannot start overlapping countdowns and create
                // requests; the CREATE_LIVE_ROOM branch of onSuccess or onFailure enables it
                // again.
                tv_begin_live.setEnabled(false);
                // Timer built with 5000 ms and 1000 ms and bound to tv_time; its finish callback
                // sends the create request and then clears tv_time.
                mCountTimer = new MyCountTimer(5000L, 1000L, tv_time, () -> {
                    LiveRoomRequst.createLiveRoom(StartLiveActivity.this, "" + roomName, roompic, longitude + "," + latitude, "备注信息", true, LiveConstant.CREATE_LIVE_ROOM, StartLiveActivity.this);
                    tv_time.setText("");
                });
                mCountTimer.start();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful CHOOSE_REQUEST results are handled, and only the first picked item is
        // used.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // 有压缩路径时取压缩路径，否则取裁剪路径
                LocalMedia media = selectList.get(0);
                // The compressed file wins over the cut file; that path is sent as Base64 with its
                // image type, and the reply arrives in onSuccess as IMG_UPLOAD.
                if (media.isCompressed()) {
                    imgPath = media.getCompressPath();
                } else {
                    imgPath = media.getCutPath();
                }

                //请求file接口
                LiveRoomRequst.upLoadFile(StartLiveActivity.this, PhotoUtils.imageToBase64(imgPath), ImageUtils.getImageType(imgPath).getValue(), 4, true, LiveConstant.IMG_UPLOAD, this);
            }
        }
    }

    @Override
    public void onSendClick(String content, int type) {
        // Empty or whitespace-only input shows a toast; otherwise the trimmed text goes out as a
        // 3001 message.
        if (content.trim().length() == 0) {
            ToastUtils.showShort("发送内容不能位空");
            return;
        }
        sendMessageToChatRoom(content.trim(), 3001);
    }

    @Override
    public void onSuccess(Object data, String message, int requestCode) {

        // One handler for every server reply; requestCode tells which request it was, and data
        // must be the type that case casts to.
        switch (requestCode) {

            //上传封面
            case LiveConstant.IMG_UPLOAD:


                UploadFileInfo object = (UploadFileInfo) data;
                // From here the start tap passes its cover check, and room creation sends this
                // URL.
                roompic = object.getFullurl() + "";

                Glide.with(this).load(object.getFullurl()).apply(GlideUtils.getLiveOption()).into(iv_cover);

                break;

            //创建直播间
            case LiveConstant.CREATE_LIVE_ROOM:

                // Cover and name are saved only after creation succeeds, so the next launch
                // restores them in initOperation.
                SPUtils.getInstance("sp_live_begin_config").put("live_config_room_pic", roompic + "");
                SPUtils.getInstance("sp_live_begin_config").put("live_config_room_name", roomName + "");

                CreateLiveRoomModel model = (CreateLiveRoomModel) data;
                // Kept in the field for the chat room and closing, and in preferences so the next
                // launch reads it back.
                roomId = model.getRoomid() + "";
                SPUtils.getInstance("believe_user_info").put("room_id", model.getRoomid() + "");
                // Starts pushing to the URL the server returned for this room.
                startPushRtmp(model.getPushurl());

                tv_begin_live.setEnabled(true);
                break;

            //关闭直播
            case LiveConstant.CLOSE_LIVE_ROOM:
                // Server confirmed the close, so the stream stops and the screen finishes.
                ToastUtils.showShort("直播已关闭结束");
                stopPushRtmp();
                finish();
                break;
        }

    }

    @Override
    public void onFailure(String message, int requestCode) {
        ToastUtils.showShort(message);

        // Only the create request enables the start button again; other failures just show the
        // message.
        if (requestCode == LiveConstant.CREATE_LIVE_ROOM)
            tv_begin_live.setEnabled(true);

    }


    //接收服务器传递的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverWatchLiveMessage(WatchLiveMessageEvent event) {
        String userName = event.getUserName();
        int messageType = event.getMessageType();

        // Type codes match those used by sendMessageToChatRoom; any other code is ignored.
        switch (messageType) {

            //文本消息
            case 3001:

                String message = event.getMessage();
                ChatRoomMsgModel model = new ChatRoomMsgModel(userName, message, 3001);
                mChatRoomMsgAdapter.setSingleData(model);
                break;


            //欢迎状态
            case 4001:

                // Welcome text is built from the sender name before it is added as a 4001 line.
                String msg = "欢迎 " + userName + " 加入直播室 \n";
                ChatRoomMsgModel model1 = new ChatRoomMsgModel(userName, msg, 4001);
                mChatRoomMsgAdapter.setSingleData(model1);
                break;


            //礼物消息
            case 5001:

                // The floating gift and the chat line below use the count from the event.
                GiftSendModel model2 = new GiftSendModel(event.getGiftCount());
                model2.setGiftRes(R.drawable.logo_believe_circle);
                model2.setNickname(userName);
                model2.setSig("送出礼物xxx");
                giftView.addGift(model2);

                // Chat line for the gift, built from the sender, the fixed value 5 and the event's
                // gift count.
                ChatRoomMsgModel chatRoomMsgModel = new ChatRoomMsgModel(userName, 5, event.getGiftCount(), 5001);
                mChatRoomMsgAdapter.setSingleData(chatRoomMsgModel);

                break;

            //点赞
            case 6001:

                // A like animates one random-colored heart and also adds a 6001 line naming the
                // sender.
                heartLayout.post(() -> {
                    int ranColor = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                    heartLayout.addHeart(ranColor);
                });

                ChatRoomMsgModel likeMsgModel = new ChatRoomMsgModel(userName, 6001);
                mChatRoomMsgAdapter.setSingleData(likeMsgModel);
                break;

        }
    }

    /**
     * Shows a confirmation dialog; the cancel button only dismisses it.
     */
    public void closeLiveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否结束当前直播?");
        builder.setPositiveButton(R.string.rc_voip_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With both the stream and the chat room up, the server is asked to close and
                // finishing waits for the CLOSE_LIVE_ROOM reply. Otherwise the screen closes at
                // once and onDestroy stops the stream.
                if (isJoinChatRoomSuccess && isPushStreamSuccess) {
                    LiveRoomRequst.closeLiveRoom(StartLiveActivity.this, roomId, true, LiveConstant.CLOSE_LIVE_ROOM, StartLiveActivity.this);
                } else {
                    finish();
                }
            }
        });
        builder.setNegativeButton(R.string.rc_voip_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }
}
