/*
 * Shows the user's avatar, nickname and a personal QR code, and can save that code as a PNG in
 * shared external storage. initData reads the avatar URL and nickname from the believe_user_info
 * preferences. Once read permission is granted, it loads the code on an I/O thread: a previously
 * saved file wins, otherwise a new code is encoded from the user's node id. The bitmap is kept in
 * qrCodeBitmap, which the save button later writes out after asking for write permission. The
 * saved file path is public so ModifyPwdActivity can delete the file when the session ends.
 */
package com.sh.believe.module.me.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import io.reactivex.functions.Consumer;

/*

 描述： 我的二维码

*/


public class MyQrCodeActivity extends BaseActivity {

    @BindView(R.id.rl_qr_code_container)
    RelativeLayout rlQrCodeContainer;
    @BindView(R.id.qb_save_img)
    QMUIRoundButton qbSaveImg;
    /**
     * Public and static so ModifyPwdActivity.reLogin can delete the saved image; the path ends in
     * a slash so qrName can be appended directly.
     */
    public static String saveQrCodePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/believe/img/"; //我的二维码路径
    public static String qrName = "myQrCode.png";
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_my_qr_code)
    ImageView ivMyQrCode;
    private RxPermissions mRxPermissions;
    /**
     * Written on the I/O thread by initData's task and read by savaQrCode on the main thread. It
     * stays null until loading finishes, or for good if permission is denied, in which case saving
     * does nothing.
     */
    Bitmap qrCodeBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.str_my_qr_code));
        ivPhoto.setCircle(Constant.isCircleHead);

    }

    @Override
    public void initData() {
        final MyQrCodeActivity activity = MyQrCodeActivity.this;
        mRxPermissions = new RxPermissions(this);
        // Both values fall back to an empty string when the preferences hold none, so the name
        // view may stay blank.
        String headUrl = SPUtils.getInstance("believe_user_info").getString("profile_picture", "");
        String nickName = SPUtils.getInstance("believe_user_info").getString("node_name", "");
        Glide.with(this).load(headUrl).apply(GlideUtils.getOptions()).into(ivPhoto);
        tvName.setText(nickName);

        // The code is loaded only after read permission is granted, since a cached copy may be
        // read from external storage; on denial the QR view keeps whatever the layout gives it.
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(final Boolean granted) throws Exception {
                if (granted) { // Always true pre-M

                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                        @Nullable
                        @Override
                        public Bitmap doInBackground() throws Throwable {

                            String myselfNodeid = UserInfoUtils.getMyselfNodeid();
                            // A saved file takes priority over encoding, so the shown image
                            // matches the last save; reLogin deletes it when the login password
                            // changes, so the next visit encodes afresh.
                            if (FileUtils.isFileExists(saveQrCodePath + qrName)) {
                                qrCodeBitmap = ImageUtils.getBitmap(saveQrCodePath + qrName);
                            } else {
                                // Encodes a link carrying the node id at 150 dp converted to
                                // pixels; on a screen with density 3, for example, the bitmap is
                                // 450 pixels square.
                                qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode("BL://user?id=" + myselfNodeid, BGAQRCodeUtil.dp2px(activity, 150));
                            }
                            return qrCodeBitmap;
                        }

                        @Override
                        public void onSuccess(@Nullable Bitmap result) {
                            // A null result, such as a file that could not be decoded, leaves the
                            // view unchanged.
                            if (result != null) {
                                ivMyQrCode.setImageBitmap(result);
                            }
                        }
                    });

                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.qb_save_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qb_save_img:
                savaQrCode();
                break;
        }
    }

    /**
     * Saving requires mounted external storage, a loaded bitmap and write permission; a null
     * bitmap ends the method without any message.
     */
    private void savaQrCode() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showShort(getResources().getString(R.string.str_save_fail));
        } else {
            if (qrCodeBitmap != null) {
                final MyQrCodeActivity activity = MyQrCodeActivity.this;
                mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) { // Always true pre-M
                            String savePath = saveQrCodePath + qrName;
                            // On success this overwrites the same file that initData prefers, so
                            // the next visit loads it instead of encoding again.
                            if (!ImageUtils.save(qrCodeBitmap, savePath, Bitmap.CompressFormat.PNG)) {
                                ToastUtils.showShort(getResources().getString(R.string.str_save_fail));
                                return;
                            }
                            ToastUtils.showShort(getResources().getString(R.string.str_save_success));

                            // The media scanner broadcast makes the new file visible to gallery
                            // apps without waiting for a full rescan.
                            Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intentBc.setData(Uri.fromFile(new File(savePath)));
                            activity.sendBroadcast(intentBc);
                        }
                    }

                });
            }
        }
    }
}
