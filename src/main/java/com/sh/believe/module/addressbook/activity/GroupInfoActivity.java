/*
 * Shows and edits one chat group's settings screen. initData reads the group record from the local
 * greenDAO table; if there is none, netQueryGroup searches the server's list of my groups.
 * setGroupInfo then fills the header and calls getGroupUser, which builds the member grid. The
 * notification and pin switches write straight to the RongIM SDK. Name, description, avatar and
 * membership changes go to other screens, come back through onActivityResult, and are then sent to
 * the server. nodeCode, targetId and createGroupNodeCode are shared by almost every method;
 * createGroupNodeCode must be set before the grid is built, because the creator check decides the
 * grid layout, the footer tiles and which actions are allowed.
 */
package com.sh.believe.module.addressbook.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.greendao.GroupInfoDataDao;
import com.sh.believe.module.addressbook.adapter.GroupMemberAdapter;
import com.sh.believe.module.addressbook.bean.BatchRemoveGroupUserBean;
import com.sh.believe.module.addressbook.bean.ConversationActivityEvent;
import com.sh.believe.module.addressbook.bean.GroupInfoChangeEvent;
import com.sh.believe.module.chat.RemoveConversationModel;
import com.sh.believe.module.chat.activity.ConversationActivity;
import com.sh.believe.module.chat.activity.SettingRemarkActivity;
import com.sh.believe.module.chat.activity.StartGroupActivity;
import com.sh.believe.module.chat.bean.GroupCommonModel;
import com.sh.believe.module.chat.bean.MyGroupModel;
import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.discovery.activity.DetailsDataActivity;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.PhotoUtils;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.DialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupInfoActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.qv_group_head)
    QMUIRadiusImageView qvGroupHead;
    @BindView(R.id.tv_group_change_head_tip)
    TextView mTvChangeHeadTip;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.iv_group_name_arrow)
    ImageView mIvGroupNameArrow;
    @BindView(R.id.ll_group_name)
    LinearLayout llGroupName;
    @BindView(R.id.tv_group_description)
    TextView tvGroupDescription;
    @BindView(R.id.iv_group_description_arrow)
    ImageView mIvGroupDescriptionArrow;
    @BindView(R.id.ll_group_descriptor)
    LinearLayout mLlDescriptor;
    @BindView(R.id.ry_member)
    RecyclerView ryMember;
    @BindView(R.id.qb_delete_group)
    QMUIRoundButton qbDeleteGroup;
    @BindView(R.id.tv_member_number)
    TextView tvMemberNumber;
    @BindView(R.id.ll_see_more_member)
    LinearLayout llSeeMoreMember;
    @BindView(R.id.qb_start_chat)
    QMUIRoundButton qbStartChat;
    @BindView(R.id.st_new_info_notice)
    Switch switchNewInfoNotice;
    @BindView(R.id.st_top_chat)
    Switch switchTopChat;
    @BindView(R.id.rl_group_qr_code)
    RelativeLayout rlGroupQrCode;

    /**
     * Group id as a string, taken from the INTENT_TARGETID extra. It is passed as-is to RongIM and
     * to most requests, and turned into an int with Integer.parseInt for the member, quit and
     * disband requests.
     */
    String targetId;
    private String TAG = "GroupInfoActivity.class";
    private String title;
    /**
     * Full URL of the group picture. setGroupInfo sets it, and updateGroupInfo replaces it only
     * when the server returns a non-empty picture. It is used for the avatar image and for the
     * RongIM group cache.
     */
    private String path;
    /**
     * Handed to the picture dialog as the current selection, then replaced by whatever the picker
     * returns in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The same list object is given to GroupMemberAdapter, so the grid is changed by editing this
     * list in place and then calling notifyDataSetChanged. After getGroupUser it holds the creator
     * first, then the other members, then one or two footer tiles.
     */
    private ArrayList<UserInfoData> mUserInfoDataList = new ArrayList<>();
    private GroupMemberAdapter groupMemberAdapter;
    private int deleteUserNum = 0;
    /**
     * Node code of the group creator. Comparing it with nodeCode is the single check that
     * separates the creator's view from an ordinary member's view.
     */
    private String createGroupNodeCode;
    /**
     * Node code of the logged-in user, read once in initData.
     */
    private String nodeCode;
    /**
     * Request codes that onActivityResult uses to tell which screen returned.
     * PictureConfig.CHOOSE_REQUEST is the picker's own code and also shares that switch.
     */
    private static final int INTENT_ADD_FRIEND_TO_GROUP_REQUEST = 111;
    private static final int INTENT_DELETE_FRIEND_TO_GROUP_REQUEST = 112;
    private static final int INTENT_SETTING_GROUP_NAME_REQUEST = 113;
    private static final int INTENT_SETTING_GROUP_DESCRIPTER_REQUEST = 114;
    public static final String INTENT_TARGETID = "intent_targetid";
    public static final String INTENT_TITLE = "intent_title";


    /**
     * Sets up the six-column member grid and the two switch listeners. Each switch change is
     * forwarded at once to RongIM for this group's conversation.
     */
    @Override
    public void initView() {
        QMUIStatusBarHelper.isFullScreen(this);
        ryMember.setLayoutManager(new GridLayoutManager(this, 6));
        qvGroupHead.setCircle(Constant.isCircleHead);
        //开启新消息提醒
        switchNewInfoNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setGroupNotice(Conversation.ConversationNotificationStatus.NOTIFY);
            } else {
                setGroupNotice(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }
        });
        //置顶聊天
        switchTopChat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setGroupNoticeTop(true);
            } else {
                setGroupNoticeTop(false);
            }
        });
    }

    /**
     * 群消息提醒
     *
     * @param status
     */
    private void setGroupNotice(Conversation.ConversationNotificationStatus status) {
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, targetId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * 群消息置顶
     *
     * @param isTop
     */
    private void setGroupNoticeTop(boolean isTop) {

        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, targetId, isTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * Reads the intent extras, sets the two switches from RongIM state, attaches the adapter, and
     * then loads the group record off the main thread. The record comes from the local table first
     * and from the server only if the local table has none.
     */
    @Override
    public void initData() {
        //获取当前登录后我自己的nodeCode
        nodeCode = UserInfoUtils.getMyselfNodecode();
        // The intent title is what setGroupInfo shows as the group name. It is also the title used
        // when joinGroupInvitation reopens the chat.
        title = getIntent().getStringExtra(INTENT_TITLE);
        mTvTitle.setText(getResources().getString(R.string.str_group_info));
        targetId = getIntent().getStringExtra(INTENT_TARGETID);
        //初始化开启群消息提醒开关
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                    switchNewInfoNotice.setChecked(true);
                } else {
                    switchNewInfoNotice.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
        //初始化设置群聊置顶开关
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // If RongIM has no conversation for this group yet, the pin switch stays in its
                // layout default.
                if (conversation != null) {
                    if (conversation.isTop()) {
                        switchTopChat.setChecked(true);
                    } else {
                        switchTopChat.setChecked(false);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });

        groupMemberAdapter = new GroupMemberAdapter(R.layout.item_group_member, mUserInfoDataList);
        ryMember.setAdapter(groupMemberAdapter);

        //先从本地取数据,如果本地没有,再到服务器查询
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<GroupInfoData>() {
            @Nullable
            @Override
            public GroupInfoData doInBackground() throws Throwable {
                // Looks up the one row whose Id equals targetId. unique() returns null when there
                // is no such row, which sends the code down the server path in onSuccess.
                GroupInfoData groupInfoData = DBManager.getInstance(GroupInfoActivity.this).getDaoSession().getGroupInfoDataDao().queryBuilder().where(GroupInfoDataDao.Properties.Id.eq(targetId)).unique();
                return groupInfoData;
            }

            @Override
            public void onSuccess(@Nullable GroupInfoData result) {
                if (result != null) {
                    // This loading dialog stays open until getGroupUser's callback closes it,
                    // because setGroupInfo always ends by calling getGroupUser.
                    showLoading("");
                    setGroupInfo(result);
                } else {
                    netQueryGroup();
                }
            }
        });
    }

    /**
     * Fills the header from a group record and then fetches the members. Both the local path and
     * the server path end here. For a non-creator it shows "exit group" instead of "disband and
     * quit", and it disables and hides the name, description and avatar edit cues.
     */
    private void setGroupInfo(GroupInfoData groupInfoData) {
        //如果描述为空,显示默认的描述
        if (TextUtils.isEmpty(groupInfoData.getDescript())) {
            tvGroupDescription.setText(getResources().getString(R.string.str_group_setting_describe_default));
        } else {
            tvGroupDescription.setText(groupInfoData.getDescript());
        }
        // The name shown comes from the intent title, not from the record.
        mTvGroupName.setText(title);
        createGroupNodeCode = groupInfoData.getCreatenodecode();
        path = groupInfoData.getGrouppicfull();
        //群组头像
        Glide.with(this).load(path).apply(GlideUtils.getOptions()).into(qvGroupHead);
        if (nodeCode.equals(createGroupNodeCode)) {//我是该群的创建者
            qbDeleteGroup.setText(getResources().getString(R.string.str_disband_and_quit));
        } else {//不是创建者改变UI
            qbDeleteGroup.setText(getResources().getString(R.string.str_exit_group));
            // Switching off clickability on these rows stops taps from reaching onViewClicked, so
            // only the creator can open the name and description editors.
            llGroupName.setClickable(false);
            mLlDescriptor.setClickable(false);
            mIvGroupNameArrow.setVisibility(View.GONE);
            mIvGroupDescriptionArrow.setVisibility(View.GONE);
            mTvChangeHeadTip.setVisibility(View.INVISIBLE);
        }

        getGroupUser();
    }

    /**
     * Fetches every group the user belongs to and picks the one whose id matches targetId with a
     * linear scan. If the server call fails, the result code is 0 or less, or no entry matches,
     * the screen shows a toast and closes, because there is nothing to display.
     */
    private void netQueryGroup() {
        showLoading("");
        ChatRequst.getMyGroup(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object response) throws Exception {
                MyGroupModel myGroupModel = (MyGroupModel) response;
                if (myGroupModel.getResult() > 0) {
                    List<GroupInfoData> list = myGroupModel.getData();
                    GroupInfoData groupInfoData = null;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(targetId)) {
                            groupInfoData = list.get(i);
                            break;
                        }
                    }
                    if (groupInfoData != null) {
                        setGroupInfo(groupInfoData);
                    } else {
                        dissmissDialog();
                        ToastUtils.showShort(getResources().getString(R.string.str_get_group_info_fail));
                        finish();
                    }
                } else {
                    dissmissDialog();
                    ToastUtils.showShort(myGroupModel.getMessage());
                    finish();
                }
            }

            @Override
            public void requestFail(String e) throws Exception {
                dissmissDialog();
                ToastUtils.showShort(getResources().getString(R.string.str_get_group_info_fail));
                finish();
            }
        });
    }

    /**
     * Asks for the first page of up to 3000 members and rebuilds the grid from it. The list is
     * capped so that, together with the creator and the footer tiles, there are 18 cells, which is
     * three rows of six. For example, the creator viewing a 20-member group gets 15 other members,
     * plus themselves at index 0, plus add and delete tiles, giving 18 cells. The "see more" test
     * then compares 20 with 18 − 2 = 16, so the row appears. An ordinary member gets up to 16
     * others, plus the creator, plus the add tile, which is also 18.
     */
    private void getGroupUser() {
        RetrofitFactory.getChatInstance()
                .queryGroupUser(Integer.parseInt(targetId), 1, 3000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Closing the dialog here, for both success and error, is what ends the
                    // loading state started in initData, netQueryGroup and removeGroupUser.
                    dissmissDialog();
                    if (model.getResult() > 0) {
                        // Clearing first lets this method run again after members are removed
                        // without leaving old entries or footer tiles behind.
                        mUserInfoDataList.clear();
                        List<UserInfoData> mList = model.getData().getItem();
                        // The count shows the full number of members the server returned, not the
                        // number of cells in the grid.
                        tvMemberNumber.setText(String.format(getResources().getString(R.string.str_group_member), mList.size()));
                        if (!ObjectUtils.isEmpty(mList)) {
                            int newSize = mList.size();
                            UserInfoData userInfoData = null;
                            for (int i = 0; i < newSize; i++) {
                                UserInfoData userInfoData1 = mList.get(i);
                                // Finds the creator in the full list so it can be put at the front
                                // later, even if it falls outside the capped range. If the creator
                                // is missing from the list, nothing is inserted.
                                if (userInfoData1.getNodecode().equals(createGroupNodeCode)) {
                                    userInfoData = userInfoData1;
                                    break;
                                }
                            }
                            if (nodeCode.equals(createGroupNodeCode)) {
                                for (int i = 0; i < newSize; i++) {
                                    if (!createGroupNodeCode.equals(mList.get(i).getNodecode())) {//跳过群主,群主单独放在首位
                                        mUserInfoDataList.add(mList.get(i));
                                    }
                                    // The cap is checked after each entry, including when the
                                    // creator is skipped. The creator's view stops at 15 to leave
                                    // room for two footer tiles; a member's view stops at 16 to
                                    // leave room for one.
                                    if (mUserInfoDataList.size() == 15) {
                                        break;
                                    }
                                }
                            } else {
                                for (int i = 0; i < newSize; i++) {
                                    if (!createGroupNodeCode.equals(mList.get(i).getNodecode())) {//跳过群主,群主单独放在首位
                                        mUserInfoDataList.add(mList.get(i));
                                    }
                                    if (mUserInfoDataList.size() == 16) {
                                        break;
                                    }
                                }
                            }

                            if (userInfoData != null) {
                                // The creator is inserted only after the loop has filled the list,
                                // so it does not count toward the 15 or 16 cap.
                                mUserInfoDataList.add(0, userInfoData);
                            }
                            addFootElement();
                            groupMemberAdapter.notifyDataSetChanged();
                            // Compares the full member count with the member cells shown in the
                            // grid, so any member left out of the grid shows the "see more" row.
                            if (mList.size() > mUserInfoDataList.size() - (nodeCode.equals(createGroupNodeCode) ? 2 : 1)) {
                                llSeeMoreMember.setVisibility(View.VISIBLE);
                            } else {
                                llSeeMoreMember.setVisibility(View.GONE);
                            }
                        }

                        // The listener is set again on each reload. It reads mUserInfoDataList by
                        // position, so it always sees the current grid. Footer tiles are
                        // recognised by the "add" or "delete" marker in their remarks field, and
                        // any other cell opens that member's details by nodeid.
                        groupMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
                            UserInfoData userInfoData = mUserInfoDataList.get(position);
                            String tag = userInfoData.getRemarks();
                            if (!TextUtils.isEmpty(tag) && tag.equals("add")) {
                                Intent intent = new Intent(GroupInfoActivity.this, StartGroupActivity.class);
                                //邀请好友进群
                                intent.putExtra("intent_start_group", "intent_group_info_add");
                                intent.putExtra("groupid", targetId);
                                intent.putExtra("create_group_nodecode", createGroupNodeCode);
                                startActivityForResult(intent, INTENT_ADD_FRIEND_TO_GROUP_REQUEST);
                            } else if (!TextUtils.isEmpty(tag) && tag.equals("delete")) {//移除群成员
                                Intent intent = new Intent(GroupInfoActivity.this, StartGroupActivity.class);
                                //从群中移除成员
                                intent.putExtra("intent_start_group", "intent_group_info_delete");
                                intent.putExtra("groupid", targetId);
                                intent.putExtra("create_group_nodecode", createGroupNodeCode);
                                startActivityForResult(intent, INTENT_DELETE_FRIEND_TO_GROUP_REQUEST);
                            } else {
                                Intent intent = new Intent(GroupInfoActivity.this, DetailsDataActivity.class);
                                intent.putExtra("nodeid", userInfoData.getNodeid());
                                startActivity(intent);
                            }
                        });

                    } else {
                        ToastUtils.showShort(model.getMessage());
                    }
                }, e -> {
                    dissmissDialog();
                    LogUtils.dTag(TAG, e.getMessage());
                });
    }

    private void jumpDeal() {
        if (nodeCode.equals(createGroupNodeCode)) {
            mUserInfoDataList.remove(mUserInfoDataList.size() - 1);
            mUserInfoDataList.remove(mUserInfoDataList.size() - 1);
        }
        groupMemberAdapter.notifyDataSetChanged();
    }

    /**
     * 在集合最后添加增加群成员的元素,群主还会再添加一个删除群成员的元素
     */
    private void addFootElement() {
        // These are placeholder UserInfoData entries with no member data. The remarks field holds
        // the action marker that the click listener checks, and appphoto holds a resource URI so
        // the adapter can draw the icon the same way it draws avatars.
        UserInfoData update = new UserInfoData();
        UserInfoData delete = new UserInfoData();
        //当tag 为 add的时候代表增加好友到群里，为delete的时候，代表移除，
        update.setRemarks("add");
        update.setAppphoto(imageTranslateUri(R.drawable.groupchat_detail_add));
        delete.setRemarks("delete");
        delete.setAppphoto(imageTranslateUri(R.drawable.groupchat_detail_delete));
        if (nodeCode.equals(createGroupNodeCode)) {//我是创建者
            mUserInfoDataList.add(update);
            mUserInfoDataList.add(delete);
        } else {//不是创建者
            mUserInfoDataList.add(update);
        }

    }

    private String imageTranslateUri(int redId) {
        Resources resources = getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(redId) + "/"
                + resources.getResourceTypeName(redId) + "/"
                + resources.getResourceEntryName(redId)).toString();
    }


    /**
     * Routes taps on the header and the action buttons. The name and description editors open
     * SettingRemarkActivity with a "type" mode and the current text, and their results come back
     * in onActivityResult.
     */
    @OnClick({R.id.iv_back, R.id.ll_group_name, R.id.ll_group_descriptor, R.id.qb_start_chat, R.id.qb_delete_group, R.id.ll_see_more_member, R.id.qv_group_head, R.id.tv_group_change_head_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_group_name:
                Intent intent = new Intent(GroupInfoActivity.this, SettingRemarkActivity.class);
                intent.putExtra("type", "intent_change_group_name");
                intent.putExtra("intent_change_group_name", mTvGroupName.getText().toString());
                startActivityForResult(intent, INTENT_SETTING_GROUP_NAME_REQUEST);
                break;
            case R.id.ll_group_descriptor:
                Intent remarkIntent = new Intent(GroupInfoActivity.this, SettingRemarkActivity.class);
                remarkIntent.putExtra("type", "intent_change_group_descriptor");
                remarkIntent.putExtra("intent_change_group_descriptor", tvGroupDescription.getText().toString());
                startActivityForResult(remarkIntent, INTENT_SETTING_GROUP_DESCRIPTER_REQUEST);
                break;
            case R.id.qv_group_head:
                changeGroupHeadPhoto();
                break;
            case R.id.qb_start_chat://开始聊天
                // Starting the chat just closes this screen.
                finish();
                break;
            case R.id.qb_delete_group://删除群
                exitGroup();
                break;
            case R.id.ll_see_more_member://查看更多群成员
                // Opens the full member list, which is needed when getGroupUser had to cut the
                // grid short.
                Intent intent1 = new Intent(GroupInfoActivity.this, GroupMemberActivity.class);
                intent1.putExtra("intent_group_id", targetId);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 改变群头像
     */
    private void changeGroupHeadPhoto() {
        // Only the creator gets the picker dialog; for anyone else a tap on the avatar does
        // nothing. The picker's result arrives in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        if (nodeCode.equals(createGroupNodeCode)) {//当且仅当自己是群主的时候才可以更改群
            new DialogHelper().showCameraDialog(this, getResources().getString(R.string.str_take_photo_or_album), getResources().getString(R.string.str_cancel), selectList, 1, true, 1, 1, 10);
        }
    }


    /**
     * The creator disbands the group and everyone else leaves it. Both go through the same
     * confirmation dialog, and the flag chooses which server request is sent.
     */
    private void exitGroup() {
        if (nodeCode.equals(createGroupNodeCode)) {
            showQuitOrDismissDialog(true, getResources().getString(R.string.str_dissmiss_group), getResources().getString(R.string.str_whether_dissmiss_group));
        } else {
            showQuitOrDismissDialog(false, getResources().getString(R.string.str_exit_group), getResources().getString(R.string.str_whether_quit_group));
        }
    }

    /**
     * Shows a cancel/confirm dialog. On confirm it first looks up the local group row, then sends
     * either the disband or the quit request. When the server reports result > 0, both branches do
     * the same cleanup: they clear and remove the RongIM conversation and its local messages,
     * delete the group row so this screen won't find it locally again, close the open conversation
     * screens, and finish. If result is 0 or less, only the server message is shown.
     */
    private void showQuitOrDismissDialog(boolean isDissmiss, String title, String message) {
        GroupInfoActivity activity = this;
        new QMUIDialog.MessageDialogBuilder(GroupInfoActivity.this)
                .setTitle(title)
                .setMessage(message)
                .addAction(getResources().getString(R.string.str_cancel), (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
                    dialog.dismiss();
                    GroupInfoDataDao groupInfoDataDao = DBManager.getInstance(activity).getDaoSession().getGroupInfoDataDao();
                    // The row is read before the request is sent, and the callbacks capture it so
                    // they can delete it on success. If it is null, there is no local row to
                    // delete.
                    GroupInfoData mGroupInfoData = groupInfoDataDao
                            .queryBuilder()
                            .where(GroupInfoDataDao.Properties.Id.eq(targetId)).build().unique();
                    if (isDissmiss) {
                        ChatRequst.dissmissGroup(activity, Integer.parseInt(targetId), new HttpRequestCallback() {
                            @Override
                            public void requestSuccess(Object response) throws Exception {
                                FailorSuccessModel model = (FailorSuccessModel) response;
                                if (model.getResult() > 0) {
                                    ToastUtils.showShort(getResources().getString(R.string.str_dissmiss_group_success));
                                    RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.GROUP, targetId);
                                    if (mGroupInfoData != null) {
                                        groupInfoDataDao.delete(mGroupInfoData);
                                    }
                                    ActivityUtils.finishActivity(ConversationActivity.class);
                                    // GroupChatActivity is closed only if it is in the stack.
                                    // ConversationActivity is closed without that check.
                                    if (ActivityUtils.isActivityExistsInStack(GroupChatActivity.class)) {
                                        ActivityUtils.finishActivity(GroupChatActivity.class);
                                    }
                                    finish();
                                } else {
                                    ToastUtils.showShort(model.getMessage());
                                }
                            }

                            @Override
                            public void requestFail(String e) throws Exception {

                            }
                        });
                    } else {
                        ChatRequst.quitGroup(activity, Integer.parseInt(targetId), new HttpRequestCallback() {
                            @Override
                            public void requestSuccess(Object response) throws Exception {
                                FailorSuccessModel model = (FailorSuccessModel) response;
                                if (model.getResult() > 0) {
                                    ToastUtils.showShort(getResources().getString(R.string.str_quit_group_success));
                                    //清除单独的该群的会话，连同该群会话的本地记录
                                    RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.GROUP, targetId);
                                    if (mGroupInfoData != null) {
                                        groupInfoDataDao.delete(mGroupInfoData);
                                    }
                                    ActivityUtils.finishActivity(ConversationActivity.class);
                                    if (ActivityUtils.isActivityExistsInStack(GroupChatActivity.class)) {
                                        ActivityUtils.finishActivity(GroupChatActivity.class);
                                    }
                                    finish();
                                } else {
                                    ToastUtils.showShort(model.getMessage());
                                }
                            }

                            @Override
                            public void requestFail(String e) throws Exception {

                            }
                        });
                    }

                })
                .show();
    }


    /**
     * Handles results from the image picker, the two text editors, and the add and remove member
     * screens. The name, description and avatar edits all go through updateGroupInfo, which always
     * sends the full set of fields, so the current name or description is passed again for
     * whichever field did not change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or editor leaves everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Uses the first selected item. The compressed file is preferred; otherwise
                    // the cropped file is used.
                    LocalMedia localMedia = selectList.get(0);
                    String path;
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();//压缩后图片的地址
                    } else {
                        path = localMedia.getCutPath();//裁剪后图片的地址
                    }
                    // The new avatar is shown from the local file at once, before the upload
                    // finishes. The local variable path hides the field of the same name here, and
                    // the field is updated only if the server returns a picture.
                    Glide.with(this).load(path).apply(GlideUtils.getOptions()).into(qvGroupHead);

                    updateGroupInfo(mTvGroupName.getText().toString(), tvGroupDescription.getText().toString(), PhotoUtils.imageToBase64(path));
                    break;
                case INTENT_SETTING_GROUP_NAME_REQUEST:
                    String changeGroupName = data.getStringExtra("changeGroupName");
                    // An empty photo string is sent with name and description edits, while a
                    // picked image is sent as Base64.
                    updateGroupInfo(changeGroupName, tvGroupDescription.getText().toString(), "");
                    break;
                case INTENT_SETTING_GROUP_DESCRIPTER_REQUEST:
                    String changeGroupDescriptor = data.getStringExtra("changeGroupDescriptor");
                    updateGroupInfo(mTvGroupName.getText().toString(), changeGroupDescriptor, "");
                    break;
                case INTENT_ADD_FRIEND_TO_GROUP_REQUEST:
                    // The invited users come back as a parcelable list inside a bundle. Both the
                    // bundle extra and the list use the key "alreayadd".
                    Bundle mTempBundle = data.getBundleExtra("alreayadd");
                    //添加好友到群
                    ArrayList<UserInfoData> mAlreayAddUserInfoData = mTempBundle.getParcelableArrayList("alreayadd");
                    StringBuffer mStringBuffer = new StringBuffer();
                    StringBuffer mNickNameStringBuffer = new StringBuffer();
                    // Builds two matching comma-separated strings without a trailing comma, one of
                    // ids and one of display names. For example, three users with ids 7, 8 and 9
                    // give "7,8,9". The ids are taken from getNodeid, not getNodecode.
                    for (int i = 0; i < mAlreayAddUserInfoData.size(); i++) {
                        String nodeCode = mAlreayAddUserInfoData.get(i).getNodeid();
                        String nickName = UserInfoUtils.getNickNameOrNodeName(mAlreayAddUserInfoData.get(i).getNickname(), mAlreayAddUserInfoData.get(i).getNodename());
                        if (i == mAlreayAddUserInfoData.size() - 1) {
                            mStringBuffer.append(nodeCode);
                            mNickNameStringBuffer.append(nickName);
                        } else {
                            mStringBuffer.append(nodeCode + ",");
                            mNickNameStringBuffer.append(nickName + ",");
                        }
                    }
                    joinGroupInvitation(mStringBuffer.toString(), mNickNameStringBuffer.toString());
                    break;
                case INTENT_DELETE_FRIEND_TO_GROUP_REQUEST:
                    Bundle tempBundle = data.getBundleExtra("alreaydelete");
                    ArrayList<UserInfoData> mGroupUserModelList = tempBundle.getParcelableArrayList("alreaydelete");
                    removeGroupUser(mGroupUserModelList);
                    break;
            }
        }
    }

    /**
     * 更新群信息
     *
     * @param groupName
     * @param content
     * @param photoBase64
     */
    private void updateGroupInfo(String groupName, String content, String photoBase64) {
        showLoading(getResources().getString(R.string.str_dialog_loading));
        ChatRequst.updateGroup(this, targetId, groupName, content, photoBase64, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object response) throws Exception {
                dissmissDialog();
                GroupCommonModel mGroupCommonModel = (GroupCommonModel) response;
                if (mGroupCommonModel.getResult() > 0) {
                    if (!TextUtils.isEmpty(mGroupCommonModel.getData().getGrouppicfull())) {
                        path = mGroupCommonModel.getData().getGrouppicfull();
                    }
                    mTvGroupName.setText(groupName);
                    tvGroupDescription.setText(content);
                    //刷新融云SDK里关于群的缓存数据
                    RongIM.getInstance().refreshGroupInfoCache(new Group(targetId, groupName, Uri.parse(path)));
                    //更新会话页面的title
                    ConversationActivityEvent mConversationActivityEvent = new ConversationActivityEvent();
                    mConversationActivityEvent.setMsg("update_session_title");
                    mConversationActivityEvent.setUpdateInfo(groupName);
                    EventBus.getDefault().post(mConversationActivityEvent);
                    // GroupInfoChangeEvent is posted only when GroupChatActivity is in the stack.
                    // ConversationActivityEvent is posted in every case.
                    if (ActivityUtils.isActivityExistsInStack(GroupChatActivity.class)) {
                        GroupInfoChangeEvent mGroupInfoChangeEvent = new GroupInfoChangeEvent();
                        mGroupInfoChangeEvent.setChangeinfo("change");
                        EventBus.getDefault().post(mGroupInfoChangeEvent);
                    }

                    DBManager.getInstance(GroupInfoActivity.this).getDaoSession().insertOrReplace(mGroupCommonModel.getData());
                    ToastUtils.showShort(getResources().getString(R.string.str_update_group_info_success));
                } else {
                    ToastUtils.showShort(mGroupCommonModel.getMessage());
                }

            }

            @Override
            public void requestFail(String e) throws Exception {
                dissmissDialog();
                LogUtils.eTag(TAG, e);
            }
        });
    }

    /**
     * 添加好友进群
     *
     * @param nodeCode
     * @param nicheng
     */
    private void joinGroupInvitation(String nodeCode, String nicheng) {
        ChatRequst.joinGroupInvitation(GroupInfoActivity.this, targetId, nodeCode, "0", new HttpRequestCallback() {

            @Override
            public void requestSuccess(Object response) throws Exception {
                FailorSuccessModel mFailorSuccessModel = (FailorSuccessModel) response;
                if (mFailorSuccessModel.getResult() > 0) {
                    //添加成功之后关闭上一个群聊的会话窗口
                    if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
                        ActivityUtils.finishActivity(ConversationActivity.class);
                    }
                    //发送告知消息
                    RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.GROUP, new InformationNotificationMessage(String.format(getResources().getString(R.string.str_people_join_group), nicheng))), null, null, new IRongCallback.ISendMediaMessageCallback() {
                        @Override
                        public void onProgress(Message message, int i) {

                        }

                        @Override
                        public void onCanceled(Message message) {

                        }

                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    // This reopens the chat screen closed just above, which gives a fresh
                    // conversation view after the membership change.
                    RongIM.getInstance().startGroupChat(GroupInfoActivity.this, targetId, title);
                    finish();
                } else {
                    ToastUtils.showShort(mFailorSuccessModel.getMessage());
                }

            }

            @Override
            public void requestFail(String e) throws Exception {
                LogUtils.eTag(TAG, e);
            }
        });
    }

    /**
     * 将用户从群中移除
     */
    private void removeGroupUser(ArrayList<UserInfoData> mGroupUserModelList) {
        showLoading("");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mGroupUserModelList.size(); i++) {
            stringBuffer.append(mGroupUserModelList.get(i).getNodecode() + ",");
        }
        String nodeCodeVal = stringBuffer.toString();
        nodeCodeVal = nodeCodeVal.substring(0, nodeCodeVal.length() - 1);
        ChatRequst.batchRemoveGroupUser(this, false, targetId,
                nodeCodeVal, new ModelCallback<BaseResponse<List<BatchRemoveGroupUserBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BatchRemoveGroupUserBean>> model) {
                        int result = model.getResult();
                        if (result > 0) {
                            // The loading dialog stays open here because getGroupUser closes it
                            // once the new member list arrives.
                            getGroupUser();
                        } else if (result == -2) {
                            getGroupUser();
                            ToastUtils.showShort(model.getMessage());
                        } else {
                            dissmissDialog();
                            ToastUtils.showShort(model.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        dissmissDialog();
                    }
                });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_info;
    }
}
