/*
 * Builds the list of incoming friend requests from Rong IM system conversations and lets the user
 * accept a request or remove it. initData asks RongIM for SYSTEM conversations and keeps those
 * whose latest message is an "addfriend" contact notification no older than 15 days. It turns each
 * kept conversation into a NewFriendModel in mNewFriendModels, which the adapter displays.
 * Accepting a request calls the server, stores the new friend locally, refreshes the IM user cache
 * and posts a FriendInfoChangeEvent. It then sends a text message to the new friend and marks the
 * row as a friend once that send succeeds. initData depends on mRyNewFriend, which is only set
 * after initView has bound the views.
 */
package com.sh.believe.module.addressbook.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sh.believe.BaseActivity;
import com.sh.believe.MyApplication;
import com.sh.believe.R;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.module.addressbook.adapter.NewFriendAdapter;
import com.sh.believe.module.addressbook.bean.FriendInfoChangeEvent;
import com.sh.believe.module.addressbook.bean.NewFriendModel;
import com.sh.believe.module.addressbook.bean.RongPushAddFriendModel;
import com.sh.believe.module.chat.RemoveConversationModel;
import com.sh.believe.module.chat.bean.AddFriendModel;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.chat.message.CustomizeMessage;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.util.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewFriendActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_add_friend)
    ImageView mIvAddFriend;
    @BindView(R.id.ry_new_friend)
    RecyclerView mRyNewFriend;
    /**
     * Handed to the adapter in initData; rows change by mutating this list and then calling
     * notifyDataSetChanged, and the click, long-press and fetch callbacks all index into it by
     * adapter position.
     */
    private List<NewFriendModel> mNewFriendModels = new ArrayList<>();
    private NewFriendAdapter mNewFriendAdapter;
    /**
     * Used only as the log tag when the confirm request fails.
     */
    private String TAG = "NewFriendActivity.class";


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    @Override
    public void initView() {
        // Binding must come first so that mRyNewFriend is non-null before its layout manager is
        // set here and its adapter is set in initData.
        ButterKnife.bind(this);
        mRyNewFriend.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        mNewFriendAdapter = new NewFriendAdapter(R.layout.item_friend_or_group_notification_message, mNewFriendModels);
        mRyNewFriend.setAdapter(mNewFriendAdapter);
        // The empty view covers both "no requests" and the time before the asynchronous
        // conversation fetch below has returned.
        mNewFriendAdapter.setEmptyView(getEmptyView(R.drawable.nomessage, getResources().getString(R.string.str_no_message)));
        // Only the agree button is handled, and the position indexes mNewFriendModels directly.
        mNewFriendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_notification_agree) {
                agreeFriend(position);
            }
        });
        NewFriendActivity mNewFriendActivity = this;
        mNewFriendAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            new QMUIDialog.MessageDialogBuilder(mNewFriendActivity).setTitle(mNewFriendActivity.getResources().getString(R.string.str_remove_conversation))
                    .setMessage(mNewFriendActivity.getResources().getString(R.string.str_whether_remove_conversation))
                    .addAction(mNewFriendActivity.getResources().getString(R.string.str_cancel), (dialog, i) -> dialog.dismiss())
                    .addAction(mNewFriendActivity.getResources().getString(R.string.str_confirm), (dialog, i) -> {
                        dialog.dismiss();
                        // Confirming clears and removes the SYSTEM conversation for this row's
                        // target id, then drops the row locally so the list matches without
                        // fetching again.
                        RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.SYSTEM, mNewFriendModels.get(position).getTargetId());
                        mNewFriendModels.remove(position);
                        mNewFriendAdapter.notifyDataSetChanged();
                    }).show();
            // Returning false reports the long press as not consumed.
            return false;
        });

        // Only SYSTEM-type conversations are requested, and the callback fills mNewFriendModels
        // from them.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && !conversations.isEmpty()) {
                    for (int i = 0; i < conversations.size(); i++) {
                        Conversation conversation = conversations.get(i);
                        Date date = new Date();
                        // Elapsed milliseconds are divided by 86,400,000 and truncated, so a
                        // request sent 15.9 days ago gives 15 and is kept, while one sent 16 days
                        // ago gives 16 and is skipped.
                        long day = (date.getTime() - conversation.getSentTime()) / (24 * 60 * 60 * 1000);
                        //超过15天的添加好友请求不再显示
                        if (day <= 15) {
                            // The id is read before the type check so that the row can carry the
                            // id of the message it was built from.
                            int messageId = conversation.getLatestMessageId();
                            MessageContent messageContent = conversation.getLatestMessage();
                            if (messageContent instanceof ContactNotificationMessage && messageContent != null) {
                                ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
                                // The operation selects the kind of notification, and the extra
                                // holds its JSON payload.
                                String Optext = contactNotificationMessage.getOperation();
                                String etra = contactNotificationMessage.getExtra();
                                //“addfriend”：添加好友，参数为 RongPushAddFriendModel
                                if (Optext.equalsIgnoreCase("addfriend")) {
                                    LogUtils.e("etra", etra);
                                    // The payload's node code is what agreeFriend later sends to
                                    // confirm the request.
                                    RongPushAddFriendModel rongPushAddFriendModel = new Gson().fromJson(etra, RongPushAddFriendModel.class);
                                    NewFriendModel newFriendModel = new NewFriendModel();
                                    newFriendModel.setTargetId(conversation.getTargetId());
                                    // An empty local friend lookup for the sender marks the row as
                                    // not yet a friend, and any result marks it as a friend.
                                    if (ObjectUtils.isEmpty(UserInfoUtils.queryFriend(NewFriendActivity.this, conversation.getTargetId()))) {
                                        newFriendModel.setFriend(false);
                                    } else {
                                        newFriendModel.setFriend(true);
                                    }
                                    newFriendModel.setMessageid(messageId);
                                    newFriendModel.setMessage(contactNotificationMessage.getMessage());
                                    newFriendModel.setRongPushAddFriendModel(rongPushAddFriendModel);
                                    mNewFriendModels.add(newFriendModel);
                                }
                            }
                        }
                    }
                    // The list is refreshed once after the loop; a null or empty result changes
                    // nothing and leaves the empty view in place.
                    mNewFriendAdapter.notifyDataSetChanged();
                }
            }


            // A failed fetch leaves the list empty.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, Conversation.ConversationType.SYSTEM);
    }

    /**
     * Confirms the request at the given row with the server and, on success, mirrors the new
     * friend into the local tables, the IM cache and listeners before notifying the friend.
     */
    private void agreeFriend(int position) {
        NewFriendModel newFriendModel = mNewFriendModels.get(position);
        RongPushAddFriendModel rongPushAddFriendModel = newFriendModel.getRongPushAddFriendModel();
        // The loading dialog is dismissed in both the success and the failure callback.
        showLoading("");
        ChatRequst.addFriendConfirm(this, rongPushAddFriendModel.getNodeCode(), 1, "", new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                dissmissDialog();
                AddFriendModel addFriendModel = (AddFriendModel) o;
                // Only a positive result is treated as success; otherwise the server's message is
                // shown as a toast and nothing local changes.
                if (addFriendModel.getResult() > 0) {
                    AddFriendModel.DataBean dataBean = addFriendModel.getData();
                    // The same returned fields fill both a user record and a friend record, and
                    // insertOrReplace overwrites an existing row on key instead of failing on a
                    // duplicate.
                    UserInfoData userInfoData = new UserInfoData(null, "" + dataBean.getNodeid(), dataBean.getNodecode(), dataBean.getNodename(), dataBean.getAppphoto(),
                            dataBean.getGradename(), "" + dataBean.getGradeid(), dataBean.getNickname(), dataBean.getRemarks(), dataBean.getMobileno(), dataBean.getPersonalsign());
                    FriendInfoData friendInfoData = new FriendInfoData(null, "" + dataBean.getNodeid(), dataBean.getNodecode(), dataBean.getNodename(), dataBean.getAppphoto(),
                            dataBean.getGradename(), "" + dataBean.getGradeid(), dataBean.getNickname(), dataBean.getRemarks(), dataBean.getMobileno(), dataBean.getPersonalsign());
                    // Updating Rong's user cache lets chat screens show the friend's display name
                    // and avatar straight away.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(dataBean.getNodeid()), UserInfoUtils.getName(friendInfoData, true), Uri.parse(dataBean.getAppphoto())));
                    DBManager.getInstance(NewFriendActivity.this).getDaoSession().getFriendInfoDataDao().insertOrReplace(friendInfoData);
                    DBManager.getInstance(NewFriendActivity.this).getDaoSession().getUserInfoDataDao().insertOrReplace(userInfoData);
                    FriendInfoChangeEvent friendInfoChangeEvent = new FriendInfoChangeEvent();
                    friendInfoChangeEvent.setMsg("addFriend");
                    // Other screens listening on the default EventBus receive this event with the
                    // message "addFriend".
                    EventBus.getDefault().post(friendInfoChangeEvent);
                    TextMessage textMessage = CustomizeMessage.obtain(MyApplication.getInstance().getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_tg_request));
                    // The sender's identity comes from the "believe_user_info" preferences, and
                    // each missing key falls back to an empty string.
                    String name = SPUtils.getInstance("believe_user_info").getString("node_name", "");
                    String nodeid = SPUtils.getInstance("believe_user_info").getString("node_id", "");
                    String photo = SPUtils.getInstance("believe_user_info").getString("profile_picture", "");
                    textMessage.setUserInfo(new UserInfo(nodeid, name, Uri.parse(photo)));
                    // The message goes to a private conversation whose target is the new friend's
                    // node id.
                    io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(userInfoData.getNodeid(), Conversation.ConversationType.PRIVATE, textMessage);
                    RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {

                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            // The row is marked as a friend only when the send succeeds, and
                            // onError leaves it unchanged.
                            newFriendModel.setFriend(true);
                            mNewFriendAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else {
                    ToastUtils.showShort(addFriendModel.getMessage());

                }

            }

            @Override
            public void requestFail(String s) throws Exception {
                dissmissDialog();
                // A failed request is only logged, and the row stays as it was.
                LogUtils.eTag(TAG, s);
            }
        });
    }


    @OnClick({R.id.iv_add_friend, R.id.tv_back})
    public void onViewClicked(View view) {
        // The add-friend icon opens AddFriendActivity and the back text closes this screen.
        switch (view.getId()) {
            case R.id.iv_add_friend:
                startActivity(new Intent(this,AddFriendActivity.class));
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
