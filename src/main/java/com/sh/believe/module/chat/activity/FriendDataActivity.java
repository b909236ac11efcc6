/*
 * Shows the settings page for one private chat partner, whose id arrives as the "nodeid" extra.
 * The page has a pin-to-top switch, a remark editor, history clearing, friend deletion, and
 * shortcuts to the partner's profile and to starting a group. initData reads the pin state from
 * RongIM and loads the partner's user record, filling nodecode, remark, headUrl, name and
 * mUserInfoDataList, which the click handlers read later. A remark edit comes back through
 * onActivityResult and is written to both local greenDAO tables before the RongIM cache is
 * refreshed and EventBus listeners are told. Deleting a friend asks the server first, and only on
 * success removes local data and closes related screens.
 */
package com.sh.believe.module.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.greendao.FriendInfoDataDao;
import com.sh.believe.greendao.UserInfoDataDao;
import com.sh.believe.module.addressbook.bean.ConversationActivityEvent;
import com.sh.believe.module.addressbook.bean.FriendInfoChangeEvent;
import com.sh.believe.module.chat.RemoveConversationModel;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.discovery.activity.DetailsDataActivity;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.Query;

public class FriendDataActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_setting_remarks)
    RelativeLayout mRlSettingRemarks;
    @BindView(R.id.st_top_chat)
    Switch switchTopChat;
    @BindView(R.id.tv_clear_chat)
    TextView mTvClear;
    @BindView(R.id.qb_delete_friend)
    QMUIRoundButton mQbDeleteFriend;
    @BindView(R.id.qv_my_self_head)
    QMUIRadiusImageView mQvMyself;
    @BindView(R.id.qv_add_friend)
    QMUIRadiusImageView mQvAddFriend;

    /**
     * Used as the log tag when a delete request fails.
     */
    String TAG = "FriendDataActivity.class";
    /**
     * The partner id from the launching intent. It keys the RongIM conversation calls, the local
     * table lookups and the profile screen extra.
     */
    String nodeid;
    /**
     * Each successful user query adds one entry. The whole list is handed to StartGroupActivity
     * under "add".
     */
    private ArrayList<UserInfoData> mUserInfoDataList = new ArrayList<UserInfoData>();//存放用户信息,用于跳转添加成员界面
    /**
     * Taken from the loaded user record. The server-side delete and the remark screen use this
     * value, not nodeid.
     */
    private String nodecode;
    private String name;
    private String remark;
    /**
     * True only while onError rolls the switch back, so the listener ignores that programmatic
     * setChecked and sends no second pin request.
     */
    private boolean mIgnoreTopChange;
    /**
     * Starts as an empty string, not null, because Glide and Uri.parse in onActivityResult both
     * read it.
     */
    private String headUrl = "";
    /**
     * The request code onActivityResult matches to recognise the remark screen's result.
     */
    private static final int INTENT_SETTING_REMARK_REQUEST = 111;


    @Override
    public int getLayoutId() {
        return R.layout.activity_data_setting;
    }

    @Override
    public void initView() {
        // Must run before any view field is used.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.isFullScreen(this);
        mTvTitle.setText(getResources().getString(R.string.str_data_setting));
        // The shared Constant.isCircleHead flag decides whether the avatar is drawn as a circle.
        mQvMyself.setCircle(Constant.isCircleHead);
        switchTopChat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mIgnoreTopChange) {
                return;
            }
            // The new checked state becomes the requested pin state: on pins the private
            // conversation, off unpins it.
            if (isChecked) {
                setPrivateNoticeTop(true);
            } else {
                setPrivateNoticeTop(false);
            }
        });
    }

    private void setPrivateNoticeTop(boolean top) {
        // A failed pin puts the switch back to its previous state and tells the user.
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, nodeid, top, new RongIMClient.ResultCallback<Boolean>() {
            // Nothing needs doing on success, because the switch already shows the state the user
            // chose.
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The guard is raised around setChecked so the listener skips this rollback, then
                // lowered so later user taps get through.
                mIgnoreTopChange = true;
                switchTopChat.setChecked(!top);
                mIgnoreTopChange = false;
                ToastUtils.showShort(errorCode.getMessage());
            }
        });
    }


    @Override
    public void initData() {
        // Read first because every call below, local or remote, is keyed by it.
        nodeid = getIntent().getStringExtra("nodeid");
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, nodeid, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A null result leaves the switch at its layout default.
                if (conversation != null) {
                    if (conversation.isTop()) {
                        switchTopChat.setChecked(true);
                    } else {
                        switchTopChat.setChecked(false);
                    }
                }
            }

            // A lookup failure is ignored and the switch stays as it is.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Both callbacks of the user query close this loading dialog, whether the query succeeds
        // or fails.
        showLoading("");
        UserInfoUtils.queryUser(this, nodeid, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object response) throws Exception {
                dissmissDialog();
                // The response is cast to UserInfoData, so queryUser is expected to deliver that
                // type here.
                UserInfoData userInfoData = (UserInfoData) response;
                nodecode = userInfoData.getNodecode();
                remark = userInfoData.getRemarks();
                headUrl = userInfoData.getAppphoto();
                mUserInfoDataList.add(userInfoData);
                name = UserInfoUtils.getName(userInfoData, true);
                // Loads the fetched photo URL into the header avatar with the shared GlideUtils
                // options.
                Glide.with(FriendDataActivity.this).load(headUrl).apply(GlideUtils.getOptions()).into(mQvMyself);
            }

            @Override
            public void requestFail(String error) throws Exception {
                dissmissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_setting_remarks, R.id.tv_clear_chat, R.id.qb_delete_friend, R.id.qv_my_self_head, R.id.qv_add_friend})
    public void onViewClicked(View view) {
        // One handler serves all six bound click targets and tells them apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_setting_remarks:
                Intent intent = new Intent(this, SettingRemarkActivity.class);
                // The remark screen learns which page called it through "type", and it receives
                // the node code and the current remark.
                intent.putExtra("type", "intent_friend_data_activity");
                intent.putExtra("node_code", nodecode);
                // A null or empty remark is sent as "", so the extra is never null.
                if (TextUtils.isEmpty(remark)) {
                    intent.putExtra("intent_remark", "");
                } else {
                    intent.putExtra("intent_remark", remark);
                }
                // The result comes back to onActivityResult with INTENT_SETTING_REMARK_REQUEST.
                startActivityForResult(intent, INTENT_SETTING_REMARK_REQUEST);
                break;
            case R.id.tv_clear_chat:
                clearChatRecording();
                break;
            case R.id.qb_delete_friend:
                deleteFriend();
                break;
            case R.id.qv_my_self_head:
                Intent intent2 = new Intent(FriendDataActivity.this, DetailsDataActivity.class);
                intent2.putExtra("nodeid", nodeid);
                startActivity(intent2);
                break;
            case R.id.qv_add_friend:
                Intent intents = new Intent(FriendDataActivity.this, StartGroupActivity.class);
                // StartGroupActivity receives a marker naming this page as its caller, plus the
                // loaded partner list in a Bundle under "add".
                intents.putExtra("intent_start_group", "intent_friend_data");
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("add", mUserInfoDataList);
                intents.putExtra("add", bundle);
                startActivity(intents);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match, so a cancelled remark screen
        // leaves everything unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == INTENT_SETTING_REMARK_REQUEST) {
            // Stored in the field so the next visit to the remark screen starts from the new
            // value.
            remark = data.getStringExtra("remark");
            // The database work runs on an IO thread. ThreadUtils then delivers the returned name
            // to onSuccess on the main thread, where RongIM and EventBus are called.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Nullable
                @Override
                public String doInBackground() throws Throwable {
                    FriendInfoDataDao friendInfoDataDao = DBManager.getInstance(FriendDataActivity.this).getDaoSession().getFriendInfoDataDao();
                    UserInfoDataDao userInfoDataDao = DBManager.getInstance(FriendDataActivity.this).getDaoSession().getUserInfoDataDao();
                    // Looks up the single row for nodeid in each table. Both rows hold a remarks
                    // column and are updated together so the two tables agree.
                    FriendInfoData friendInfoData = friendInfoDataDao.queryBuilder().where(FriendInfoDataDao.Properties.Nodeid.eq(nodeid)).unique();
                    UserInfoData userInfoData = userInfoDataDao.queryBuilder().where(UserInfoDataDao.Properties.Nodeid.eq(nodeid)).unique();
                    friendInfoData.setRemarks(remark);
                    friendInfoDataDao.update(friendInfoData);
                    userInfoData.setRemarks(remark);
                    userInfoDataDao.update(userInfoData);
                    // The display name is built from the friend row after its remark has been set,
                    // so it reflects the new remark.
                    String name = UserInfoUtils.getName(friendInfoData, true);
                    return name;
                }

                @Override
                public void onSuccess(@Nullable String result) {
                    // Refreshes RongIM's cached info for this id with the new name and the stored
                    // avatar URL.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(nodeid, result, Uri.parse(headUrl)));
                    FriendInfoChangeEvent friendInfoChangeEvent = new FriendInfoChangeEvent();
                    // Two events are posted: one marked "remarkChange", and one marked
                    // "update_session_title" that carries the new name as its update info.
                    friendInfoChangeEvent.setMsg("remarkChange");
                    EventBus.getDefault().post(friendInfoChangeEvent);

                    ConversationActivityEvent chatBgEvent = new ConversationActivityEvent();
                    chatBgEvent.setMsg("update_session_title");
                    chatBgEvent.setUpdateInfo(result);
                    EventBus.getDefault().post(chatBgEvent);
                }
            });
        }
    }

    /**
     * 清空聊天记录
     */
    private void clearChatRecording() {
        // Nothing is cleared until the user confirms; cancel only closes the dialog.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(getResources().getString(R.string.str_clean_chat_record))
                .setMessage(getResources().getString(R.string.str_whether_clear_chat_recording))
                .addAction(getResources().getString(R.string.str_cancel), (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
                    dialog.dismiss();
                    // Local messages are cleared first, and only if that succeeds is the
                    // server-side history removed.
                    RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, nodeid, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // The current time is the cutoff, so remote messages sent before this
                            // moment are deleted.
                            RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, nodeid, System.currentTimeMillis(), new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    // The user is told only when both steps succeed. A failure in
                                    // either step is silent.
                                    ToastUtils.showShort(getResources().getString(R.string.str_already_clear_chat_recording));
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                })
                .show();
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        // A plain Dialog with its own layout holds the delete confirmation, styled by
        // photo_select_dialog.
        final Dialog dialog = new Dialog(this, R.style.photo_select_dialog);
        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_friend, null);
        TextView tvTip = contentView.findViewById(R.id.tv_tip);
        TextView tvDelete = contentView.findViewById(R.id.tv_delete);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        // The tip names the partner, using the name loaded in initData.
        tvTip.setText(String.format(getResources().getString(R.string.str_delete_friend_tip), name));
        tvDelete.setText(getResources().getString(R.string.str_delete_contact));
        tvCancel.setText(getResources().getString(R.string.str_cancel));
        tvDelete.setOnClickListener(v -> {
            dialog.dismiss();
            showLoading("");
            // The server request is keyed by nodecode, while the local cleanup below uses nodeid.
            ChatRequst.deleteFriend(FriendDataActivity.this, nodecode, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object response) throws Exception {
                    dissmissDialog();
                    FailorSuccessModel failorSuccessModel = (FailorSuccessModel) response;
                    // A positive result counts as success. Any other result shows the server's
                    // message and keeps all local data.
                    if (failorSuccessModel.getResult() > 0) {
                        FriendInfoDataDao friendInfoDataDao = DBManager.getInstance(FriendDataActivity.this).getDaoSession().getFriendInfoDataDao();
                        // The local friend row is removed only after the server has confirmed the
                        // deletion.
                        Query<FriendInfoData> queryFriend = friendInfoDataDao.queryBuilder().where(FriendInfoDataDao.Properties.Nodeid.eq(nodeid)).build();
                        FriendInfoData item = queryFriend.unique();
                        friendInfoDataDao.delete(item);
                        FriendInfoChangeEvent friendInfoChangeEvent = new FriendInfoChangeEvent();
                        friendInfoChangeEvent.setMsg("deleteFriend");
                        // The event carries nodeid so listeners can tell which friend was removed.
                        friendInfoChangeEvent.setInfo(nodeid);
                        EventBus.getDefault().post(friendInfoChangeEvent);
                        // The conversation with the former friend is then cleared and removed
                        // through RemoveConversationModel.
                        RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.PRIVATE, nodeid);
                        ToastUtils.showShort(getResources().getString(R.string.str_delete_friend_success));
                        // Every ConversationActivity and DetailsDataActivity in the stack is
                        // closed, whichever partner it shows, before this screen finishes.
                        if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
                            ActivityUtils.finishActivity(ConversationActivity.class);
                        }
                        if (ActivityUtils.isActivityExistsInStack(DetailsDataActivity.class)) {
                            ActivityUtils.finishActivity(DetailsDataActivity.class);
                        }
                        finish();
                    } else {
                        ToastUtils.showShort(failorSuccessModel.getMessage());
                    }
                }

                @Override
                public void requestFail(String error) throws Exception {
                    dissmissDialog();
                    // A request failure is only logged here; ChatRequst.singleRequest toasts its message
                    // unless ExceptionHandle maps it to UNKNOWN.
                    LogUtils.dTag(TAG, error);
                }
            });

        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // With bottom gravity, the y value set below is a gap measured up from the bottom edge,
        // and the full width stretches the dialog from edge to edge.
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.y = 20; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
