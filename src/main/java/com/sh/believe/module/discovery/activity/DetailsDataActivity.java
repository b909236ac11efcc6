/*
 * Shows the profile of the user whose id arrives in the "nodeid" extra: avatar, remark or
 * nickname, account code, signature, and up to three pictures from that user's business-circle
 * posts. initData branches on whether the id is the current user's; for anyone else, settingData
 * fills nodeCode, nodeName, remarks, photoUrl and isFriend, which the click handlers read later. A
 * remark edited in SettingRemarkActivity returns through onActivityResult, which redraws the name
 * and writes the remark to both local tables off the main thread, then refreshes the chat cache
 * and posts an EventBus event.
 */
package com.sh.believe.module.discovery.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.greendao.FriendInfoDataDao;
import com.sh.believe.greendao.UserInfoDataDao;
import com.sh.believe.module.addressbook.activity.GroupInfoActivity;
import com.sh.believe.module.addressbook.bean.FriendInfoChangeEvent;
import com.sh.believe.module.chat.activity.ConversationActivity;
import com.sh.believe.module.chat.activity.FriendDataActivity;
import com.sh.believe.module.chat.activity.SendFriendVerificationActivity;
import com.sh.believe.module.chat.activity.SettingRemarkActivity;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.discovery.bean.BusinessHomeModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.util.CopyPropertiesUtil;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description:
 * 详细资料界面
 */
