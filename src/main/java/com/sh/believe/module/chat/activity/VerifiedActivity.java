/*
 * Runs real-name verification: the user photographs both sides of an identity card, then passes a
 * face-liveness check whose image is compared with the front-card photo before everything is
 * submitted. Each card photo comes back through onActivityResult and is shown, base64-encoded and
 * uploaded, with mType telling handleImage and upLoadFile which slot it fills. Submit opens the
 * liveness screen under request code 10000, and its best image goes to faceCompare. A score of at
 * least 70 sets mType to 0, so the upload that follows ends in userAuth. The card uploads supply
 * the name, number and URLs that decide whether submit is enabled.
 */
package com.sh.believe.module.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.sh.believe.baidufp.OfflineFaceLivenessActivity;
import com.sh.believe.entity.UploadFileInfo;
import com.sh.believe.module.me.activity.AuthenticationInfoActivity;
import com.sh.believe.module.me.activity.BindPcnActivity;
import com.sh.believe.module.me.bean.UserAuthInfo;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.PhotoUtils;
import com.sh.believe.view.DialogHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证
 **/

public class VerifiedActivity extends BaseActivity {

  @BindView(R.id.titleBar)
  TitleBar mTitleBar;

  @BindView(R.id.iv_card_front)
  ImageView mIvCardFront;

  @BindView(R.id.fr_card_front)
  FrameLayout mFrCardFront;

  @BindView(R.id.iv_card_obverse)
  ImageView mIvCardObverse;

  @BindView(R.id.fr_card_obverse)
  FrameLayout mFrCardObverse;

  @BindView(R.id.tv_name)
  TextView mTvName;

  @BindView(R.id.tv_input_name)
  TextView mTvInputName;

  @BindView(R.id.tv_number)
  TextView mTvNumber;

  @BindView(R.id.tv_input_number)
  TextView mTvInputNumber;

  @BindView(R.id.qb_submit)
  TextView mSubmit;

  /**
   * Placeholder icons inside the two card frames; handleImage hides the matching one once a photo
   * for that side is chosen.
   */
  @BindView(R.id.iv_front)
  ImageView ivFront;
  @BindView(R.id.iv_reverse)
  ImageView ivReverse;

  /**
   * Both are created in initData, and showCameraDialog and faceGather use them directly.
   */
  private DialogHelper mDialogHelper;
  private RxPermissions mRxPermissions;

  /**
   * Slot for the next image: 1 is the front of the card, 2 the back, 0 the face image. It is set
   * before the photo dialog opens or after a passing face score, and read when the picture
   * returns.
   */
  private int mType;

  /**
   * Replaced on each picker result; only its first item is used.
   */
  private List<LocalMedia> selectList = new ArrayList<>();

  /**
   * Holds the base64 text of the front-card photo, set in handleImage; faceCompare sends it as the
   * reference image, so it stays null until a front photo is picked.
   */
  private String frontImgPath;
  private String facePath;

  private String mName;
  private String mNumber;

  /**
   * Last comparison score, kept even when it fails; userAuth sends it as text, e.g. 85.0 becomes
   * "85.0".
   */
  private double compareScore;

  /**
   * Server URLs of the front, back and face images, filled one at a time by upLoadFile callbacks;
   * userAuth sends all three.
   */
  private String frontFullUrl;
  private String reverseFullUrl;
  private String handFullUrl;

  @Override
  public int getLayoutId() {
    return R.layout.activity_verified;
  }

  @Override
  public void initView() {
    mTitleBar.setOnTitleBarClickListener((view, action, extra) -> {
      if (action == 2) {
        finish();
      }
    });
  }

  @Override
  public void initData() {
    mDialogHelper = new DialogHelper();
    mRxPermissions = new RxPermissions(this);
  }

  @OnClick({R.id.fr_card_front, R.id.fr_card_obverse, R.id.qb_submit, R.id.tv_bindPcnVerify})
  public void onViewClicked(View view) {
    // The side is recorded in mType before the dialog opens, because the picked image comes back
    // later through onActivityResult with no side attached.
    switch (view.getId()) {
      case R.id.fr_card_front: //正面照片
        mType = 1;
        showCameraDialog();
        break;
      case R.id.fr_card_obverse: //反面照片
        mType = 2;
        showCameraDialog();
        break;
      case R.id.qb_submit: //提交信息
        faceGather();
        break;
      case R.id.tv_bindPcnVerify:
        startActivity(new Intent(this, BindPcnActivity.class));
        finish();
        break;
      default:
        break;
    }
  }

