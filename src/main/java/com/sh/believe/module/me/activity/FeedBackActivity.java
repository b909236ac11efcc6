/*
 * Shows a feedback form with a description, a phone field and a four-column grid of up to four
 * chosen images, and on commit it uploads the images and posts the feedback. The grid's list
 * mDatas mirrors selectList plus one empty LocalMedia that acts as the add tile. Tapping that tile
 * opens the gallery picker, tapping a chosen image opens a preview, and the picker result in
 * onActivityResult rebuilds both lists. A commit runs upLoadImage and then commitFeedBack: each
 * image is sent as Base64 through uploadFile, the returned URLs are joined with commas and passed
 * to createFeedBack, and a successful result swaps the form for the success layout.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.entity.UploadFileInfo;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.me.adapter.FeedBackAddPhotoAdapter;
import com.sh.believe.network.ExceptionHandle;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.util.GlideEngine;
import com.sh.believe.util.PhotoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {


  /**
   * 预览回调
   */
  private static final int REQUEST_PREVIEW = 1000;

  @BindView(R.id.titleBar)
  TitleBar titleBar;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.et_description)
  EditText etDescription;
  @BindView(R.id.rv_photo)
  RecyclerView rvPhoto;
  @BindView(R.id.tv_addPhotoCount)
  TextView tvAddPhotoCount;
  @BindView(R.id.tv_commit)
  TextView tvCommit;
  @BindView(R.id.cl_content)
  ConstraintLayout clContent;
  @BindView(R.id.ll_success)
  LinearLayout llSuccess;

  private FeedBackAddPhotoAdapter mAdapter;
  /**
   * Images currently chosen. The list is handed back to the picker so that it opens with them
   * preselected, and it is the list that gets uploaded.
   */
  private List<LocalMedia> selectList = new ArrayList<>();
  /**
   * Items shown by the adapter: the chosen images followed by one empty LocalMedia, whose missing
   * path marks it as the add slot. The images sit at the same indexes as in selectList, and the
   * delete and preview handlers rely on that.
   */
  private List<LocalMedia> mDatas = new ArrayList<>();

  /**
   * Grid position of the item or child view tapped last.
   */
  private int mPosition;

  /**
   * Number of successful uploads in the current submit. It reaches selectList.size() when all URLs
   * have arrived, and it is reset to 0 on completion, on a bad result or on an error.
   */
  private int requestNetNum = 0;

  /**
   * Subscription of the running upload stream. It is kept so that it can be cancelled on a bad
   * result and when the activity is destroyed.
   */
  private Disposable mUploadDisposable;


  @Override
  public int getLayoutId() {
    return R.layout.activity_feed_back;
  }

  @Override
  public void initView() {
    // A title bar click reported at position 2 closes the screen; other positions are ignored.
    titleBar.setOnTitleBarClickListener((view, position, title) -> {
      if (position == 2) {
        finish();
      }
    });
    initRecycleView();
  }

  private void initRecycleView() {
    mAdapter = new FeedBackAddPhotoAdapter(R.layout.item_feed_back_photo);
    rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
    rvPhoto.setAdapter(mAdapter);
    // The list starts with only the empty add slot, so the grid first shows a single add tile
    // while selectList stays empty.
    mDatas.add(0, new LocalMedia());
    mAdapter.setNewData(mDatas);
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      mPosition = position;
      // An item without a path is the add slot; an item with a path is a chosen image.
      if (ObjectUtils.isEmpty(mDatas.get(mPosition).getPath())) {
        // Opens the gallery for 1 to 4 images, with compression on and the current selectList
        // preselected. The result arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(FeedBackActivity.this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_WeChat_style)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .isWeChatStyle(true)
            .maxSelectNum(4)
            .minSelectNum(1)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.MULTIPLE)
            .previewImage(true)
            .previewVideo(true)
            .enablePreviewAudio(false)
            .isCamera(true)
            .isZoomAnim(true)
            .enableCrop(false)
            .compress(true)
            .cutOutQuality(10)
            .minimumCompressSize(100)
            .synOrAsy(true)
            .hideBottomControls(false)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(false)
            .showCropFrame(false)
            .showCropGrid(false)
            .openClickSound(false)
            .selectionMedia(selectList)// 是否传入已选图片
            .forResult(PictureConfig.CHOOSE_REQUEST);
      } else {
        // Previews the chosen images, starting at the tapped one. The position indexes selectList
        // directly because the images come before the add slot in mDatas.
        PictureSelector.create(FeedBackActivity.this)
            .themeStyle(R.style.picture_WeChat_style)
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .isNotPreviewDownload(true)// 预览图片长按是否可以下载
            .loadImageEngine(GlideEngine.createGlideEngine())
            .openExternalPreview(position, selectList);
      }
    });
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mPosition = position;
        if (view.getId() == R.id.iv_delete) { // 删除
          // The same index is removed from both lists to keep them aligned. For example, with
          // mDatas [A, B, add], deleting position 0 leaves selectList [B] and mDatas [B, add], and
          // the counter then shows 1.
          selectList.remove(mPosition);
          mDatas.remove(mPosition);
          tvAddPhotoCount.setText(getString(R.string.feedBack_photo_num, selectList.size()));
          mAdapter.notifyDataSetChanged();
        }
      }
    });

  }

  @Override
  public void initData() {
  }

  @Override
  protected void onDestroy() {
    // Cancels a pending upload so that its callbacks do not touch the dialog or the views after
    // the activity is gone.
    if (mUploadDisposable != null) {
      mUploadDisposable.dispose();
    }
    super.onDestroy();
  }


  @OnClick({R.id.tv_close, R.id.tv_commit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_close:
        finish();
        break;
      case R.id.tv_commit:
        upLoadImage();
        break;
    }
  }

  private void upLoadImage() {
    // With no images, the feedback is posted at once with an empty image string, and the branch
    // below is skipped because the list is empty.
    if (selectList.isEmpty()) {
      commitFeedBack("");
    }
    if (selectList.size() != 0) {
      List<String> serverReturnUrl = new ArrayList<>();
      showLoading(getResources().getString(R.string.str_publishing));
      // Each chosen image becomes one uploadFile request. The request uses the compressed file
      // when the picker made one and the original path otherwise, and sends it as Base64 with its
      // image type and the value 5.
      Observable.fromIterable(selectList).flatMap(new Function<LocalMedia, ObservableSource<BaseResponse<UploadFileInfo>>>() {
        @Override
        public ObservableSource<BaseResponse<UploadFileInfo>> apply(final LocalMedia localMedia) throws Exception {
          String path;
          if (localMedia.isCompressed()) {
            path = localMedia.getCompressPath();
          } else {
            path = localMedia.getPath();
          }
          return RetrofitFactory.getRequest().uploadFile(PhotoUtils.imageToBase64(path), ImageUtils.getImageType(path)
              .getValue(), 5);
        }
      }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<BaseResponse<UploadFileInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
              mUploadDisposable = d;

            }

            @Override
            public void onNext(BaseResponse<UploadFileInfo> baseResponse) {
              // Only a positive result counts as a success and adds its full URL.
              if (baseResponse.getResult() > 0) {
                requestNetNum++;
                serverReturnUrl.add(baseResponse.getData().getFullurl());
                // Once every image has a URL, the URLs are joined with commas and submitted. For
                // example, three URLs a, b and c give "a,b,c", and a single URL a gives "a".
                if (requestNetNum == selectList.size()) {
                  requestNetNum = 0;
                  StringBuffer images = new StringBuffer();
                  if (serverReturnUrl.size() == 1) {
                    images.append(serverReturnUrl.get(0));
                  } else {
                    for (int i = 0;i < serverReturnUrl.size();i++) {
                      if (i != serverReturnUrl.size() - 1) {
                        images.append(serverReturnUrl.get(i) + ",");
                      } else {
                        images.append(serverReturnUrl.get(i));
                      }
                    }
                  }
                  // The upload dialog is closed first because commitFeedBack opens its own loading
                  // dialog.
                  dissmissDialog();
                  commitFeedBack(images.toString());
                }
              } else {
                // A response with result 0 or less closes the loading dialog, resets the count and
                // cancels the remaining uploads, so that submit ends without sending feedback.
                requestNetNum = 0;
                mUploadDisposable.dispose();
                dissmissDialog();
              }
            }

            @Override
            public void onError(Throwable e) {
              // An error ends the stream, so the count is reset for the next submit and the
              // exception is turned into a message for the user.
              requestNetNum = 0;
              dissmissDialog();
              ToastUtils.showShort(ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onComplete() {
              // Closes the loading dialog if the stream ends with fewer URLs than images. When all
              // the URLs arrived, onNext has already closed the dialog.
              if (serverReturnUrl.size() < selectList.size()) {
                dissmissDialog();
              }
            }
          });
    }

  }

  private void commitFeedBack(String images) {
    String phone = etPhone.getText().toString();
    String content = etDescription.getText().toString();
    // The app's version name is the value sent as deviceModel.
    String deviceModel = AppUtils.getAppVersionName();
    // A description shorter than 2 characters stops the submit with a hint. When there are images,
    // this check runs only after their uploads have finished.
    if (content.length() < 2) {
      ToastUtils.showShort(getString(R.string.feedBack_problem_description_length));
      return;
    }
    showLoading(getResources().getString(R.string.str_publishing));
    // The first argument is passed as an empty string. The callback closes the dialog in both
    // outcomes.
    BusinessCircleRequest.createFeedBack(this, "", content, images, phone, deviceModel, new HttpRequestCallback() {
      @Override
      public void requestSuccess(Object object) throws Exception {
        dissmissDialog();
        FailorSuccessModel baseResponse = (FailorSuccessModel) object;
        // A positive result hides the form and shows the success layout; otherwise the server's
        // message is shown and the form stays.
        if (baseResponse.getResult() > 0) {
          llSuccess.setVisibility(View.VISIBLE);
          clContent.setVisibility(View.GONE);
        } else {
          ToastUtils.showShort(baseResponse.getMessage());
        }
      }

      @Override
      public void requestFail(String msg) throws Exception {
        dissmissDialog();
        ToastUtils.showShort(msg);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker or preview result leaves both lists unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // The picker returns the whole selection, because it was opened with the current one
        // preselected. Both lists are therefore replaced rather than appended to.
        case PictureConfig.CHOOSE_REQUEST:
        case REQUEST_PREVIEW:
          // 图片选择结果回调
          selectList = PictureSelector.obtainMultipleResult(data);
          tvAddPhotoCount.setText(getString(R.string.feedBack_photo_num, selectList.size()));
          mDatas.clear();
          mDatas.addAll(selectList);
          // The add slot is appended again after the images, so picking A and B gives mDatas [A,
          // B, add]. The slot is added even when four images are chosen.
          mDatas.add(new LocalMedia());
          mAdapter.notifyDataSetChanged();
          break;
      }
    }
  }


}
