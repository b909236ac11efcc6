/*
 * Runs the add-friend screen. Each bound view's click goes through onViewClicked, which opens
 * search, my QR code or phone contacts, opens the QR scanner once permissions are granted, or
 * shows an invite dialog. The invite dialog lays a blurred snapshot of the current window behind a
 * grid of four channels. Three channels go through umShare to the share SDK, which reports the
 * outcome to mUMShareListener. The fourth opens the SMS invite screen. umShare builds its link
 * from inviteurl, which initData decodes from the app config, so sharing depends on initData
 * having run first.
 */
package com.sh.believe.module.addressbook.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.module.addressbook.adapter.InviteFriendAdapter;
import com.sh.believe.module.addressbook.bean.AddressBookHeadBean;
import com.sh.believe.module.chat.activity.QrcodeScanActivity;
import com.sh.believe.module.chat.activity.SearchActivity;
import com.sh.believe.module.me.activity.MyQrCodeActivity;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.BlurBitmap;
import com.sh.believe.util.UserInfoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AddFriendActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.qll_search_phone)
    QMUIRoundLinearLayout qllSearchPhone;
    @BindView(R.id.iv_my_qr_code)
    ImageView ivMyQrCode;
    @BindView(R.id.ctl_scan)
    ConstraintLayout ctlScan;
    @BindView(R.id.ctl_contact)
    ConstraintLayout ctlContact;
    @BindView(R.id.iv_invite_friend)
    ImageView mIvInvite;

    /**
     * Created in initData. Only the scan button uses it, to ask for camera and storage permissions
     * before opening the scanner.
     */
    private RxPermissions mRxPermissions;
    private static final int SCAN_ADD_FRIEND_REQUEST_CODE = 0x65;
    private String TAG = "AddFriendActivity.class";
    /**
     * Receives the outcome of every share started by umShare. Start and result are ignored, while
     * cancel and error each show a toast.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {}

        @Override
        public void onResult(SHARE_MEDIA share_media) {}

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            try {
                // Keeps only the digits of the message, in order. For example, "code 2008" gives
                // "2008", but "error 2008 at 3" gives "20083" and falls to the generic failure
                // toast. A null message makes the matcher throw, and the catch below logs it.
                String trim = Pattern.compile("[^0-9]").matcher(throwable.getMessage()).replaceAll("").trim();
                // With the code 2008, only the WeChat, WeChat Moments and QQ platforms get the
                // not-installed toast naming their app; any other platform shows nothing.
                if (trim.equals("2008")) {
                    if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall), getResources().getString(R.string.str_we_chat)));
                    } else if (share_media == SHARE_MEDIA.QQ) {
                        ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall), getResources().getString(R.string.str_qq)));
                    }
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.str_share_fail));
                }
            } catch (Exception e) {
                // Catches failures in the parsing or toasts above, so an odd error message is only
                // logged.
                LogUtils.eTag(e.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort(getResources().getString(R.string.str_share_cancel));
        }
    };
    /**
     * Link prefix that umShare appends the user's node code to; stays null until initData runs.
     */
    private String inviteurl;

    @Override
    public void initView() {
        // Binding must happen first, because the fields and click routing used by the rest of the
        // screen come from it.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.isFullScreen(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    public void initData() {
        mRxPermissions = new RxPermissions(this);
        // Decodes the configured invite prefix once as Base64 into a string; every share reuses
        // this value.
        inviteurl = new String(EncodeUtils.base64Decode(AppConfig.getConfigInviteurl()));
    }

    @OnClick({R.id.tv_back, R.id.qll_search_phone, R.id.iv_my_qr_code, R.id.ctl_contact, R.id.ctl_scan, R.id.iv_invite_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.qll_search_phone:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.iv_my_qr_code:
                startActivity(new Intent(this, MyQrCodeActivity.class));
                break;
            case R.id.ctl_contact:
                startActivity(new Intent(this, PhoneContactActivity.class));
                break;
            case R.id.ctl_scan:
                //获取摄像头权限与读取存储权限
                mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    // RxPermissions emits true here only when both camera and storage are granted;
                    // otherwise only the denial toast is shown.
                    if (aBoolean) {
                        startActivity(new Intent(this, QrcodeScanActivity.class));
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.str_camera_permission_deny));
                    }
                });
                break;
            case R.id.iv_invite_friend:
                inviteFriendDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish shares that return to this
        // activity from the platform apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 弹出消息对话框
     */
    private void showMessageDialog(String showContent, String textContent, String btnContent,
            boolean isOpenWeb) {
        // The cancel action only dismisses. The second action either opens textContent as a web
        // address in WebActivity or copies it as plain text to the clipboard, chosen by isOpenWeb.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(showContent)
                .setMessage(textContent)
                .addAction(getResources().getString(R.string.str_cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(btnContent, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (isOpenWeb) {
                            Intent intent = new Intent(AddFriendActivity.this, WebActivity.class);
                            intent.putExtra("intent_to_web_activity_url", textContent);
                            startActivity(intent);
                        } else {
                            //获取剪贴板管理器
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", textContent);
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                        }
                    }
                })
                .show();
    }

    /***
     * 界面窗口截图，截当前窗口图像，生成模糊bitmap作为对话框背景。
     */
    private void inviteFriendDialog() {
        Dialog mInviteFriendDialog = new Dialog(this, R.style.SquareEntranceDialogStyle);
        Window mMWindow = mInviteFriendDialog.getWindow();
        Bitmap blurBitmp = null;
        // When the dialog has no window, no snapshot is taken, blurBitmp stays null and the dialog
        // keeps its style background.
        if (mMWindow != null) {
            long startTime = System.currentTimeMillis();
            View decorView = getWindow().getDecorView();
            decorView.setDrawingCacheEnabled(true);
            // Destroying before rebuilding forces a new capture of what is on screen now, not an
            // older cached frame.
            decorView.destroyDrawingCache();
            decorView.buildDrawingCache();
            Bitmap bitmap = decorView.getDrawingCache();
            // Both logs measure from the same startTime, so the second figure includes the capture
            // time as well as the blur.
            Log.d(TAG, "getDrawingCache take away:" + (System.currentTimeMillis() -
                    startTime) + "ms");
            blurBitmp = BlurBitmap.blur(this, bitmap);
            Log.d(TAG, "blur take away:" + (System.currentTimeMillis() -
                    startTime) + "ms");
            Drawable drawable = new BitmapDrawable(getResources(), blurBitmp);
            mMWindow.setBackgroundDrawable(drawable);
            // The captured frame is recycled once the blurred drawable has been set; the blurred
            // bitmap is freed later in onDismiss.
            bitmap.recycle();
        }

        // Final copy so the dismiss listener can capture the bitmap; it is null when no window was
        // available.
        final Bitmap blurBg = blurBitmp;
        mInviteFriendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Guards against both the null case and a second recycle of the same bitmap.
                if (!(blurBg == null) && !blurBg.isRecycled()) {
                    blurBg.recycle();
                }
            }
        });
        View view = View.inflate(this, R.layout.dialog_invite_friend, null);
        ImageView mIvDeleteDialog = view.findViewById(R.id.iv_invite_delete);
        RecyclerView mRyInvite = view.findViewById(R.id.ry_invite_type);
        // Three columns, so the four channels show as a row of three and a second row holding only
        // the SMS entry.
        mRyInvite.setLayoutManager(new GridLayoutManager(this, 3));
        // Parallel arrays whose index order must match the positions handled in onItemClick below;
        // the loop reads descString by iconId's length.
        int[] iconId = new int[]{R.drawable.invite_weichat, R.drawable.invite_friendcircle, R.drawable.invite_qq, R.drawable.invite_note};
        String[] descString = new String[]{getResources().getString(R.string.str_we_chat), getResources().getString(R.string.str_friend_cicler), getResources().getString(R.string.str_qq), getResources().getString(R.string.str_sms)};
        List<AddressBookHeadBean> mDatas = new ArrayList<>();
        for (int i = 0; i < iconId.length; i++) {
            AddressBookHeadBean mInviteBean = new AddressBookHeadBean();
            mInviteBean.setIcon(iconId[i]);
            mInviteBean.setDesc(descString[i]);
            // Every entry is flagged for white text, to sit on the blurred background.
            mInviteBean.setWhiteText(true);
            mDatas.add(mInviteBean);
        }
        InviteFriendAdapter mIntiveFriendAdapter = new InviteFriendAdapter(R.layout.item_invite_friend, mDatas);
        mRyInvite.setAdapter(mIntiveFriendAdapter);
        mIntiveFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //友盟分享界面在那个activity 执行及那个activity 的onActivityResult
                mInviteFriendDialog.dismiss();
                // Positions follow the array order above: 0 WeChat, 1 Moments, 2 QQ, 3 SMS. Any
                // other position does nothing.
                switch (position) {
                    case 0:
                        //分享到微信聊天界面
                        umShare(SHARE_MEDIA.WEIXIN);
                        break;
                    case 1:
                        //分享到微信朋友圈
                        umShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 2:
                        //分享到手机QQ
                        umShare(SHARE_MEDIA.QQ);
                        break;
                    case 3:
                        //短信邀请朋友
                        Intent intent = new Intent(AddFriendActivity.this, SMSInviteFriendActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
        // The close icon only dismisses; the dismiss listener then frees the blurred background.
        mIvDeleteDialog.setOnClickListener(v -> mInviteFriendDialog.dismiss());
        mInviteFriendDialog.setContentView(view);
        mInviteFriendDialog.show();
    }

    /**
     * 分享
     *
     * @param platform
     */
    private void umShare(SHARE_MEDIA platform) {
        //构造分享内容
        String getMyselfNodecode = UserInfoUtils.getMyselfNodecode();
        String myselfNodename = UserInfoUtils.getMyselfNodename();
        // Plain concatenation: a prefix "P" and node code "123" give "P123". A null prefix becomes
        // the text "null" followed by the code.
        String shareInviteUrl = inviteurl + getMyselfNodecode;
        UMWeb web = new UMWeb(shareInviteUrl);
        String title = getResources().getString(R.string.str_believe_web_share_title);
        web.setTitle(title);
        String desc = getResources().getString(R.string.str_believe_web_share_descriptor);
        // The user's node name fills the placeholder in the share description resource.
        web.setDescription(String.format(desc, myselfNodename));
        web.setThumb(new UMImage(AddFriendActivity.this, R.drawable.icon_square));
        // The result of this share arrives in mUMShareListener.
        new ShareAction(AddFriendActivity.this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(mUMShareListener)
                .share();
    }

}
