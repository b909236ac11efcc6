/*
 * Runs a three-step chain, each step started from the previous step's success. A PCN account and
 * password fetch the ID-card front picture; a liveness capture screen returns a face image; that
 * image is uploaded and submitted with the card picture for authentication. The account, the
 * encoded password and the card URL are kept in fields between steps, so onActivityResult relies
 * on getCardPic having succeeded first. Each failure ends the chain with a toast and leaves the
 * user on this screen.
 */
package com.sh.believe.module.me.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.baidufp.OfflineFaceLivenessActivity;
import com.sh.believe.entity.UploadFileInfo;
import com.sh.believe.module.me.bean.PcnUserAuthBean;
import com.sh.believe.module.me.bean.UserAuthInfo;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.util.PhotoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * PCN 实名认证：用已实名的 PCN 账号取得其身份证照片，人脸采集后提交认证
 */
public class BindPcnActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult to pick out the face capture result.
     */
    private static final int REQUEST_FACE = 10000;

    private EditText etAccount;
    private EditText etPwd;
    private RxPermissions mRxPermissions;
    /**
     * Set in getCardPic and reused unchanged by userAuthByPcn, so both calls send the same
     * credentials.
     */
    private String pcnNodeCode;
    private String pcnPwd;
    /**
     * Stays null until the card lookup returns a picture; faceGather is only reached after it is
     * set.
     */
    private String cardFrontUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_pcn;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener((view, clickType, title) -> {
            // Only clickType 2 closes the screen; other title bar clicks are ignored.
            if (clickType == 2) {
                finish();
            }
        });
        etAccount = findViewById(R.id.et_pcn_account);
        etPwd = findViewById(R.id.et_pcn_pwd);
        findViewById(R.id.tv_pcn_submit).setOnClickListener(v -> getCardPic());
    }

    @Override
    public void initData() {
        // Created here and first used only after the card lookup succeeds.
        mRxPermissions = new RxPermissions(this);
    }

    /**
     * 取 PCN 账号的身份证正面照片，成功后进入人脸采集
     */
    private void getCardPic() {
        // The account is trimmed before the empty check, so spaces alone count as empty.
        String account = etAccount.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are sent as part of it.
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(getString(R.string.s7_pcn_account_hint));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(getString(R.string.str_pwd_not_empty));
            return;
        }
        pcnNodeCode = account;
        // 与本应用其它密码字段一样以 base64 发送
        pcnPwd = EncodeUtils.base64Encode2String(pwd.getBytes());
        mNetModel.getUserIDCardFrontPicFromPcn(this, pcnNodeCode, pcnPwd, true,
                new ModelCallback<BaseResponse<PcnUserAuthBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PcnUserAuthBean> response) {
                        PcnUserAuthBean bean = response.getData();
                        // A null payload or an empty picurl1 counts as an account with no card
                        // picture, and the chain stops here.
                        if (bean == null || ObjectUtils.isEmpty(bean.getPicurl1())) {
                            ToastUtils.showShort(getString(R.string.s7_pcn_no_card));
                            return;
                        }
                        cardFrontUrl = bean.getPicurl1();
                        faceGather();
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                });
    }

    private void faceGather() {
        // Both permissions must be granted. If either is refused, nothing happens; the toast shows
        // only when the permission request itself errors.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(agree -> {
                    if (agree) {
                        // Started for a result so that the image path comes back to
                        // onActivityResult.
                        startActivityForResult(new Intent(this, OfflineFaceLivenessActivity.class), REQUEST_FACE);
                    }
                }, throwable -> ToastUtils.showShort(getString(R.string.permission_camera)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also ignores a cancelled capture and one that returned no Intent.
        if (requestCode != REQUEST_FACE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The capture screen returns the file path of its chosen image under this extra.
        String facePath = data.getStringExtra("bestimage_path");
        if (TextUtils.isEmpty(facePath)) {
            ToastUtils.showShort(getString(R.string.face_getLivePath_null));
            return;
        }
        // 活体照片先上传（imageactiontype 0 为人脸照），再用其地址提交认证
        mNetModel.upLoadFile(this, PhotoUtils.imageToBase64(facePath), ImageUtils.getImageType(facePath).getValue(), 0, true,
                new ModelCallback<BaseResponse<UploadFileInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UploadFileInfo> info) {
                        // The uploaded face's full URL becomes the living picture for the final
                        // call.
                        userAuthByPcn(info.getData().getFullurl());
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                });
    }

    private void userAuthByPcn(String livingPicUrl) {
        mNetModel.userAuthByPCN(this, pcnNodeCode, pcnPwd, cardFrontUrl, livingPicUrl, true,
                new ModelCallback<BaseResponse<UserAuthInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserAuthInfo> baseResponse) {
                        // 与实名认证页相同：状态 1 或 5 记为已认证
                        int status = baseResponse.getData().getStatus();
                        SPUtils.getInstance("believe_user_info").put("isconfrmed", status == 5 || status == 1 ? 1 : 0);
                        // Opens the authentication info screen with argument 1 and closes this
                        // one, so going back does not return to the form.
                        AuthenticationInfoActivity.actionStart(BindPcnActivity.this, 1);
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                });
    }
}
