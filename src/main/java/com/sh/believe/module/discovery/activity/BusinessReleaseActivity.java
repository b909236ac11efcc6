/*
 * Lets the user write a business-circle post of text plus either several images or one trimmed
 * video, set a viewing price, and publish it. Images come back from the picture selector in
 * onActivityResult, while a video path arrives over RxBus from the recording and selection
 * screens. On confirm, releseBusiness uploads any media first, and confirmRelease then sends the
 * post with the returned URLs. The confirm button stays unclickable while this runs, and the
 * failure branches turn it back on. The trimmed-video directory is deleted when the preview screen
 * discards the video and when the activity is destroyed.
 */
package com.sh.believe.module.discovery.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.listener.AmountListener;
import com.sh.believe.module.discovery.adapter.GridImageAdapter;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.discovery.bean.TrimVideoPathEvent;
import com.sh.believe.module.discovery.bean.UploadFileBean;
import com.sh.believe.module.me.bean.WalletChangeEvent;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.util.ExtractVideoInfoUtil;
import com.sh.believe.util.FullyGridLayoutManager;
import com.sh.believe.util.GlideEngine;
import com.sh.believe.util.PhotoUtils;
import com.sh.believe.util.RxBus;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.util.VideoUtil;
import com.sh.believe.view.DialogHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessReleaseActivity extends BaseActivity {
    private static final String TAG = "BusinessReleaseActivity.class";
    private RxPermissions mRxPermissions;
    /**
     * Images picked in the selector. The adapter holds this same list object through setList.
     * onActivityResult replaces the whole list, so the new list has to be handed to the adapter
     * again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Caps both the adapter's add slot and the number of images the gallery lets the user pick.
     */
    private int maxSelectNum = 9;
    /**
     * Counts successful image uploads in the current publish; the post is sent when it equals
     * selectList.size().
     */
    private int requestNetNum = 0;
    private int themeId;
    private GridImageAdapter adapter;
    /**
     * Request code for VideoPreviewActivity; a RESULT_OK under it discards the trimmed video.
     */
    private static final int INTENT_VIDEO_PREVIEW_REQUEST_CODE = 110;
    /**
     * A non-empty value selects the video upload branch in releseBusiness and satisfies the "not
     * empty" check on confirm; empty or null means text/image mode.
     */
    private String trimVideoPath;
    private DialogHelper mDialogHelper;
    /**
     * Kept so onDestroy can end the RxBus subscription made in initData.
     */
    private Disposable mTrimVideoDisposable;


    @BindView(R.id.iv_activity_business_release_back)
    ImageView mIvBack;
    @BindView(R.id.tv_activity_business_release_cancel)
    TextView mTvCancel;
    @BindView(R.id.edt_activity_business_release_content)
    EditText mEdtContent;
    @BindView(R.id.ry_activity_business_release_pic)
    RecyclerView mRyPic;
    @BindView(R.id.cb_activity_business_release_free)
    CheckBox mCbFree;
    @BindView(R.id.rl_activity_business_release_free_browsing)
    RelativeLayout mRlFreeBrowsing;
    @BindView(R.id.rl_activity_business_release_paid_browsing)
    RelativeLayout mRlPaidBrowsing;
    @BindView(R.id.tv_activity_business_release_confirm_release)
    TextView mTvConfirmRelease;
    @BindView(R.id.fr_activity_business_release_video)
    FrameLayout mFrVideo;
    @BindView(R.id.iv_activity_business_release_video)
    ImageView mIvVideo;
    @BindView(R.id.rl_activity_business_release_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.tv_look_price)
    TextView mTvLookPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_release;
    }

    @Override
    public void initView() {
        // The @BindView fields stay null until this runs, so it comes before any view is touched.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.isFullScreen(this);
        themeId = R.style.picture_default_style;
        // Lays the image thumbnails out in four columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRyPic.setLayoutManager(manager);
    }

    @Override
    public void initData() {
        mDialogHelper=new DialogHelper();
        mRxPermissions = new RxPermissions(this);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // Because the adapter shares this list, clearing selectList (as the video handler does)
        // empties the grid once notifyDataSetChanged is called.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRyPic.setAdapter(adapter);
        //预览图片
        adapter.setOnItemClickListener((int position, View v) -> {
            // Only image entries open a preview; any other mime type falls through the switch and
            // nothing happens.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_WeChat_style)
                                .isWeChatStyle(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .openExternalPreview(position, selectList);
                        break;
                }
            }

        });

        // Receives the trimmed-video path from the recording and selection screens. A non-empty
        // path switches the screen into video mode: the selected images are cleared, the grid is
        // hidden and the first frame is shown as a thumbnail. Every RxBus item is cast to
        // TrimVideoPathEvent. The subscription ends in onDestroy.
        mTrimVideoDisposable = RxBus.getInstance().toObservable().
                map(new Function<Object, TrimVideoPathEvent>() {
                    @Override
                    public TrimVideoPathEvent apply(Object o) throws Exception {
                        return ((TrimVideoPathEvent) o);
                    }
                }).subscribe(new Consumer<TrimVideoPathEvent>() {
            @Override
            public void accept(TrimVideoPathEvent trimVideoPathEvent) throws Exception {
                String path = trimVideoPathEvent.getPath();
                if (!TextUtils.isEmpty(path)) {
                    selectList.clear();
                    adapter.notifyDataSetChanged();
                    mRyPic.setVisibility(View.GONE);
                    // releseBusiness and the confirm check read this field to choose video mode.
                    trimVideoPath = path;
                    mFrVideo.setVisibility(View.VISIBLE);
                    //加载视频第一帧
                    ExtractVideoInfoUtil extractVideoInfoUtil = new ExtractVideoInfoUtil(path);
                    Bitmap videoFrame = extractVideoInfoUtil.extractFrame();
                    mIvVideo.setImageBitmap(videoFrame);
                }

            }
        });
    }

    /**
     * 添加图片点击监听
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        // A field initializer runs at construction, before initData, so this listener already
        // exists when the adapter is built there.
        showPhotoOrVideoDialog();
    };


    /**
     * 显示照片或者拍摄小视频弹框
     */
    private void showPhotoOrVideoDialog() {
        // Builds a full-width dialog anchored to the bottom with three choices: pick images,
        // record a video, or choose an existing video.
        Dialog dialog = new Dialog(this, R.style.photo_select_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_photo_video_select, null);
        TextView tvTakePhoto = contentView.findViewById(R.id.tv_dialog_photo_video_select_take_photo);
        TextView tvRecord = contentView.findViewById(R.id.tv_dialog_photo_video_select_record);
        TextView tvViewVideo = contentView.findViewById(R.id.tv_dialog_photo_video_select_view_video);
        dialog.setContentView(contentView);
        if (selectList.size() != 0) {
            //已经选择了照片  不允许录制小视频
            tvRecord.setVisibility(View.GONE);
            tvViewVideo.setVisibility(View.GONE);
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With BOTTOM gravity, y lifts the dialog 20 pixels above the bottom edge of the screen.
        layoutParams.y = 20;
        window.setAttributes(layoutParams);
        dialog.show();
        // Opens the gallery in multi-select with the current selection preloaded through
        // selectionMedia, so the result replaces selectList as a whole. Compression is on, so
        // releseBusiness prefers each item's compressed path.
        tvTakePhoto.setOnClickListener(v -> {
            dialog.dismiss();
            PictureSelector.create(BusinessReleaseActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_WeChat_style)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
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
                    .selectionMedia(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
        // Recording needs storage, microphone and camera. RxPermissions emits true only when all
        // three are granted.
        tvRecord.setOnClickListener(v -> {
            dialog.dismiss();
            mRxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            //同意
                            startActivity(new Intent(BusinessReleaseActivity.this, VideoCameraActivity.class));
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.str_permission_refuse));
                        }
                    });

        });
        // The chosen and trimmed video path comes back through the RxBus subscription in initData,
        // not through onActivityResult.
        tvViewVideo.setOnClickListener(v -> {
            dialog.dismiss();
            mRxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            //同意
                            startActivity(new Intent(BusinessReleaseActivity.this, VideoSelectActivity.class));
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.str_permission_refuse));
                        }
                    });
        });

    }


    @OnClick({R.id.iv_activity_business_release_back, R.id.rl_activity_business_release_free_browsing, R.id.rl_activity_business_release_paid_browsing
            , R.id.tv_activity_business_release_cancel, R.id.tv_activity_business_release_confirm_release,R.id.rl_activity_business_release_video})
    public void onViewClicked(View view) {
        // All six bound clicks arrive here through the ButterKnife binding and are told apart by
        // view id.
        switch (view.getId()) {
            case R.id.iv_activity_business_release_back:
            case R.id.tv_activity_business_release_cancel:
                finish();
                break;
            case R.id.rl_activity_business_release_free_browsing:
                break;
            case R.id.rl_activity_business_release_paid_browsing:
                showLookDialog();
                break;
            case R.id.tv_activity_business_release_confirm_release:
                // At least one of text, images or video is required; if all three are empty, a
                // toast is shown and the button stays clickable.
                if (TextUtils.isEmpty(mEdtContent.getText().toString()) &&selectList.isEmpty()
                        && TextUtils.isEmpty(trimVideoPath)) {
                    ToastUtils.showShort(getResources().getString(R.string.str_release_content_not_empty));
                    return;
                }
                //提交数据请求，首先编码，压缩文件
                mTvConfirmRelease.setClickable(false);
               // The button is made unclickable before any upload starts, so a second tap cannot
               // start a parallel publish.
               releseBusiness();

                break;
            case R.id.rl_activity_business_release_video:
                // Hands the trimmed path to the preview screen; a RESULT_OK from it sends the
                // screen back to image mode in onActivityResult.
                Intent intent = new Intent(BusinessReleaseActivity.this, VideoPreviewActivity.class);
                intent.putExtra("video_path", trimVideoPath);
                intent.putExtra("video_type", "trimVideo");
                startActivityForResult(intent, INTENT_VIDEO_PREVIEW_REQUEST_CODE);
                break;
            default:
                break;
        }

    }


    /**
     * 显示查看金额弹框
     */
    private void showLookDialog() {
        // Only the amount is used: it is written into mTvLookPrice, which releseBusiness later
        // parses as the integer price.
        mDialogHelper.showRewardDialog(BusinessReleaseActivity.this, false, getResources().getString(R.string.str_setting_friend_look_price), new AmountListener() {
            @Override
            public void getAmount(String amount, boolean isFree) {
                mTvLookPrice.setText(amount);
            }
        });
    }

    private void releseBusiness() {
        // The label must hold a decimal integer, for example "5" gives a price of 5; otherwise
        // parseInt throws NumberFormatException.
        int price=Integer.parseInt(mTvLookPrice.getText().toString());
        // Text-only post: nothing to upload, so it publishes directly with empty video, cover and
        // picture arguments.
        if (selectList.isEmpty()&& TextUtils.isEmpty(trimVideoPath)) {
            showLoading(getResources().getString(R.string.str_publishing));
            confirmRelease(price,mEdtContent.getText().toString(), "", "", "");
        }
        //图片上传并发请求，所有图片上传成功之后才发布
        if (selectList.size() != 0) {
            List<String> picUrlList = new ArrayList<>();
            // Counts this publish's uploads only, whatever an earlier failed one left.
            requestNetNum = 0;
            showLoading(getResources().getString(R.string.str_publishing));
            // Each image is read, base64-encoded and uploaded. flatMap merges these uploads, so
            // picUrlList follows the order in which results arrive, which need not match the
            // selection order.
            Observable.fromIterable(selectList)
                    .flatMap(new Function<LocalMedia, Observable<UploadFileBean>>() {
                        @Override
                        public Observable<UploadFileBean> apply(LocalMedia localMedia) throws Exception {
                            String compressPath="";
                            // The compressed copy is used when the selector produced one.
                            if (localMedia.isCompressed()) {
                                compressPath = localMedia.getCompressPath();
                            } else {
                                compressPath = localMedia.getPath();
                            }
                            return RetrofitFactory.getInstance().
                                    uploadFile(PhotoUtils.imageToBase64(compressPath), ImageUtils.getImageType(compressPath).getValue());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UploadFileBean>() {
                        @Override
                        public void accept(UploadFileBean fileResult) throws Exception {
                            if (fileResult.getResult() > 0) {
                                requestNetNum++;
                                picUrlList.add(fileResult.getData().getFullurl());
                                // With 3 images, the post is sent on the third success. If one
                                // upload fails, the count stops at 2, so the post is never sent.
                                if (requestNetNum == selectList.size()) {
                                    //所有的图片信息都完成上传,发布动态
                                    requestNetNum = 0;
                                    // Joins the URLs with commas and no trailing comma, for
                                    // example a, b, c becomes "a,b,c".
                                    StringBuffer stringBuffer = new StringBuffer();
                                    if (picUrlList.size() == 1) {
                                        stringBuffer.append(picUrlList.get(0));
                                    } else {
                                        for (int i = 0; i < picUrlList.size(); i++) {
                                            if (i != picUrlList.size() - 1) {
                                                stringBuffer.append(picUrlList.get(i) + ",");
                                            } else {
                                                stringBuffer.append(picUrlList.get(i));
                                            }
                                        }
                                    }
                                    // The image URLs go in the last argument; the video URL and
                                    // cover stay empty.
                                    confirmRelease(price,mEdtContent.getText().toString(), "", "", stringBuffer.toString());
                                }
                            } else {
                                //图片上传失败
                                dissmissDialog();
                                mTvConfirmRelease.setClickable(true);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.eTag(TAG, throwable.getMessage());
                            requestNetNum = 0;
                            dissmissDialog();
                            mTvConfirmRelease.setClickable(true);
                        }
                    });

        }

        // Video mode: the trimmed file is uploaded once as base64 with type "mp4", and its URL
        // becomes the videoUrl argument.
        if (!TextUtils.isEmpty(trimVideoPath)) {
            //上传视频,然后上传数据
            showLoading(getResources().getString(R.string.str_publishing));
            //上传截取的视频
            // Deferred, so the video is read and encoded on the io thread.
            Observable.defer(() -> RetrofitFactory.getInstance().
                    uploadFile(PhotoUtils.imageToBase64(trimVideoPath), "mp4"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UploadFileBean>() {
                        @Override
                        public void accept(UploadFileBean fileResult) throws Exception {
                            dissmissDialog();
                            if (fileResult.getResult() > 0) {
                                    confirmRelease(price,mEdtContent.getText().toString(), fileResult.getData().getFullurl(), "", "");
                            } else {
                                dissmissDialog();
                                mTvConfirmRelease.setClickable(true);
                                ToastUtils.showShort(fileResult.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.showShort(getResources().getString(R.string.str_upload_fail));
                            dissmissDialog();
                            mTvConfirmRelease.setClickable(true);
                        }
                    });
        }
    }

    /**
     * 发布商圈
     */
    private void confirmRelease(int price,String content, String videoUrl, String cover, String pic) {
        // Sends the post. When the result is greater than 0, the screen sets RESULT_OK and closes
        // so the caller can react; otherwise it re-enables the button and shows the server
        // message.
        BusinessCircleRequest.releaseBusinessCircle(BusinessReleaseActivity.this, price, content, videoUrl, cover, pic, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object obj) throws Exception {
                dissmissDialog();
                // The callback's object is cast to FailorSuccessModel; the sign of its result
                // picks success or failure.
                FailorSuccessModel failOrSuccess = (FailorSuccessModel) obj;
                int code = failOrSuccess.getResult();
                if (code > 0) {
                    ToastUtils.showShort(failOrSuccess.getMessage());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    mTvConfirmRelease.setClickable(true);
                    ToastUtils.showShort(failOrSuccess.getMessage());
                    // For code -100 the app also calls UserInfoUtils.autoChargeVPoint; if that
                    // call succeeds, a WalletChangeEvent is posted on EventBus for its
                    // subscribers.
                    if (code == -100) {
                        UserInfoUtils.autoChargeVPoint(BusinessReleaseActivity.this, new HttpRequestCallback() {
                            @Override
                            public void requestSuccess(Object obj) throws Exception {
                                EventBus.getDefault().post(new WalletChangeEvent());
                            }

                            @Override
                            public void requestFail(String message) throws Exception {

                            }
                        });
                    }

                }
            }

            @Override
            public void requestFail(String message) throws Exception {
                dissmissDialog();
                LogUtils.eTag(TAG, message);
                mTvConfirmRelease.setClickable(true);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or preview leaves the current state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_VIDEO_PREVIEW_REQUEST_CODE:
                    //重新选择视频
                    trimVideoPath = "";
                    deleteTrimVideo();
                    mFrVideo.setVisibility(View.GONE);
                    mRyPic.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // The selector returns the full selection, because it was preloaded, so the
                    // list is replaced rather than merged. The adapter still holds the old list,
                    // so it gets the new one.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.showDelIcon();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        //activity销毁时删除截取后的视频
        deleteTrimVideo();
        // Stops the RxBus handler from touching views after the activity is destroyed.
        if (mTrimVideoDisposable != null) {
            mTrimVideoDisposable.dispose();
        }
        super.onDestroy();

    }

    /**
     * 删除截取后的视频
     */
    private void deleteTrimVideo() {
        // Hands the trimmed-video directory, not the single trimVideoPath file, to
        // VideoUtil.deleteFile; if the directory path is empty, nothing is deleted.
        String trimmedVideoDir = VideoUtil.getTrimmedVideoDir(this, "small_video/trimmedVideo");
        if (!TextUtils.isEmpty(trimmedVideoDir)) {
            File file = new File(trimmedVideoDir);
            VideoUtil.deleteFile(file);
        }
    }

}