  private void faceGather() {
    // The single boolean is true only if both camera and storage are granted; a denial does
    // nothing, while an error from the request shows the camera-permission toast.
    mRxPermissions.request(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe(aBoolean -> {
          if (aBoolean) {
            // This request code must match the case in onActivityResult that reads the liveness
            // image.
            startActivityForResult(new Intent(VerifiedActivity.this,
                OfflineFaceLivenessActivity.class), 10000);
          }
        }, throwable -> ToastUtils.showShort(VerifiedActivity.this.getString(R.string.permission_camera)));
  }

  private void showCameraDialog() {
    mDialogHelper.showCameraDialog(this,
        getResources().getString(R.string.str_take_photo_or_album),
        getResources().getString(R.string.str_cancel), null, 1,
        true, 16,
        10, 10);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results that are not OK are ignored entirely, so mType keeps its value until the next pick.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST:
          selectList = PictureSelector.obtainMultipleResult(data);
          // Takes the compressed file if the picker compressed the image, otherwise the cropped
          // file; this one path drives the preview, the encoding and the upload.
          LocalMedia localMedia = selectList.get(0);
          String path = localMedia.isCompressed() ? localMedia.getCompressPath() :
              localMedia.getCutPath();
          handleImage(path);
          break;
        case 10000:
          // The liveness result must carry a non-empty bestimage_path; without it, no comparison
          // is made.
          if (data == null) {
            return;
          }
          facePath = data.getStringExtra("bestimage_path");
          if (TextUtils.isEmpty(facePath)) {
            ToastUtils.showShort(VerifiedActivity.this.getString(R.string.face_getLivePath_null));
            return;
          }
          faceCompare(facePath);
          break;
        default:
          break;
      }

    }
  }

  /**
   * 人脸比对
   */
  private void faceCompare(String path) {
    showLoading("");
    mNetModel.faceCompare(frontImgPath, PhotoUtils.imageToBase64(path),
        new ModelCallback<Double>() {
          @Override
          public void onSuccess(Double score) {
            dissmissDialog();
            compareScore = score;
            // For example, 72.5 passes and uploads the face image, while 69.9 only shows the
            // comparison-failed toast.
            if (compareScore >= 70) {
              // With mType at 0, upLoadFile treats this upload as the face image, and its success
              // triggers userAuth.
              mType = 0;
              upLoadFile(path);
            } else {
              ToastUtils.showShort(VerifiedActivity.this.getString(R.string.face_comparison_fail));
            }

          }

          @Override
          public void onFailure(String error) {
            dissmissDialog();
            ToastUtils.showShort(error);
          }
        });
  }

  /**
   * 用户认证
   */
  private void userAuth() {
    mNetModel.userAuth(this, frontFullUrl, reverseFullUrl, handFullUrl,
        String.valueOf(compareScore),
        true, new ModelCallback<BaseResponse<UserAuthInfo>>() {
          @Override
          public void onSuccess(BaseResponse<UserAuthInfo> baseResponse) {
            // Stores 1 under isconfrmed when the returned status is 5 or 1, and 0 otherwise; e.g.
            // status 5 gives 1 and status 3 gives 0.
            SPUtils.getInstance("believe_user_info").put("isconfrmed",
                baseResponse.getData().getStatus() == 5 ||
                    baseResponse.getData().getStatus() == 1 ? 1 : 0);
            AuthenticationInfoActivity.actionStart(VerifiedActivity.this, 1);
            finish();
          }

          @Override
          public void onFailure(String error) {
            ToastUtils.showShort(error);
          }
        });
  }

  private void handleImage(String path) {
    // Only the front photo's base64 is kept, for the face comparison; the back is only shown. Both
    // sides are then uploaded below.
    if (mType == 1) {
      frontImgPath = PhotoUtils.imageToBase64(path);
      ivFront.setVisibility(View.GONE);
      Glide.with(this)
          .load(path)
          .apply(GlideUtils.getOptions())
          .into(mIvCardFront);

    } else if (mType == 2) {
      ivReverse.setVisibility(View.GONE);
      Glide.with(this)
          .load(path)
          .apply(GlideUtils.getOptions())
          .into(mIvCardObverse);
    }
    upLoadFile(path);
  }

  /**
   * 上传身份照片
   */
  private void upLoadFile(String path) {
    final int type = mType;
    // The image is sent as base64 together with its detected format and the slot number.
    mNetModel.upLoadFile(this, PhotoUtils.imageToBase64(path), ImageUtils.getImageType(path).getValue(), mType, true,
        new ModelCallback<BaseResponse<UploadFileInfo>>() {
          @Override
          public void onSuccess(BaseResponse<UploadFileInfo> info) {
            // The slot is taken from mType when the upload started, so a later change does not
            // send this result to another slot.
            if (type == 0) {
              // A successful face upload is the last step before authentication, so userAuth
              // starts at once with all three URLs.
              handFullUrl = info.getData().getFullurl();
              userAuth();
            } else if (type == 1) {
              frontFullUrl = info.getData().getFullurl();
              // The front-card response also carries the recognised name and card number, which
              // fill the two text fields and count toward enabling submit.
              mName = info.getData().getIdentcard().getName();
              mNumber = info.getData().getIdentcard().getId_card_number();
              mTvInputName.setText(mName);
              mTvInputNumber.setText(mNumber);
            } else if (type == 2) {
              reverseFullUrl = info.getData().getFullurl();
            }
            // Checked again after every successful upload, so the button turns on as soon as the
            // last required piece arrives.
            mSubmit.setEnabled(submitEnabled());
          }

          @Override
          public void onFailure(String error) {
            ToastUtils.showShort(error);
          }
        });

  }

  /**
   * 判断提交按钮是否可用
   */
  private boolean submitEnabled() {
    // Needs the name, the number and both card URLs; the face URL is not required because it is
    // only produced after submit is pressed. E.g. if the front is uploaded but not the back,
    // reverseFullUrl is empty and submit stays disabled.
    return !ObjectUtils.isEmpty(mName) && !ObjectUtils.isEmpty(mNumber)
        && !ObjectUtils.isEmpty(frontFullUrl) && !ObjectUtils.isEmpty(reverseFullUrl);
  }
}
