/*
 * Shows the detail page for one app public service, whose id arrives in the intent and is kept in
 * publicId for every later call and click. initData fetches the profile and setUi fills the name,
 * code, introduction and portrait, then shows either the add-follow button or the notification
 * switch plus the enter and cancel-follow bar, depending on follow state. Toggling the switch
 * sends a notification status to RongIM, and a failed send re-reads the stored status. Following,
 * unfollowing after a bottom-dialog confirmation, and entering the conversation are all handled in
 * onViewClicked.
 */
package com.sh.believe.module.addressbook.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.BaseFragmentActivity;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.module.chat.RemoveConversationModel;
import com.sh.believe.module.chat.activity.ConversationActivity;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.view.DialogHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceProfile;

public class PublicServiceInfoActivity extends BaseFragmentActivity {

    /**
     * Intent extra key under which callers must put the public service id; if it is absent,
     * publicId is null.
     */
    public static final String PUBLIC_SERVICE_ID_PUBLICSERVICEINFOACTIVITY = "PublicServiceInfoId";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.qv_public_service_head)
    QMUIRadiusImageView mQvPublicServiceHead;
    @BindView(R.id.tv_public_service_name)
    TextView mTvPublicServiceName;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_public_service_desc)
    TextView mTvPublicServiceDesc;
    @BindView(R.id.st_new_info_notice)
    Switch mSwitchNewInfoNotice;
    @BindView(R.id.rl_notify)
    RelativeLayout mRlNotify;
    @BindView(R.id.tv_enter_public)
    TextView mTvEnterPublic;
    @BindView(R.id.tv_cancel_follow)
    TextView mTvCancelFollow;
    @BindView(R.id.ll_public_bottom)
    LinearLayout mLlPublicBottom;
    @BindView(R.id.tv_add_follow)
    TextView mTvAddFollow;

    /**
     * Target id for every RongIM call on this page; set once in initData.
     */
    private String publicId;
    private static final String TAG = "PublicServiceInfoActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_service_info;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTvTitle.setText(getResources().getString(R.string.str_public_detail));
        // The listener also fires when setChecked changes the switch from code, so restoring the
        // stored status here also sends that status back through setNotice.
        mSwitchNewInfoNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Checked maps to NOTIFY and unchecked to DO_NOT_DISTURB for this service's
                // conversation.
                setNotice(Conversation.ConversationType.APP_PUBLIC_SERVICE, publicId,
                        Conversation.ConversationNotificationStatus.NOTIFY);
            } else {
                setNotice(Conversation.ConversationType.APP_PUBLIC_SERVICE, publicId,
                        Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }
        });
    }

    @Override
    public void initData() {
        // Read before the profile request because both the request and every later callback use
        // publicId.
        publicId = getIntent().getStringExtra(PUBLIC_SERVICE_ID_PUBLICSERVICEINFOACTIVITY);
        // Draws the head image as a circle or as a rounded rectangle depending on
        // Constant.isCircleHead.
        mQvPublicServiceHead.setCircle(Constant.isCircleHead);
        RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, publicId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
            @Override
            public void onSuccess(PublicServiceProfile profile) {
                // A null or empty profile and any error leave the page as the layout defines it,
                // with no text and no state changes.
                if (!ObjectUtils.isEmpty(profile)) {
                    // Passes the profile's own follow state.
                    setUi(profile, profile.isFollow());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Fills the header from the profile and then switches the page between its followed and
     * unfollowed layouts.
     */
    private void setUi(PublicServiceProfile profile, boolean followed) {
        mTvPublicServiceName.setText(profile.getName());
        // Inserts the target id into the str_public_service_code format string.
        mTvId.setText(String.format(getResources().getString(R.string.str_public_service_code), profile.getTargetId()));
        mTvPublicServiceDesc.setText(profile.getIntroduction());
        Glide.with(this).load(profile.getPortraitUri().toString()).apply(GlideUtils.getOptions()).into(mQvPublicServiceHead);
        // In the followed case only the add-follow button is hidden; the notify row and bottom bar
        // keep the visibility the layout gives them.
        if (followed) {
            mTvAddFollow.setVisibility(View.GONE);
            getNoticeStatus(Conversation.ConversationType.APP_PUBLIC_SERVICE, publicId);
            // Either lookup sets the switch the same way: NOTIFY checks it and any other status
            // unchecks it.
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.APP_PUBLIC_SERVICE, publicId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                        mSwitchNewInfoNotice.setChecked(true);
                    } else {
                        mSwitchNewInfoNotice.setChecked(false);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode error) {

                }
            });
            // Decodes the Base64 value from AppConfig into a string; when it contains publicId,
            // the cancel-follow button is hidden for this service.
            String puce = new String(EncodeUtils.base64Decode(AppConfig.getConfigPubliccode()));
            // contains is a substring test, so an id of "ab" also matches decoded text such as
            // "xaby".
            if (!TextUtils.isEmpty(puce) && puce.contains(publicId)) {
                mTvCancelFollow.setVisibility(View.GONE);
            }
        } else {
            // Unfollowed: only the add-follow button is shown, and the switch and bottom bar stay
            // hidden, so no notification status is sent.
            mTvAddFollow.setVisibility(View.VISIBLE);
            mLlPublicBottom.setVisibility(View.GONE);
            mRlNotify.setVisibility(View.GONE);
        }
    }

    /**
     * On success the switch keeps whatever position the user left it in; on error it is reset
     * from the stored status.
     */
    private void setNotice(Conversation.ConversationType conversationType, String targetId,
                           Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId,
                conversationNotificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.eTag(TAG, errorCode.getMessage());
                        // Re-reads the stored status so the switch goes back to what RongIM holds.
                        getNoticeStatus(conversationType, targetId);
                    }
                });
    }

    /**
     * Sets the switch from the stored status of the given conversation; on error the switch keeps
     * its current position.
     */
    private void getNoticeStatus(Conversation.ConversationType conversationType, String targetId) {
        RongIM.getInstance().getConversationNotificationStatus(conversationType, targetId,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                            mSwitchNewInfoNotice.setChecked(true);
                        } else {
                            mSwitchNewInfoNotice.setChecked(false);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_add_follow, R.id.tv_cancel_follow, R.id.tv_enter_public})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_follow:
                // On success the page takes the followed layout without reloading the profile, and
                // the switch keeps its current position until the user changes it.
                RongIM.getInstance().subscribePublicService(Conversation.PublicServiceType.APP_PUBLIC_SERVICE,
                        publicId, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                mTvAddFollow.setVisibility(View.GONE);
                                mRlNotify.setVisibility(View.VISIBLE);
                                mLlPublicBottom.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                LogUtils.eTag(TAG, errorCode.getMessage());
                            }
                        });
                break;
            case R.id.tv_cancel_follow:
                // Shows a bottom dialog built from the two strings; only the positive choice
                // starts the unsubscribe, and the negative one does nothing.
                new DialogHelper().showBottomDialog(PublicServiceInfoActivity.this, getResources().getString(R.string.str_cancel_follow), getResources().getString(R.string.str_still_follow), new DialogListener() {
                    @Override
                    public void positiveListener() {
                        RongIM.getInstance().unsubscribePublicService(Conversation.PublicServiceType.APP_PUBLIC_SERVICE,
                                publicId, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // After a successful unsubscribe, the local conversation
                                        // is cleared, any open ConversationActivity is closed, and
                                        // this page finishes. On error a message is shown.
                                        RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.APP_PUBLIC_SERVICE, publicId);
                                        if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
                                            ActivityUtils.finishActivity(ConversationActivity.class);
                                        }
                                        ToastUtils.showShort(getResources().getString(R.string.str_cancel_follow_public_success));
                                        finish();
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        LogUtils.eTag(TAG, errorCode.getMessage());
                                        ToastUtils.showShort(errorCode.getMessage());
                                    }
                                });
                    }

                    @Override
                    public void negativeListener() {

                    }
                });
                break;
            case R.id.tv_enter_public:
                // Closes any ConversationActivity already on the stack so that only the newly
                // started one remains.
                if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
                    ActivityUtils.finishActivity(ConversationActivity.class);
                }
                // The conversation title is the name currently displayed, which is the profile
                // name once setUi has run.
                RongIM.getInstance().startConversation(this,Conversation.ConversationType.APP_PUBLIC_SERVICE,
                        publicId,mTvPublicServiceName.getText().toString());
                // Finishes this page so that going back from the conversation does not return to
                // it.
                finish();
                break;
            default:
                break;
        }
    }
}
