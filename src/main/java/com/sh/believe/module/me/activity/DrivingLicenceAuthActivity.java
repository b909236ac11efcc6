/*
 * Lets the user photograph or pick both sides of a driving licence, upload each image, enter a
 * file number and submit them for verification. Tapping a card frame records the side in mType (6
 * front, 7 reverse) and opens the photo/album chooser. onActivityResult takes the first picked
 * image, and handleImage previews it in that side's frame before upLoadFile sends it as Base64. A
 * successful upload stores that side's full URL. The submit button is re-checked after every edit
 * of the file number and every successful upload, and is enabled only when the number and both
 * URLs are non-empty. Submitting sends both URLs with the number; success saves the licence
 * status, opens AuthenticationInfoActivity and closes this screen, while any failure shows the
 * server message in a one-button dialog.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.entity.UploadFileInfo;
import com.sh.believe.module.me.bean.UserAuthInfo;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.PhotoUtils;
import com.sh.believe.view.DialogHelper;
import com.sh.believe.view.dialog.BaseDialog;
import com.sh.believe.view.dialog.CommonDialog;
import com.sh.believe.view.dialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DrivingLicenceAuthActivity extends BaseActivity {
    @BindView(R.id.iv_card_front)
    ImageView mIvCardFront;
    @BindView(R.id.fr_card_front)
    FrameLayout mFrCardFront;
    @BindView(R.id.iv_card_obverse)
    ImageView mIvCardObverse;
    @BindView(R.id.fr_card_obverse)
    FrameLayout mFrCardObverse;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.qb_submit)
    TextView mSubmit;
    @BindView(R.id.et_fileNo)
    EditText etFileNo;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_reverse)
    ImageView ivReverse;
    /**
     * Side that the next picked image belongs to. It is set only when a card frame is tapped and
     * is read later, when the picker result arrives. It stays 0 until a frame is tapped.
     */
    private int mType;
    /**
     * Replaced by each picker result; only its first element is ever used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The two URLs are set only by successful upload replies, and fileNo mirrors the edit text.
     * submitEnabled needs all three to be non-empty.
     */
    private String frontFullUrl, reverseFullUrl, fileNo;
    /**
     * Created in initData; showCameraDialog relies on it being set before any card frame is
     * tapped.
     */
    private DialogHelper mDialogHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_driving_licence_auth;
    }

    @Override
    public void initView() {
        // action 2 is the left (back) button
        mTitleBar.setOnTitleBarClickListener((view, action, extra) -> {
            if (action == 2) {
                DrivingLicenceAuthActivity.this.finish();
            }
        });
        // Runs on every edit, so clearing the number disables submit again even after both images
        // are uploaded.
        etFileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                fileNo = s.toString();
                mSubmit.setEnabled(submitEnabled());
            }
        });
    }

    @Override
    public void initData() {
        mDialogHelper = new DialogHelper();

    }

    @OnClick({R.id.fr_card_front, R.id.fr_card_obverse, R.id.qb_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fr_card_front:
                // upload type for the front side of the licence
                mType = 6;
                showCameraDialog();
                break;
            case R.id.fr_card_obverse:
                // upload type for the reverse side of the licence
                mType = 7;
                showCameraDialog();
                break;
            case R.id.qb_submit:
                drivingAuth();
                break;
        }
    }

    /**
     * Opens the chooser with the localized title and cancel text; the chosen image comes back
     * through onActivityResult.
     */
    private void showCameraDialog() {
        mDialogHelper.showCameraDialog(this,
                getResources().getString(R.string.str_take_photo_or_album),
                getResources().getString(R.string.str_cancel),
                null,
                1, true, 16, 10, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 188: picture selector request
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first entry is used, even if the result holds more.
                selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectList.get(0);
                String picPath = null;
                // A compressed image uses its compressed path; otherwise the cropped path is used.
                if (media.isCompressed() ) {
                    picPath = media.getCompressPath();
                } else {
                    picPath = media.getCutPath();
                }
                handleImage(picPath);

            }
        }
    }

    /**
     * Shows the local file at once by hiding that side's placeholder icon and loading the image
     * into its frame, then uploads it. If mType is neither 6 nor 7, nothing is previewed, but the
     * upload still runs.
     */
    private void handleImage(String imagePath) {
        if (mType == 6) {
            ivFront.setVisibility(View.GONE);
            Glide.with(this).load(imagePath).apply(GlideUtils.getOptions()).into(mIvCardFront);
        } else if (mType == 7) {
            ivReverse.setVisibility(View.GONE);
            Glide.with(this).load(imagePath).apply(GlideUtils.getOptions()).into(mIvCardObverse);
        }
        upLoadFile(imagePath);
    }

    private void upLoadFile(String imagePath) {
        final int type = mType;
        // The image is sent as a Base64 string together with the type value ImageUtils reads from
        // the file, and mType as the upload type.
        mNetModel.upLoadFile(DrivingLicenceAuthActivity.this, PhotoUtils.imageToBase64(imagePath), ImageUtils.getImageType(imagePath).getValue(), mType, true, new ModelCallback<BaseResponse<UploadFileInfo>>() {
            @Override
            public void onSuccess(BaseResponse<UploadFileInfo> data) {
                // The side is the mType of when the request was sent, so a later tap on the
                // other side does not take this reply.
                if (type == 6) {
                    frontFullUrl = data.getData().getFullurl();
                } else if (type == 7) {
                    reverseFullUrl = data.getData().getFullurl();
                }
                mSubmit.setEnabled(submitEnabled());
            }

            @Override
            public void onFailure(String message) {
                // A failed upload leaves that side's stored URL as it was, so the submit state is
                // not recomputed here.
                showAuthCompareDialog(message);
            }
        });
    }

    /**
     * Returns false if any of the three values is null or empty according to ObjectUtils.isEmpty.
     * For example, a typed number and an uploaded front side with no reverse URL yet gives false,
     * and submit stays disabled.
     */
    private boolean submitEnabled() {
        if (ObjectUtils.isEmpty(fileNo) || ObjectUtils.isEmpty(frontFullUrl) || ObjectUtils.isEmpty(reverseFullUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Sends both uploaded URLs and the file number. It runs only from the submit click, which the
     * enabled state from submitEnabled gates.
     */
    private void drivingAuth() {
        mNetModel.drivingAuth(this, frontFullUrl, reverseFullUrl, fileNo, true, new ModelCallback<BaseResponse<UserAuthInfo>>() {
            @Override
            public void onSuccess(BaseResponse<UserAuthInfo> data) {
                // A status of 1 is stored as 1 and any other status as 0, under the
                // driverlicensestatus key of the believe_user_info preferences.
                SPUtils.getInstance("believe_user_info").put("driverlicensestatus", data.getData().getStatus() == 1 ? 1 : 0);
                AuthenticationInfoActivity.actionStart(DrivingLicenceAuthActivity.this, 2);
                ToastUtils.showShort(data.getMessage());
                // Closing happens after AuthenticationInfoActivity is started, so the user lands
                // there rather than back on this form.
                finish();
            }

            @Override
            public void onFailure(String message) {
                showAuthCompareDialog(message);
            }
        });
    }

    /**
     * Shared by upload and submit failures. The dialog puts the message in tv_content, and its
     * tv_positive button only dismisses it.
     */
    private void showAuthCompareDialog(String message) {
        CommonDialog dialog = new CommonDialog();
        dialog.setLayoutId(R.layout.dialog_driving_auth_prompt);
        dialog.setConvertListener(new BaseDialog.CoCustomerListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseDialog dialog) {
                holder.setText(R.id.tv_content, message);
                holder.setOnClickListener(R.id.tv_positive, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager());
    }
}