public class DetailsDataActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView mIvHead;
    @BindView(R.id.tv_remark_name)
    TextView mTvRemarkName;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.rl_setting_remarks)
    RelativeLayout mRlSettingRemarks;
    @BindView(R.id.tv_his_business_circle)
    TextView mTvHisBusinessCircle;
    @BindView(R.id.qiv_img1)
    QMUIRadiusImageView mQivImg1;
    @BindView(R.id.qiv_img2)
    QMUIRadiusImageView mQivImg2;
    @BindView(R.id.qiv_img3)
    QMUIRadiusImageView mQivImg3;
    @BindView(R.id.rl_his_bsc)
    RelativeLayout mRlHisBsc;
    @BindView(R.id.qb_add_friend)
    QMUIRoundButton mQbAddFriend;
    @BindView(R.id.tv_node_code)
    TextView mTvNodecode;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    /**
     * Id of the profile being shown, read from the intent; it is compared as text with the current
     * user's id and parsed as an int for the business-circle requests.
     */
    private String nodeid;
    /**
     * nodeCode, nodeName and remarks stay null until settingData runs, so clicks that happen
     * before the profile loads pass nulls on to the next screen.
     */
    private String nodeCode;
    private String nodeName;
    private String remarks;
    /**
     * Non-null only when the local friend lookup found this user; settingData uses it to decide
     * isFriend and the button text.
     */
    private FriendInfoData whetherFriend;
    /**
     * Stays false for the current user's own profile and until settingData runs, so a tap on the
     * remark row during loading only shows the "not a friend" toast.
     */
    private boolean isFriend = false;
    private String TAG = "DetailsDataActivity.class";
    /**
     * Request code that pairs the remark editor launch with its result in onActivityResult.
     */
    private static final int INTENT_UPDATE_REMARK_REQUEST = 101;
    /**
     * Avatar address shared by the header image, the full-screen viewer and the chat cache
     * refresh; it stays empty until a profile has loaded.
     */
    private String photoUrl = "";

    @Override
    public void initView() {
        // Binding has to come first, because every line below uses the bound views.
        ButterKnife.bind(this);
        mTvTitle.setText(getResources().getString(R.string.str_details_data));
        mTvRight.setText(getResources().getString(R.string.str_setting));
        mIvHead.setCircle(Constant.isCircleHead);
    }


    @Override
    public void initData() {
        // Precondition: the intent must carry "nodeid", or the equals call below throws; the text
        // must also be a decimal integer for Integer.parseInt further down.
        nodeid = getIntent().getStringExtra("nodeid");
        String myselfNodeid = UserInfoUtils.getMyselfNodeid();
        // For the current user's own profile, the details come from UserInfoUtils, and isFriend
        // and the remark fields are left unset.
        if (nodeid.equals(myselfNodeid)) {
            //点击自己隐藏昵称，修改备注、添加好友/发送
            mTvNickname.setVisibility(View.GONE);
            mRlSettingRemarks.setVisibility(View.GONE);
            mQbAddFriend.setVisibility(View.GONE);

            photoUrl = UserInfoUtils.getMyselfPicture();
            Glide.with(this).load(photoUrl).apply(GlideUtils.getOptions()).into(mIvHead);
            mTvRemarkName.setText(String.format(getResources().getString(R.string.str_believe_nickname), UserInfoUtils.getMyselfNodename()));
            mTvNodecode.setText(String.format(getResources().getString(R.string.str_believe_account), UserInfoUtils.getMyselfNodecode()));

            String myselfSignature = UserInfoUtils.getMyselfSignature();
            if (!ObjectUtils.isEmpty(myselfSignature)) {
                mTvSignature.setText(String.format(getResources().getString(R.string.str_signature_format), myselfSignature));
            }

            mTvHisBusinessCircle.setText(getResources().getString(R.string.str_my_business_circle));
        } else {
            // Friends come from the local query and are copied into a UserInfoData, so settingData
            // handles both sources with one type.
            whetherFriend = UserInfoUtils.queryFriend(this, nodeid);
            if (ObjectUtils.isEmpty(whetherFriend)) {
                //传值UserInfoData
                UserInfoUtils.queryUser(this, nodeid, new HttpRequestCallback() {
                    @Override
                    public void requestSuccess(Object object) throws Exception {
                        UserInfoData data = (UserInfoData) object;
                        settingData(data);
                    }

                    @Override
                    public void requestFail(String msg) throws Exception {
                        LogUtils.e(TAG, msg);
                    }
                });
            } else {
                //传值FriendInfoData
                UserInfoData data = new UserInfoData();
                try {
                    // If the copy throws, the stack trace is printed and the profile views are
                    // left unfilled.
                    CopyPropertiesUtil.copyProperties(whetherFriend, data);
                    settingData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for both branches; it fetches page 1 with 20 posts and fills the preview slots from
        // them.
        showLoading("");
        BusinessCircleRequest.inquireFriendBusiness(this, 20, 1, Integer.parseInt(nodeid), new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object object) throws Exception {
                dissmissDialog();
                BusinessHomeModel bhm = (BusinessHomeModel) object;
                int result = bhm.getResult();
                // A non-positive result leaves all three preview images as the layout draws them.
                if(result > 0){
                    List<String> imageUrl = new ArrayList<>();
                    List<BusinessHomeModel.DataBean.MessagesBean> messages = bhm.getData().getMessages();
                    // Collects at most three addresses across posts. For example, picurl values
                    // "a,b" then "c,d" give a and b, then c; the inner break stops at c, and the
                    // check after it ends the outer loop.
                    for (int i = 0; i < messages.size(); i++) {
                        String picurl = messages.get(i).getPicurl();
                        if(!TextUtils.isEmpty(picurl)){
                            // A comma-separated picurl holds several pictures; the size check
                            // after each add keeps the list from passing three.
                            if(picurl.contains(",")){
                                String[] split = picurl.split(",");
                                for (int j = 0; j < split.length; j++) {
                                    imageUrl.add(split[j]);
                                    if(imageUrl.size() == 3){
                                        break;
                                    }
                                }
                            }else {
                                imageUrl.add(picurl);
                            }
                            // Also catches a single-address post that brings the count to three,
                            // and stops the outer loop after an inner break.
                            if(imageUrl.size() == 3){
                                break;
                            }
                        }
                    }
                    if(!imageUrl.isEmpty()){
                        // The size is always 1 to 3 here, so each case fills that many slots in
                        // order, and unused slots keep their layout image.
                        switch (imageUrl.size()){
                            case 1:
                                Glide.with(DetailsDataActivity.this).load(imageUrl.get(0)).apply(GlideUtils.getOtherOption()).into(mQivImg1);
                                break;
                            case 2:
                                Glide.with(DetailsDataActivity.this).load(imageUrl.get(0)).apply(GlideUtils.getOtherOption()).into(mQivImg1);
                                Glide.with(DetailsDataActivity.this).load(imageUrl.get(1)).apply(GlideUtils.getOtherOption()).into(mQivImg2);
                                break;
                            case 3:
                                Glide.with(DetailsDataActivity.this).load(imageUrl.get(0)).apply(GlideUtils.getOtherOption()).into(mQivImg1);
                                Glide.with(DetailsDataActivity.this).load(imageUrl.get(1)).apply(GlideUtils.getOtherOption()).into(mQivImg2);
                                Glide.with(DetailsDataActivity.this).load(imageUrl.get(2)).apply(GlideUtils.getOtherOption()).into(mQivImg3);
                                break;
                        }
                    }
                }
            }

            @Override
            public void requestFail(String msg) throws Exception {
                dissmissDialog();
                LogUtils.dTag(TAG,msg);
            }
        });
    }

    /**
     * Fills the header from either data source and records the fields that the click handlers and
     * the remark editor depend on.
     */
    private void settingData(UserInfoData data) {
        photoUrl = data.getAppphoto();

        Glide.with(this).load(photoUrl).apply(GlideUtils.getOptions()).into(mIvHead);
        nodeCode = data.getNodecode();
        remarks = data.getRemarks();
        nodeName = data.getNodename();
        String personalsign = data.getPersonalsign();

        setRemarkOrNickName(remarks);
        mTvNodecode.setText(String.format(getResources().getString(R.string.str_believe_account), data.getNodecode()));

        if (!ObjectUtils.isEmpty(personalsign)) {
            mTvSignature.setText(String.format(getResources().getString(R.string.str_signature_format), personalsign));
        }
        // whetherFriend is set before this method runs in both branches, so the button reads "send
        // message" only for users found in the local friend table.
        if (whetherFriend == null) {
            mQbAddFriend.setText(getResources().getString(R.string.str_add_friend));
            isFriend = false;
        } else {
            mQbAddFriend.setText(getResources().getString(R.string.str_send_message));
            isFriend = true;
        }
    }

    /**
     * An empty remark, or the literal text "null", shows "nickname: <nodeName>" on the main line
     * and hides the second line; otherwise the remark takes the main line and the nickname moves
     * below it.
     */
    private void setRemarkOrNickName(String remarks) {
        if (TextUtils.isEmpty(remarks) || remarks.equals("null")) {
            mTvNickname.setVisibility(View.GONE);
            mTvRemarkName.setText(String.format(getResources().getString(R.string.str_believe_nickname), nodeName));
        } else {
            mTvRemarkName.setText(remarks);
            mTvNickname.setVisibility(View.VISIBLE);
            mTvNickname.setText(String.format(getResources().getString(R.string.str_believe_nickname), nodeName));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_data;
    }


    @OnClick({R.id.iv_back, R.id.rl_setting_remarks, R.id.rl_his_bsc, R.id.qb_add_friend, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                // The viewer gets the header's measured size and a one-item list holding photoUrl,
                // which is still empty if no profile has loaded.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                List<String> list = new ArrayList<>();
                list.add(photoUrl);
                ImagePagerActivity.startImagePagerActivity(this, list, 0, imageSize);
                break;
            case R.id.rl_setting_remarks:
                if (isFriend) {
                    Intent intent = new Intent(this, SettingRemarkActivity.class);
                    intent.putExtra("node_code", nodeCode);
                    intent.putExtra("type", "intent_details_data_activity");
                    // The literal "null" remark goes to the editor as an empty string, matching
                    // setRemarkOrNickName.
                    if (TextUtils.isEmpty(remarks) || remarks.equals("null")) {
                        intent.putExtra("intent_remark", "");
                    } else {
                        intent.putExtra("intent_remark", remarks);
                    }
                    startActivityForResult(intent, INTENT_UPDATE_REMARK_REQUEST);
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.str_you_not_other_side_friend));
                }
                break;
            case R.id.rl_his_bsc:
                Intent intent = new Intent(this, FriendCircleActivity.class);
                intent.putExtra("userNodeId", Integer.parseInt(nodeid));
                startActivity(intent);

                // Finishes any ConversationActivity in the back stack after opening the circle
                // screen.
                if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
                    ActivityUtils.finishActivity(ConversationActivity.class);
                }
                break;
            case R.id.qb_add_friend:
                addFriendOrSendMsg();
                break;

        }
    }

    /**
     * For a friend, closes any ConversationActivity, GroupInfoActivity and FriendDataActivity in
     * the stack, then opens a private chat titled by getRemarkOrNodename; otherwise opens the
     * friend-request screen with nodecode and nodename. Both paths finish this screen.
     */
    private void addFriendOrSendMsg() {
        if (isFriend) {
            if(ActivityUtils.isActivityExistsInStack(ConversationActivity.class)){
                ActivityUtils.finishActivity(ConversationActivity.class);
            }
            if(ActivityUtils.isActivityExistsInStack(GroupInfoActivity.class)){
                ActivityUtils.finishActivity(GroupInfoActivity.class);
            }
            if (ActivityUtils.isActivityExistsInStack(FriendDataActivity.class)){
                ActivityUtils.finishActivity(FriendDataActivity.class);
            }
            RongIM.getInstance().startPrivateChat(this, nodeid, UserInfoUtils.getRemarkOrNodename(remarks,nodeName));
            finish();
        } else {
            Intent intent = new Intent(this, SendFriendVerificationActivity.class);
            intent.putExtra("nodecode", nodeCode);
            intent.putExtra("nodename", nodeName);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the remark editor is handled; any other result is ignored.
        if (requestCode == INTENT_UPDATE_REMARK_REQUEST && resultCode == Activity.RESULT_OK) {
            remarks = data.getStringExtra("remark");
            setRemarkOrNickName(remarks);
            // The database writes run on an IO thread; onSuccess then runs the cache refresh and
            // event post with the FriendInfoData it returns.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<FriendInfoData>() {
                @Override
                @Nullable
                public FriendInfoData doInBackground() throws Throwable {
                    FriendInfoDataDao friendInfoDataDao = DBManager.getInstance(DetailsDataActivity.this).getDaoSession().getFriendInfoDataDao();
                    UserInfoDataDao userInfoDataDao = DBManager.getInstance(DetailsDataActivity.this).getDaoSession().getUserInfoDataDao();
                    //修改好友数据库
                    FriendInfoData fd = friendInfoDataDao.queryBuilder()
                            .where(FriendInfoDataDao.Properties.Nodeid.eq(nodeid))
                            .unique();
                    //修改用户数据库
                    UserInfoData ud = userInfoDataDao.queryBuilder()
                            .where(UserInfoDataDao.Properties.Nodeid.eq(nodeid))
                            .unique();
                    // A user can be missing from either table, so each row is updated only if its
                    // query found it.
                    if (fd != null) {
                        // Reads the field again instead of capturing the local value, so a later
                        // result that replaces remarks before this task runs would be written
                        // instead.
                        fd.setRemarks(DetailsDataActivity.this.remarks);
                        friendInfoDataDao.update(fd);
                    }
                    if (ud != null) {
                        ud.setRemarks(DetailsDataActivity.this.remarks);
                        userInfoDataDao.update(ud);
                    }
                    return fd;
                }

                @Override
                public void onSuccess(@Nullable FriendInfoData result) {
                    // Rebuilds the chat library's cached user entry with the name from getName and
                    // the current avatar, then broadcasts "remarkChange" to subscribers.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(nodeid, UserInfoUtils.getName(result, true), Uri.parse(photoUrl)));
                    FriendInfoChangeEvent event = new FriendInfoChangeEvent();
                    event.setMsg("remarkChange");
                    EventBus.getDefault().post(event);
                }
            });
        }
    }
}
