/*
 * Shows a three-column grid of invite targets and either shares an invite link through the UMeng
 * share SDK or opens the SMS invite page. initData decodes the invite link prefix from AppConfig,
 * builds one grid item per icon and label, and routes clicks by position. umShare appends the
 * user's node code to that prefix and starts a share whose outcome reaches mUMShareListener.
 * onActivityResult forwards results to UMShareAPI so the SDK can report back.
 */
package com.sh.believe.module.addressbook.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.adapter.InviteFriendAdapter;
import com.sh.believe.module.addressbook.bean.AddressBookHeadBean;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.UserInfoUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 邀请好友页面
 */

public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ry_invite_type)
    RecyclerView mRyInviteType;
    @BindView(R.id.qrl_tip)
    QMUIRoundLinearLayout mTip;

    /**
     * Base64-decoded invite link prefix, set in initData; umShare appends the user's node code to
     * it.
     */
    private String inviteurl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // White status bar in light mode, so the status icons are drawn dark and stay visible.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void initData() {
        //邀请链接（配置中为Base64编码）
        inviteurl = new String(EncodeUtils.base64Decode(AppConfig.getConfigInviteurl()));
        // Three columns for four entries gives a full first row and a single item on the second.
        mRyInviteType.setLayoutManager(new GridLayoutManager(this, 3));
        // iconIds and descs are parallel arrays. Index i pairs an icon with its label and also
        // fixes the click position handled in the switch below, so reordering one means reordering
        // the other and the switch. The loop runs over iconIds.length, so a shorter descs would
        // throw ArrayIndexOutOfBoundsException.
        int[] iconIds = new int[]{R.drawable.invite_weichat, R.drawable.invite_friendcircle, R.drawable.invite_qq,
                R.drawable.invite_note};
        String[] descs = new String[]{this.getResources().getString(R.string.str_we_chat),
                this.getResources().getString(R.string.str_friend_cicler),
                this.getResources().getString(R.string.str_qq)
                , this.getResources().getString(R.string.str_sms)};
        List<AddressBookHeadBean> data = new ArrayList<>();
        for (int i = 0; i < iconIds.length; i++) {
            AddressBookHeadBean addressBookHeadBean = new AddressBookHeadBean();
            addressBookHeadBean.setIcon(iconIds[i]);
            addressBookHeadBean.setDesc(descs[i]);
            addressBookHeadBean.setWhiteText(false);
            data.add(addressBookHeadBean);
        }
        InviteFriendAdapter adapter = new InviteFriendAdapter(R.layout.item_invite_friend, data);
        mRyInviteType.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first three positions go through the share SDK; position 3 opens a
                // separate activity, and any other position is ignored.
                switch (position) {
                    case 0://微信好友
                        umShare(SHARE_MEDIA.WEIXIN);
                        break;
                    case 1://微信朋友圈
                        umShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 2://QQ
                        umShare(SHARE_MEDIA.QQ);
                        break;
                    case 3://短信
                        Intent intent = new Intent(InviteFriendActivity.this, SMSInviteFriendActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });

    }

    /**
     * mUMShareListener is declared below but is set while the activity is constructed, so it
     * exists before any click can reach this method.
     */
    private void umShare(SHARE_MEDIA shareMedia) {
        String myselfNodecode = UserInfoUtils.getMyselfNodecode();
        String myselfNodename = UserInfoUtils.getMyselfNodename();
        // The link is the decoded prefix followed by the node code: prefix "P" and code "A1" give
        // "PA1". The user's node name is put into the description through String.format.
        UMWeb web = new UMWeb(inviteurl + myselfNodecode);
        web.setTitle(getResources().getString(R.string.str_believe_web_share_title));//标题
        web.setDescription(String.format(getResources().getString(R.string.str_believe_web_share_descriptor),
                myselfNodename));
        web.setThumb(new UMImage(InviteFriendActivity.this, R.drawable.icon_square));  //缩略图
        // The outcome comes back through mUMShareListener, not as a return value.
        new ShareAction(InviteFriendActivity.this)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(mUMShareListener)
                .share();
    }

    /**
     * 分享回调
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // A successful share shows nothing; only errors and cancellation produce a toast.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            try {
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(throwable.getMessage());
                String errorCode = matcher.replaceAll("").trim();
                // Code 2008 shows the str_app_uninstall text, filled with the WeChat label for
                // either WeChat target or the QQ label for QQ. For any other platform with that
                // code, no toast appears.
                if (errorCode.equals("2008")) {
                    if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        ToastUtils.showShort(String.format(InviteFriendActivity.this.getResources().getString(R.string.str_app_uninstall),
                                InviteFriendActivity.this.getResources().getString(R.string.str_we_chat)));
                    } else if (share_media == SHARE_MEDIA.QQ) {
                        ToastUtils.showShort(String.format(InviteFriendActivity.this.getResources().getString(R.string.str_app_uninstall),
                                InviteFriendActivity.this.getResources().getString(R.string.str_qq)));
                    }
                } else {
                    ToastUtils.showShort(InviteFriendActivity.this.getResources().getString(R.string.str_share_fail));
                }
            } catch (Exception e) {
                // A null error message makes pattern.matcher throw NullPointerException. It lands
                // here and is only logged, so no toast is shown.
                LogUtils.eTag(e.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort(InviteFriendActivity.this.getResources().getString(R.string.str_share_cancel));
        }
    };

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Platform apps return to this activity through onActivityResult, and passing the result
        // to UMShareAPI lets the SDK deliver the outcome to mUMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
