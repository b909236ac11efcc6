/*
 * Hosts an H5 page in an X5 WebView and serves as the native side of a JavaScript bridge. The page
 * calls BLWebInteration.jsTunedupNativeWithTypeParamSign with a numeric type, a Base64 JSON param
 * and a sign, and the activity dispatches to scanning, media picking, payment, location,
 * recording, sharing and toolbar styling. Results go back to the page as "javascript:" URLs or
 * evaluateJavascript calls to named page functions, many of them from onActivityResult, which
 * routes on request code. Fields such as photoOrVideoType, maxDuring, jsComparePath, cancel and
 * refreshWebview carry state from a bridge call to its later callback, so a second request of the
 * same kind overwrites the first. Lifecycle hooks report background, foreground and termination to
 * the page.
 */
package com.sh.believe;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.titlebar.statusbar.StatusBarUtils;
import cn.sharkandlookaround.com.uetokensdk.GetUEPayInfoListener;
import cn.sharkandlookaround.com.uetokensdk.UETokenHelper;
import cn.teahcourse.baseutil.GetPathFromUri4kitkat;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pingplusplus.android.Pingpp;
import com.sh.believe.baidufp.OfflineFaceActivity;
import com.sh.believe.entity.AddressInfo;
import com.sh.believe.listener.LocationListener;
import com.sh.believe.module.addressbook.activity.PublicServiceInfoActivity;
import com.sh.believe.module.chat.activity.DarenHomeVideoPlayerActivity;
import com.sh.believe.module.chat.activity.QrcodeScanActivity;
import com.sh.believe.module.chat.activity.SettingRemarkActivity;
import com.sh.believe.module.chat.activity.VerifiedActivity;
import com.sh.believe.module.chat.adapter.PublicShareAdapter;
import com.sh.believe.module.chat.adapter.WebRightMoreAdapter;
import com.sh.believe.module.chat.bean.PublicShareBean;
import com.sh.believe.module.chat.bean.WebRightMoreBean;
import com.sh.believe.module.me.activity.AddAddressActivity;
import com.sh.believe.module.me.activity.AddressActivity;
import com.sh.believe.module.me.activity.AuthenticationInfoActivity;
import com.sh.believe.module.me.activity.BindPcnActivity;
import com.sh.believe.module.me.activity.ContactInformationActivity;
import com.sh.believe.module.me.activity.DrivingLicenceAuthActivity;
import com.sh.believe.module.me.activity.PersonalInformationActivity;
import com.sh.believe.module.me.bean.JsTransferKeyboardBean;
import com.sh.believe.module.me.bean.PaySuccessBean;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.util.AudioAndvideoUtils;
import com.sh.believe.util.DownloadFileUtils;
import com.sh.believe.util.GlideEngine;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.JSRelatedUtils;
import com.sh.believe.util.LocationUtils;
import com.sh.believe.util.PasswordPopUtils;
import com.sh.believe.util.PhotoUtils;
import com.sh.believe.util.PickPhotoUtil;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.BasePayPop;
import com.sh.believe.view.CommonPopupWindow;
import com.sh.believe.view.SimplePayPopWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import io.rong.message.PublicServiceRichContentMessage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * 加载H5
 * 进入页面传递的参数
 * intent_to_web_activity_url H5地址
 */

public class WebActivity extends BaseActivity implements CommonPopupWindow.ViewInterface, GetUEPayInfoListener, LocationListener {

    /**
     * Request codes for the add-address and address-list screens. onActivityResult tells them
     * apart from the literal codes 274, 275, 1234 and 10000 and from the picker and payment codes,
     * so they must not collide with any of those.
     */
    public static final int INTENT_JUMP_TO_ADD_ADDRESS_REQUEST_CODE = 3000;
    public static final int INTENT_JUMP_TO_ADDRESS_LIST_REQUEST_CODE = 3001;

    /**
     * The custom right-hand toolbar slot. Bridge type 1025 shows it in place of mLlRightNav and
     * fills it with an image or a text label, and a click on either view sends index "0" to the
     * page.
     */
    @BindView(R.id.ll_js_definition)
    LinearLayout mLlJsdefinition;
    @BindView(R.id.tv_js_definition)
    TextView mTvJsdefinition;
    @BindView(R.id.iv_js_definition)
    ImageView mIvJsdefinition;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.activity_web_title)
    TextView mTitle;
    /**
     * The default right-hand toolbar group holding the more and close buttons. Bridge types 1025
     * (with an empty title) and 1026 make it visible again and hide the custom slot.
     */
    @BindView(R.id.ll_right)
    LinearLayout mLlRightNav;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.activity_web_pb)
    ProgressBar mProgressBar;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * The whole top bar. Bridge types 1011 and 1012 hide and show it, and type 1014 recolours it
     * together with the status bar.
     */
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    String TAG = "WebActivity.class";
    @BindView(R.id.iv_activity_web_more)
    ImageView mIvMore;
    @BindView(R.id.iv_activity_web_close)
    ImageView mIvClose;
    /**
     * The start address from the intent. It is loaded once in initWebViewConfig, fetched with
     * Jsoup for account pages, and used as the share link when no resolved link is available.
     */
    private String url;
    /**
     * Image reference received from bridge type 1015. It must be set before request 10000 returns,
     * because faceCompare sends it along with the captured face.
     */
    private String jsComparePath;
    private PublicServiceRichContentMessage publicServiceRichContentMessage;
    /**
     * Set by bridge calls that open profile or verification screens. onResume reloads the page
     * once and clears the flag, so returning from those screens shows fresh data.
     */
    private boolean refreshWebview = false;
    private CommonPopupWindow commonPopupWindow;
    private Dialog dialog;
    /**
     * Items for the more popup. Bridge type 1026 replaces the contents, and getChildView adds a
     * default refresh item when the list is empty. That item then stays in the list until a later
     * 1026 call replaces it.
     */
    private List<WebRightMoreBean> webRightMoreBeanList = new ArrayList<>();
    /*0表示图片 1表示视频 30表示录音*/
    public int photoOrVideoType;
    /**
     * Maximum video length in seconds from bridge type 1021. The picker check converts it to
     * milliseconds with 500 ms of slack.
     */
    int maxDuring; //标识视频的最大长度，（s）
    /**
     * Wall-clock milliseconds recorded in onStop. onResume subtracts it from the current time to
     * report how long the app stayed in the background.
     */
    private long enterBackgroundTime;
    private boolean enterBackground = false;
    private PickPhotoUtil pickPhotoUtil;
    private LocationUtils mLocationUtils;
    /*友盟分享占位标识的公众号地址*/
    String publicServiceUrl;
    /*公众号id*/
    String publicTargetId;
    /**
     * Created in initData before the WebView is configured, because the file chooser and most
     * bridge types request permissions through it.
     */
    RxPermissions mRxPermissions;
    List<LocalMedia> selectList;
    /**
     * The pending WebView file-chooser callback, also kept in PickPhotoUtil.mFilePathCallback.
     * setValueCallbackNull answers it with null after a cancelled result, so the page can open the
     * chooser again.
     */
    ValueCallback<Uri[]> uploadMessageAboveL;
    /*录音文件路径*/
    String filePath;
    /*录音是否取消*/
    boolean cancel = false;
    /*是否正在上传录音*/
    boolean isUploadRecording = false;

    /**
     * Opens a plain page. With no "public" extra, publicServiceRichContentMessage stays null, and
     * the more button shows the generic popup.
     */
    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("intent_to_web_activity_url", url);
        context.startActivity(intent);
    }

    /**
     - Description: 跳转到公众号详情进行跳转，传公众号的url，公众号实体类，以及targetid
     */
    public static void publicActionStart(Context context, String url, String targetId, PublicServiceRichContentMessage publicServiceRichContentMessage) {
        // Opens an account article. The non-null message makes the more button show the share
        // sheet and starts resolution of the real link, and the target id is used by the share
        // sheet's view-account entry.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("intent_to_web_activity_url", url);
        intent.putExtra("public", publicServiceRichContentMessage);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        mProgressBar.setMax(100);
    }

    /**
     * Reads the intent extras before initWebViewConfig, which loads url. Location, permission and
     * photo helpers are created first because the WebView's chooser and bridge callbacks use them.
     */
    @Override
    public void initData() {
        url = getIntent().getStringExtra("intent_to_web_activity_url");
        publicServiceRichContentMessage = getIntent().getParcelableExtra("public");
        publicTargetId = getIntent().getStringExtra("targetId");
        /*定位*/
        mLocationUtils = new LocationUtils(this, this);
        /*动态权限申请*/
        mRxPermissions = new RxPermissions(this);
        /*选择图片工具类*/
        pickPhotoUtil = new PickPhotoUtil(this);
        /*初始化webview配置*/
        initWebViewConfig();
        /*初始化选择照片的dialog*/
        initPhotoDialog();
        /*获取融云搜索出来的公众号真是的链接，套了融云自己的url*/
        getRongCloudOriginalLink();
    }

    /**
     - Description: 获取融云搜索出来的公众号真是的链接，套了融云自己的url，进行转成真实的url
     */
    private void getRongCloudOriginalLink() {
        // Runs only for account pages. The page at url is fetched on an IO thread, the onclick
        // attribute of the links inside div.content-body is read, and the value is split on single
        // quotes, keeping the second piece: for onclick f('A') the pieces are "f(", "A" and ")",
        // so publicServiceUrl becomes "A". Until this finishes, publicServiceUrl is null and
        // showPublicShare falls back to url.
        if (publicServiceRichContentMessage != null) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                @Override
                public Void doInBackground() throws Throwable {
                    org.jsoup.nodes.Document document = Jsoup.connect(url).get();
                    String rongCloudOriginal = document.select("div.content-body").select("a").attr("onclick");
                    String[] split = rongCloudOriginal.split("'");
                    publicServiceUrl = split[1];

                    return null;
                }

                @Override
                public void onSuccess(Void result) {

                }
            });
        }
    }

    /**
     * Sets up the WebView in a fixed order: cache clearing and settings first, then the download,
     * page and chrome listeners, then the JS bridge. The page load comes last so the bridge object
     * is already registered when the page's scripts run.
     */
    private void initWebViewConfig() {
        //1.清空缓存
        webView.clearCache(true);
        // Starts at 25 percent zoom. Together with the wide viewport and overview mode set below,
        // this lets wide pages fit the screen at first.
        webView.setInitialScale(25);
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);//隐藏webView缩放按钮
        //自适应屏幕
        settings.setUseWideViewPort(true);//将图片调整到合适的大小
        settings.setSupportMultipleWindows(false);//不支持多窗口
        settings.setLoadWithOverviewMode(true);

        settings.setBlockNetworkImage(false);//解决图片不显示
        // 允许加载content协议的文件
        settings.setAllowContentAccess(true);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 允许在File URL中使用JavaScript访问其他的File URL
        settings.setAllowFileAccessFromFileURLs(true);
        // 不允许File URL中的JavaScript访问任意来源
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式

        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //支持js
        settings.setJavaScriptEnabled(true);
        // 是否使用地理位置
        settings.setGeolocationEnabled(true);
        // 设置缓存大小
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 设置缓存路径
        settings.setAppCachePath(getDir("appcache", 0).getPath());
        settings.setDatabasePath(getDir("databases", 0).getPath());
        // 地理位置数据库路径
        settings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        // The video parameters are applied after the settings, through the X5 extension object.
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        configPlaySetting();
        final WebActivity activity = WebActivity.this;
        /*文件下载监听*/
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (ObjectUtils.isNotEmpty(downloadUrl)) {
                String filename = new File(URLDecoder.decode(downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1))).getName();
                if (filename.endsWith("png") || filename.endsWith("jpeg") || filename.endsWith("jpg") || filename.endsWith("webp")) {
                    showLoading(getResources().getString(R.string.str_save_pictrue));
                    /*下载图片并保存*/
                    Glide.with(this).asBitmap().load(downloadUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            dissmissDialog();
                            // The bitmap is always written in PNG format under believe/img on
                            // external storage, whatever the name's extension. ImageUtils.save
                            // returns false on failure, which shows the fail toast and skips the
                            // media scan.
                            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/believe/img/" + filename;
                            if (!ImageUtils.save(resource, filePath, Bitmap.CompressFormat.PNG)) {
                                ToastUtils.showShort(getResources().getString(R.string.str_save_fail));
                                return;
                            }
                            ToastUtils.showShort(getResources().getString(R.string.str_save_success));
                            //保存图片后图片广播刷新系统图库
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(new File(filePath));
                            scanIntent.setData(uri);
                            activity.sendBroadcast(scanIntent);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            dissmissDialog();
                            ToastUtils.showShort(getResources().getString(R.string.str_save_fail));
                        }
                    });
                } else {
                    DownloadFileUtils downloadFileUtils = new DownloadFileUtils(activity, filename);
                    downloadFileUtils.downloadFile(downloadUrl);
                }
            }
        });
        //设置客户端不要自动弹出系统
        webView.setWebViewClient(new WebViewClient() {

            // 当所有 Web 内容解析完成后调用（Web页面加载完成的回调）。
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Replaces the toolbar title with the page's document title once loading finishes.
                // Bridge type 1004 can overwrite it afterwards.
                if (mTitle != null && view != null) {
                    mTitle.setText(view.getTitle());
                }
            }

            // 当接收到https错误时，会回调此函数，在其中可以进行错误的处理。
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                LogUtils.eTag(TAG, "error");
            }

            // Web页面加载出现错误时调用。
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // API 23 及以上由另一个重载处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                view.clearCache(true);
                LogUtils.e("onReceivedError1", description + "_" + failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document clear the cache. Errors from images, scripts
                // or other subresources are ignored.
                if (request.isForMainFrame()) {
                    view.clearCache(true);
                    LogUtils.e("onReceivedError2", error.getDescription().toString());

                }
            }

            // 接收Http请求发生错误时回调函数。
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                // Only HTTP 404 and 500 responses clear the cache and get logged; other status
                // codes pass through.
                if (404 == statusCode || 500 == statusCode) {
                    view.clearCache(true);
                    LogUtils.e("onReceivedError3", statusCode);

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load every link itself, so navigation stays
                // inside this activity instead of going to an external browser.
                return false;
            }

        });
        //监听 Chrome 各种事件
        webView.setWebChromeClient(new WebChromeClient() {
            //页面加载进度改变的时候回调
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden at 100 percent and shown with the current value otherwise. For
                // example, 40 sets progress 40 out of the maximum of 100 set in initView.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度
                }
            }

            // For Android  >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true takes ownership of filePathCallback, so it must later be answered
                // through onReceiveValue. PickPhotoUtil.mFilePathCallback is assigned before the
                // permission result arrives, which lets the denial path answer it with null
                // through cancelFilePathCallback.
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                uploadMessageAboveL = filePathCallback;
                /*检查相机权限*/
                mRxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        showPictureDialog();
                    } else {
                        cancelFilePathCallback();
                        ToastUtils.showShort(getResources().getString(R.string.str_camera_permission_deny));
                    }
                }, throwable -> LogUtils.eTag(TAG, throwable.getMessage()));
                PickPhotoUtil.mFilePathCallback = filePathCallback;
                return true;
            }
        });
        //设置js交互接口，所有跟js交互都经过这个对象
        webView.addJavascriptInterface(new BLWebInteration(this), "BLWebInteration");
        webView.loadUrl(url);

        //用于网页Cookie同步
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     - Description: 配置x5内核的视频播放
     */
    protected void configPlaySetting() {
        // Passes video playback options to the X5 core through invokeMiscMethod. When the WebView
        // returns no extension object, the options are skipped and playback keeps its defaults.
        Bundle data = new Bundle();

        data.putBoolean("standardFullScreen", false);

        data.putBoolean("supportLiteWnd", true);

        data.putInt("DefaultVideoScreen", 1);

        IX5WebViewExtension x5WebViewExtension = webView.getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * Builds the chooser dialog once and reuses it through showPictureDialog. It is not
     * cancelable, so the user must tap one of its three buttons: camera, album, or cancel. The
     * cancel button answers the pending file callback with null; otherwise the WebView would keep
     * waiting for it.
     */
    private void initPhotoDialog() {
        dialog = new Dialog(this, R.style.photo_select_dialog);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_photo_video_select, null);
        // The layout's three text views are relabelled: the take-photo view opens the camera, the
        // record view opens the album, and the view-video view acts as cancel.
        final TextView take_photo = (TextView) view.findViewById(R.id.tv_dialog_photo_video_select_take_photo);
        final TextView record = (TextView) view.findViewById(R.id.tv_dialog_photo_video_select_record);
        final TextView view_video = (TextView) view.findViewById(R.id.tv_dialog_photo_video_select_view_video);
        take_photo.setText(getResources().getString(R.string.str_take_photo));
        take_photo.setOnClickListener(v -> {
            dialog.dismiss();
            pickPhotoUtil.goToTakePhoto();
        });
        record.setText(getResources().getString(R.string.str_album_selector));
        record.setOnClickListener(v -> {
            dialog.dismiss();
            pickPhotoUtil.goForPicFile();
        });
        view_video.setText(getResources().getString(R.string.str_cancel));
        view_video.setOnClickListener(v -> {
            cancelFilePathCallback();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置dialog距离底部的距离
        lp.y = 20;
        window.setAttributes(lp);
    }

    /**
     * Shows the dialog only when it is not already visible, so repeated chooser requests do not
     * stack.
     */
    final void showPictureDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The back button and the physical back key behave the same: the page is told through
     * nativeCloseAction, the chooser dialog closes, and history is popped if possible, otherwise
     * the activity finishes. The close button finishes at once. The custom right-hand button
     * always sends index "0".
     */
    @OnClick({R.id.iv_back, R.id.iv_activity_web_close, R.id.iv_activity_web_more, R.id.iv_js_definition, R.id.tv_js_definition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                webView.loadUrl("javascript:nativeCloseAction()");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (webView.canGoBack()) {
                    webView.goBack();

                } else {
                    this.finish();
                }

                break;

            case R.id.iv_activity_web_more:
                /*如果是公众号页面进来，弹出公众号分享框，否则弹出一个选择菜单*/
                if (publicServiceRichContentMessage == null) {
                    showPopupWindow(mIvMore);
                } else {
                    showPublicShare();
                }

                break;
            case R.id.iv_activity_web_close:
                webView.loadUrl("javascript:nativeCloseAction()");
                this.finish();
                break;
            case R.id.tv_js_definition:
            case R.id.iv_js_definition:
                webView.loadUrl(String.format("javascript:nativeNaviBarRightItemClick('%s')", "0"));
                break;
            default:
                break;
        }
    }

    /**
     - Description: 显示公众号的分享弹框
     */
    private void showPublicShare() {
        /*如果为空，则设置为本地的链接*/
        if (ObjectUtils.isEmpty(publicServiceUrl)) {
            publicServiceUrl = url;
        }
        // Builds a new bottom sheet each time, with two horizontal rows of four items. The icon
        // and label arrays are aligned by index, and each row's click listener switches on that
        // same position, so reordering one array without the other changes what an item does.
        final Dialog dialog = new Dialog(this, R.style.photo_select_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_public_share, null, false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        final int[] imgs = new int[]{R.drawable.ic_wechat, R.drawable.ic_moments, R.drawable.ic_qq, R.drawable.ic_internet};
        final String[] desc = new String[]{getResources().getString(R.string.public_share_wechat), getResources().getString(R.string.public_share_moment), getResources().getString(R.string.public_share_qq),
                getResources().getString(R.string.public_share_browser)};
        List<PublicShareBean> publicShareBeanList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            PublicShareBean publicShareBean = new PublicShareBean();
            publicShareBean.setIcon(imgs[i]);
            publicShareBean.setDesc(desc[i]);
            publicShareBeanList.add(publicShareBean);
        }
        RecyclerView ry_share = view.findViewById(R.id.ry_share);
        ry_share.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        PublicShareAdapter publicShareAdapter = new PublicShareAdapter(R.layout.item_public_share, publicShareBeanList);
        ry_share.setAdapter(publicShareAdapter);

        /*主标题*/
        String title = publicServiceRichContentMessage.getMessage().getTitle();
        /*子描述*/
        String digest = publicServiceRichContentMessage.getMessage().getDigest();
        // Positions 0 to 2 share through the social SDK, and position 3 opens the link in a
        // browser. The exception is caught, so a link that no installed app can open is only
        // logged.
        publicShareAdapter.setOnItemClickListener((adapter, view12, position) -> {
            dialog.dismiss();
            //友盟分享
            switch (position) {
                /*微信*/
                case 0:
                    umShare(SHARE_MEDIA.WEIXIN, publicServiceUrl, title, digest);
                    break;
                /*微信朋友圈*/
                case 1:
                    umShare(SHARE_MEDIA.WEIXIN_CIRCLE, publicServiceUrl, title, digest);
                    break;
                /*QQ*/
                case 2:
                    umShare(SHARE_MEDIA.QQ, publicServiceUrl, title, digest);
                    break;
                /*浏览器打开*/
                case 3:
                    try {
                        Uri uri = Uri.parse(publicServiceUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                    break;

                default:
                    break;
            }
        });

        // The second row: view the account's profile, copy the link, reload the page, or send the
        // title and link by SMS.
        int[] imgs1 = new int[]{R.drawable.ic_number, R.drawable.ic_copy, R.drawable.ic_refresh, R.drawable.ic_message};
        String[] desc1 = new String[]{getResources().getString(R.string.public_look), getResources().getString(R.string.public_copy_link), getResources().getString(R.string.str_web_refresh), getResources().getString(R.string.public_share_sms)};
        List<PublicShareBean> publicShareBeanList1 = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            PublicShareBean publicShareBean = new PublicShareBean();
            publicShareBean.setIcon(imgs1[i]);
            publicShareBean.setDesc(desc1[i]);
            publicShareBeanList1.add(publicShareBean);
        }
        RecyclerView ry_other = view.findViewById(R.id.ry_other);
        ry_other.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        PublicShareAdapter publicShareAdapter1 = new PublicShareAdapter(R.layout.item_public_share, publicShareBeanList1);
        ry_other.setAdapter(publicShareAdapter1);
        publicShareAdapter1.setOnItemClickListener((adapter, view1, position) -> {
            dialog.dismiss();
            switch (position) {
                /*查看*/
                case 0:
                    LogUtils.e("公众号id", publicTargetId);
                    Intent intent = new Intent(this, PublicServiceInfoActivity.class);
                    /*传公众号id*/
                    intent.putExtra("PublicServiceInfoId", publicTargetId);
                    startActivity(intent);
                    break;
                /*复制链接*/
                case 1:
                    // Puts the resolved link on the clipboard as plain text, or the page address
                    // when resolution has not finished.
                    ClipboardManager copyLink = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipDataLink = ClipData.newPlainText("Label", publicServiceUrl);
                    copyLink.setPrimaryClip(clipDataLink);
                    ToastUtils.showShort(getResources().getString(R.string.public_already_copy));
                    break;
                /*刷新*/
                case 2:
                    webView.reload();
                    break;
                /*发送短信*/
                case 3:
                    // After SEND_SMS is granted, opens the messaging app with an smsto: address
                    // that has no recipient, with the title and link joined by a space as the
                    // body.
                    mRxPermissions.request(Manifest.permission.SEND_SMS).subscribe(aBoolean -> {
                        if (aBoolean) {

                            //android自带短信发送功能
                            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                            sendIntent.setData(Uri.parse("smsto:"));
                            String localUrl = publicServiceUrl;
                            sendIntent.putExtra("sms_body", title + " " + localUrl);
                            startActivity(sendIntent);
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.sms_permission_refuse));
                        }
                    });

                    break;
                default:
                    break;
            }
        });
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shares a web card with the given link, title and digest and a fixed app icon as thumbnail.
     * Start and success callbacks do nothing; errors and cancellation show toasts.
     */
    private void umShare(SHARE_MEDIA share_media, String localUrl, String title, String digest) {
        UMWeb web = new UMWeb(localUrl);
        web.setTitle(title);//标题
        web.setDescription(digest);//描述
        web.setThumb(new UMImage(this, R.drawable.icon_square));
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)

                .setCallback(new UMShareListener() {
                    /**
                     - Description: 分享前调用
                     */
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {


                    }

                    /**
                     - Description: 分享成功调用
                     */
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {


                    }

                    /**
                     - Description: 分享失败调用，错误码2008表示未安装对应应用
                     */
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Every non-digit character is removed from the error message and the
                        // remaining digits are joined. A message whose only digits are 2008 gives
                        // "2008" and shows the not-installed toast for the chosen platform; any
                        // other result shows the generic share-failed toast. A null message throws
                        // inside the try and is only logged.
                        try {
                            //正则表达式只保留错误信息中的数字
                            Pattern pattern = Pattern.compile("[^0-9]");
                            Matcher m = pattern.matcher(throwable.getMessage());
                            String errorCode = m.replaceAll("").trim();
                            if (errorCode.equals("2008")) {
                                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                    ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall), getResources().getString(R.string.str_we_chat)));
                                } else if (share_media == SHARE_MEDIA.QQ) {
                                    ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall), getResources().getString(R.string.str_qq)));
                                }
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.str_share_fail));
                            }
                        } catch (Exception e) {
                            LogUtils.eTag(e.getMessage());
                        }
                    }

                    /**
                     - Description: 分享取消调用
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort(getResources().getString(R.string.str_share_cancel));
                    }
                }).share();


    }

    /**
     * @description 置空, 执行return之后的, 可以弹出选择, 如果不置空, 再次点击空间无法弹出对话框
     */
    private void setValueCallbackNull() {
        // Answers the chooser callback with null and clears the field. The WebView waits for an
        // answer before it will open another chooser, so skipping this would make later file
        // inputs unresponsive.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * The share SDK gets every result first, so share callbacks fire whatever the request code.
     * Any result other than OK returns early; for the photo request codes, including 274 and 275,
     * the pending chooser callback is answered with null first. All branches below therefore run
     * only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*友盟分享*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (requestCode == PickPhotoUtil.REQUEST_TAKE_PHOTO || requestCode == PickPhotoUtil.REQUEST_PICK_PHOTO || requestCode == 274 || requestCode == 275) {
                setValueCallbackNull();
            }
            return;
        }
        if (requestCode == PickPhotoUtil.REQUEST_PICK_PHOTO) {
            pickPhotoResult(resultCode, data);
        } else if (requestCode == 274) {
            // Code 274 is handled exactly like an album pick.
            pickPhotoResult(resultCode, data);

        } else if (requestCode == PickPhotoUtil.REQUEST_TAKE_PHOTO) {
            takePhotoResult(resultCode);
        } else if (requestCode == 275) {
            // Code 275 answers the pending chooser callback with null instead of returning a file.
            cancelFilePathCallback();

        } else if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {

            if (resultCode == Activity.RESULT_OK) {
                // Reads "pay_result" from the payment SDK. Success reports 'true' to
                // nativePingPayCompletion, while cancel, fail and invalid report 'false', each
                // with its own toast. A missing intent also reports 'false'. Any other result
                // string calls the page not at all.
                if (data == null) {
                    webView.loadUrl(String.format("javascript:nativePingPayCompletion('%s')", "false"));
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_pay_error_toast));
                    return;
                }
                String result = data.getExtras().getString("pay_result");
                if ("success".equalsIgnoreCase(result)) {
                    webView.loadUrl(String.format("javascript:nativePingPayCompletion('%s')", "true"));
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_pay_success_toast));
                } else if ("cancel".equalsIgnoreCase(result)) {
                    webView.loadUrl(String.format("javascript:nativePingPayCompletion('%s')", "false"));
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_cancel_pay_toast));
                } else if ("fail".equalsIgnoreCase(result)) {
                    webView.loadUrl(String.format("javascript:nativePingPayCompletion('%s')", "false"));
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_pay_fail_toast));
                } else if ("invalid".equalsIgnoreCase(result)) {
                    webView.loadUrl(String.format("javascript:nativePingPayCompletion('%s')", "false"));
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_not_install_wechat_toast));
                }

            }
        } else if (requestCode == 10000) {
            // Result of the face capture started by faceGather. An empty best-image path shows a
            // toast; otherwise the image is compared against jsComparePath.
            if (data != null) {

                String bestPicPath = data.getStringExtra("bestimage_path");
                if (TextUtils.isEmpty(bestPicPath)) {
                    ToastUtils.showShort(getString(R.string.face_getLivePath_null));
                    return;
                }

                faceCompare(bestPicPath);
            }
        } else if (requestCode == 1234) {
            /*二维码返回，把结果传回给H5*/
            boolean isUrl = data.getBooleanExtra("isUrl", false);
            String result = data.getStringExtra("result");
            if (isUrl) {
                /*直接加载*/
                webView.loadUrl(result);
            } else {
                webView.evaluateJavascript(String.format("callBackScanResult(%s)", JSONObject.quote(result)), null);
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            String strArray[] = new String[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                /*兼容android 10只能用selectList.get(i).getAndroidQToPath(); 这种方法取值。*/
                if (Build.VERSION.SDK_INT > 28) {
                    strArray[i] = selectList.get(i).getAndroidQToPath();
                } else {
                    strArray[i] = selectList.get(i).getPath();
                }

                LogUtils.e("地址", strArray[i]);
                if (photoOrVideoType == 1) {
                    long duration = selectList.get(i).getDuration();
                    Log.e(TAG, "doInBackground: " + duration);
                    // Durations are in milliseconds and maxDuring is in seconds, with 500 ms of
                    // slack. With maxDuring 15 the limit is 15500, so a 15400 ms clip passes and a
                    // 16000 ms clip shows the toast and abandons the whole batch before any task
                    // starts.
                    if (duration > (maxDuring * 1000 + 500)) {
                        ToastUtils.showShort("视频时长已超过" + maxDuring + "秒钟，请重新选择");
                        return;
                    }
                }

            }
            // All collected paths go to one task, which joins the encoded results in selection
            // order.
            new MyAsyncTask(this).execute(strArray);
        } else if (requestCode == INTENT_JUMP_TO_ADD_ADDRESS_REQUEST_CODE) {
            //add address finish to reload data
            webView.loadUrl("javascript:nativeCreatAddressCompletion()");
        } else if (requestCode == INTENT_JUMP_TO_ADDRESS_LIST_REQUEST_CODE) {
            //get address data to show in H5 interface
            AddressInfo addressInfo = data == null ? null : data.getParcelableExtra("address");
            if (ObjectUtils.isNotEmpty(addressInfo)) {
                // Name and full address are escaped for the single-quoted JS literals, backslashes
                // first and then quotes, so the backslashes added for quotes are not doubled:
                // O'Neil becomes O\'Neil. String.valueOf turns a null name into "null" instead of
                // throwing. The id, phone and default flag are inserted as they are.
                String script = String.format("javascript:nativeSelectAddress('%s','%s','%s','%s','%s')", addressInfo.getConsigneeid(), String.valueOf(addressInfo.getName()).replace("\\", "\\\\").replace("'", "\\'"), addressInfo.getPhone(),
                        (addressInfo.getPcraddress() + " " + addressInfo.getAddress()).replace("\\", "\\\\").replace("'", "\\'"), String.valueOf(addressInfo.getIsdefault()));
                webView.loadUrl(script);
            }
        }
    }

    /**
     * Sends the reference image from bridge type 1015 and the Base64 of the captured face to the
     * server. On success the returned score is passed to nativeFaceCompareCompletion as text; on
     * failure the server message is shown.
     */
    private void faceCompare(String bestPicPath) {
        showLoading("");
        mNetModel.faceCompare(jsComparePath, PhotoUtils.imageToBase64(bestPicPath), new ModelCallback<Double>() {
            @Override
            public void onSuccess(Double data) {
                dissmissDialog();
                String str = String.format("javascript:nativeFaceCompareCompletion('%s')", String.valueOf(data));
                webView.loadUrl(str);
            }

            @Override
            public void onFailure(String msg) {
                dissmissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     - Description: 选择图片之后的回调
     */
    private void pickPhotoResult(int resultCode, Intent data) {
        // Prefers the array-style callback over the single-Uri one. The content Uri is resolved to
        // a file path and handed back as a file Uri. On success the callback field is left set and
        // the path goes into PickPhotoUtil.photoPath; a missing Uri answers null and clears the
        // field.
        if (PickPhotoUtil.mFilePathCallback != null) {
            Uri imageData = null;
            if (data != null && resultCode == RESULT_OK) {
                imageData = data.getData();
            }
            if (imageData != null) {
                String imagePath = GetPathFromUri4kitkat.getPath(this, imageData);
                Uri uri = Uri.fromFile(new File(imagePath));
                PickPhotoUtil.mFilePathCallback.onReceiveValue(new Uri[]{uri});
                PickPhotoUtil.photoPath = imagePath;
            } else {
                PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback = null;
            }
        } else if (PickPhotoUtil.mFilePathCallback4 != null) {
            Uri imageData = null;
            if (data != null && resultCode == RESULT_OK) {
                imageData = data.getData();
            }
            if (imageData != null) {
                String imagePath = GetPathFromUri4kitkat.getPath(this, imageData);
                Uri uri = Uri.fromFile(new File(imagePath));
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(uri);
            } else {
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback4 = null;
            }
        }
    }

    /**
     * @description 拍照
     */
    private void takePhotoResult(int resultCode) {
        // Hands back the file stored in PickPhotoUtil.photoPath, which is where the camera wrote
        // its image. Because non-OK results return early in onActivityResult, the else branches
        // run only when this method is called from elsewhere.
        if (PickPhotoUtil.mFilePathCallback != null) {
            if (resultCode == RESULT_OK) {
                String imagePath = PickPhotoUtil.photoPath;
                Uri uri = Uri.fromFile(new File(imagePath));
                PickPhotoUtil.mFilePathCallback.onReceiveValue(new Uri[]{uri});
            } else {
                PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback = null;
            }
        } else if (PickPhotoUtil.mFilePathCallback4 != null) {
            if (resultCode == RESULT_OK) {
                String imagePath = PickPhotoUtil.photoPath;
                Uri uri = Uri.fromFile(new File(imagePath));
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(uri);
            } else {
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback4 = null;
            }
        }
    }

    /**
     * @description 解决点二次
     */
    final void cancelFilePathCallback() {
        // Answers at most one pending callback with null, checking the single-Uri form first, and
        // clears it. The WebView then accepts the next chooser request instead of ignoring
        // repeated taps.
        if (PickPhotoUtil.mFilePathCallback4 != null) {
            PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
            PickPhotoUtil.mFilePathCallback4 = null;
        } else if (PickPhotoUtil.mFilePathCallback != null) {
            PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
            PickPhotoUtil.mFilePathCallback = null;
        }
    }

    /**
     * Consumes the back key only when web history can go back. Otherwise finish is called and the
     * event still goes to the superclass, so the page receives nativeCloseAction before the
     * activity closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView.loadUrl("javascript:nativeCloseAction()");
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /*弹出popupWindow*/
    private void showPopupWindow(View anchorView) {
        // A popup that is already showing is left as it is. The x offset is anchor width minus
        // popup width minus 5: with a 300 px popup and a 48 px anchor it is -257, which puts the
        // popup's right edge 5 px inside the anchor's right edge.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popwindow_web)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showAsDropDown(anchorView, -commonPopupWindow.getWidth() + anchorView.getWidth() - 5, (int) getResources().getDimension(R.dimen.y10));


    }

    /**
     * CommonPopupWindow.ViewInterface callback for the popup's inflated layout. A click closes the
     * popup; index "refresh" reloads the page, and any other index is passed to
     * nativeNaviBarRightItemClick for the page to handle.
     */
    @Override
    public void getChildView(View view, int layoutResId) {


        RecyclerView recyclerView = view.findViewById(R.id.ry_more);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        /*如果为空则显示默认值*/
        if (ObjectUtils.isEmpty(webRightMoreBeanList)) {
            // An empty list gets one default refresh item. The item is added to the shared list
            // itself, so it persists for later openings.
            WebRightMoreBean webRightMoreBean = new WebRightMoreBean();
            webRightMoreBean.setImage(null);
            webRightMoreBean.setTitle(getResources().getString(R.string.str_refresh));
            webRightMoreBean.setIndex("refresh");
            webRightMoreBeanList.add(webRightMoreBean);
        }
        WebRightMoreAdapter webRightMoreAdapter = new WebRightMoreAdapter(R.layout.item_web_more, webRightMoreBeanList);
        recyclerView.setAdapter(webRightMoreAdapter);
        webRightMoreAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (commonPopupWindow != null) {
                commonPopupWindow.dismiss();
            }
            String index = webRightMoreAdapter.getData().get(position).getIndex();
            if (index.equals("refresh")) {
                webView.reload();
            } else {
                webView.loadUrl(String.format("javascript:nativeNaviBarRightItemClick('%s')", index));
            }
        });
    }

    /**
     - Description: 从后台恢复时把后台停留的秒数传给H5，需要时刷新webview
     */
    @Override
    protected void onResume() {
        // After a return from the background, the elapsed milliseconds are divided by 1000 and
        // sent to nativeAppEnterForeground: 125400 ms becomes "125". The refresh flag is checked
        // independently, so both steps can run on the same resume.
        super.onResume();
        if (enterBackground) {
            enterBackground = false;
            long l = new Date().getTime() - enterBackgroundTime;
            String time = String.valueOf(l / 1000);
            LogUtils.e("后台恢复到前台", time);
            webView.loadUrl(String.format("javascript:nativeAppEnterForeground('%s')", time));
        }
        if (refreshWebview) {
            refreshWebview = false;
            webView.reload();
        }

    }

    /**
     * Payment returns come back as a new intent carrying a data Uri. UETokenHelper parses it, and
     * this activity, registered as the listener in bridge type 1003, receives getPayInfoSuccess or
     * getPayInfoFail.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri ueReturn = intent.getData();
        if (ueReturn != null) {
            UETokenHelper.getUEPayReturnInfo(ueReturn);
        }
    }

    /**
     三方支付返回结果
     */
    @Override
    public void getPayInfoSuccess(int result, String orderNo, String orderNoUE, String message) {
        PaySuccessBean paySuccessBean = new PaySuccessBean();
        paySuccessBean.setResult(result);
        paySuccessBean.setMessage(message);
        PaySuccessBean.DataBean dataBean = new PaySuccessBean.DataBean();
        dataBean.setOrderno(orderNo);
        dataBean.setOrdernoue(orderNoUE);
        paySuccessBean.setData(dataBean);
        String s = new Gson().toJson(paySuccessBean);
        String format = String.format("javascript:dosPayResult('%s')", s);
        webView.loadUrl(format);
    }

    /**
     * A failed payment only shows a toast; the page is not called back on this path.
     */
    @Override
    public void getPayInfoFail(int errorCode, String errorDescription) {
        ToastUtils.showShort(getResources().getString(R.string.str_recharge_failed));
    }

    class BLWebInteration {

        Activity mActivity;

        /**
         - Description: 和js关联，所有js的交互都是这个函数
         */
        public BLWebInteration(Activity activity) {
            mActivity = activity;
        }

        /**
         - Description: 由这里进行解析并返回出去，其中有些类型都是原型的方法
         */
        @JavascriptInterface
        public void jsTunedupNativeWithTypeParamSign(int type, String param, String sign) {
            // The page calls bridge methods on a WebView worker thread, so the work is moved to
            // the UI thread. Every type runs inside one try block, so bad JSON or a missing key is
            // only logged.
            runOnUiThread(() -> {
                LogUtils.e("type", type);
                try {

                    // The expected sign is the MD5 hex of the raw Base64 param followed by a fixed
                    // suffix, compared without regard to case. Only types 1003, 1005, 1015, 1023,
                    // 1024, 1025, 1026 and 1027 require a match, and a mismatch is ignored
                    // silently. An empty param decodes to "".
                    String encryptionStr = EncryptUtils.encryptMD5ToString(param + "YOUR_SIGN_SALT");
                    String base64DecodeJson = "";
                    if (!ObjectUtils.isEmpty(param)) {
                        base64DecodeJson = new String(EncodeUtils.base64Decode(param.getBytes()));
                    }
                    LogUtils.e("encryption", sign);
                    LogUtils.e("base64DecodeJson", base64DecodeJson);
                    /*直接关闭webview*/
                    if (type == 1001) {
                        // Type 1001 closes the page without sending nativeCloseAction.
                        WebActivity.this.finish();
                    }
                    /*扫一扫功能*/
                    else if (type == 1002) {
                        /*检查相机权限*/
                        mRxPermissions.request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(agree -> {
                            // Type 1002 opens the scanner after camera and storage permissions;
                            // the result returns as request 1234.
                            if (agree) {
                                Intent intent = new Intent(WebActivity.this, QrcodeScanActivity.class);
                                intent.putExtra("intent_type", "type_webactivity");
                                startActivityForResult(intent, 1234);
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.str_camera_permission_deny));
                            }
                        });

                    }
                    /*UE币支付，这个界面这个需要先进行校验*/
                    else if (type == 1003) {
                        if (encryptionStr.equalsIgnoreCase(sign)) {
                            // Type 1003 starts token payment with the decoded JSON. The outcome
                            // arrives later through onNewIntent.
                            UETokenHelper.toUETokenPay(WebActivity.this, WebActivity.this, "believe.to.ue.recharge", base64DecodeJson);

                        }

                    }
                    /*修改标题*/
                    else if (type == 1004) {
                        // Type 1004 uses the sign argument itself as the new title text; param is
                        // ignored.
                        mTitle.setText(sign);
                    }
                    /*ping++支付*/
                    else if (type == 1005) {
                        if (encryptionStr.equalsIgnoreCase(sign)) {
                            // Type 1005 hands the decoded charge JSON to the payment SDK, whose
                            // result returns as Pingpp.REQUEST_CODE_PAYMENT.
                            Pingpp.createPayment(WebActivity.this, base64DecodeJson);
                        }
                    }
                    /*查看个人信息*/
                    else if (type == 1006) {
                        // Types 1006 to 1009 and 1016 set refreshWebview before opening a native
                        // screen, so the page reloads when the user comes back.
                        refreshWebview = true;
                        startActivity(new Intent(WebActivity.this, PersonalInformationActivity.class));
                    }
                    /*编辑备注*/
                    else if (type == 1007) {
                        refreshWebview = true;
                        Intent intent = new Intent(WebActivity.this, SettingRemarkActivity.class);
                        intent.putExtra("type", "intent_webactivity");
                        startActivity(intent);
                    }
                    /*查看联系方式*/
                    else if (type == 1008) {
                        refreshWebview = true;
                        Intent intent = new Intent(WebActivity.this, ContactInformationActivity.class);
                        startActivity(intent);
                    }
                    /*实名认证*/
                    else if (type == 1009) {
                        refreshWebview = true;
                        Intent intent = new Intent(WebActivity.this, VerifiedActivity.class);
                        startActivity(intent);
                    }
                    /*银行卡认证 需要传输认证类型*/
                    else if (type == 1010) {
                        // Types 1010 and 1018 open the same authentication screen, with mode 1 and
                        // mode 2.
                        AuthenticationInfoActivity.actionStart(WebActivity.this, 1);
                    }
                    /*隐藏顶部*/
                    else if (type == 1011) {
                        mRlTop.setVisibility(View.GONE);
                    }
                    /*显示顶部*/
                    else if (type == 1012) {
                        mRlTop.setVisibility(View.VISIBLE);
                    }
                    /*跳转到绑定手机号界面*/
                    else if (type == 1013) {
                        startActivity(new Intent(WebActivity.this, BindPcnActivity.class));
                    }
                    /*设置导航样式*/
                    else if (type == 1014) {
                        // Type 1014 reads navitype: 0 gives a white bar with dark status-bar icons
                        // and dark controls, 1 gives the theme colour with white controls, and any
                        // other value gives a transparent bar with white controls.
                        JSONObject jsonObject = new JSONObject(base64DecodeJson);
                        int naviType = jsonObject.getInt("navitype");
                        //0 白色，1 主题色，其余为透明
                        if (naviType == 0) {

                            BarUtils.setStatusBarLightMode(WebActivity.this, true);
                            BarUtils.setStatusBarColor(WebActivity.this, ContextCompat.getColor(WebActivity.this, android.R.color.white));
                            mRlTop.setBackgroundColor(ContextCompat.getColor(WebActivity.this, android.R.color.white));
                            mTitle.setTextColor(ContextCompat.getColor(WebActivity.this, android.R.color.black));
                            mIvBack.setImageResource(R.drawable.back_black);
                            mIvClose.setImageResource(R.drawable.close);
                            mView.setBackgroundColor(ContextCompat.getColor(WebActivity.this, android.R.color.black));
                            mIvMore.setImageResource(R.drawable.icon_more_black);
                        } else if (naviType == 1) {

                            BarUtils.setStatusBarLightMode(WebActivity.this, false);
                            BarUtils.setStatusBarColor(WebActivity.this, ContextCompat.getColor(WebActivity.this, R.color.main_theme_color));
                            mRlTop.setBackgroundColor(ContextCompat.getColor(WebActivity.this, R.color.main_theme_color));
                            mTitle.setTextColor(ContextCompat.getColor(WebActivity.this, android.R.color.white));
                            mIvBack.setImageResource(R.drawable.back_white);
                            mIvClose.setImageResource(R.drawable.icon_delete);
                            mView.setBackgroundColor(ContextCompat.getColor(WebActivity.this, android.R.color.white));
                            mIvMore.setImageResource(R.drawable.icon_more);
                        } else {
                            BarUtils.setStatusBarLightMode(WebActivity.this, false);
                            BarUtils.setStatusBarColor(WebActivity.this, ContextCompat.getColor(WebActivity.this, R.color.transparent));
                            mRlTop.setBackgroundColor(ContextCompat.getColor(WebActivity.this, android.R.color.transparent));
                            mTitle.setTextColor(ContextCompat.getColor(WebActivity.this, android.R.color.white));
                            mIvBack.setImageResource(R.drawable.back_white);
                            mIvClose.setImageResource(R.drawable.icon_delete);
                            mView.setBackgroundColor(ContextCompat.getColor(WebActivity.this, android.R.color.white));
                            mIvMore.setImageResource(R.drawable.icon_more);
                        }
                    }
                    /*人脸识别比对*/
                    else if (type == 1015) {
                        if (encryptionStr.equalsIgnoreCase(sign)) {
                            JSONObject jsonObject = new JSONObject(base64DecodeJson);
                            // Type 1015 stores the reference image and then starts face capture.
                            // The comparison runs when request 10000 returns.
                            jsComparePath = jsonObject.getString("image");
                            faceGather();
                        }
                    } else if (type == 1016) {
                        /*跳转到驾照识别认证界面*/
                        refreshWebview = true;
                        Intent intent = new Intent(WebActivity.this, DrivingLicenceAuthActivity.class);
                        startActivity(intent);
                    } else if (type == 1017) {
                        // Type 1017 reports the toolbar's total height in dp: the status bar
                        // converted from px plus 50. A 24 dp status bar gives "74".
                        String str = String.format("javascript:nativeNaviBarHeight('%s')", String.valueOf(SizeUtils.px2dp(StatusBarUtils.getStatusBarHeight(WebActivity.this)) + 50));
                        webView.loadUrl(str);
                    } else if (type == 1018) {

                        AuthenticationInfoActivity.actionStart(WebActivity.this, 2);
                    } else if (type == 1019) {

                        /*获取定位*/
                        mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION
                                , Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(agree -> {
                            if (agree) {
                                // Type 1019 starts a location fix after the permissions are
                                // granted. The result arrives in locationSuccess or locationFail.
                                mLocationUtils.startLocation();
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.str_permission_refuse));
                            }
                        });
                    } else if (type == 1020) {
                        /*录音操作*/
                        JSONObject jsonObject = new JSONObject(base64DecodeJson);
                        int recordType = jsonObject.getInt("type");
                        // Type 1020: sub-type 0 sets the recorder to WAV in the app's external
                        // files folder and starts after the permissions are granted. Sub-type 1
                        // stops and discards the file, 2 stops and keeps it, 3 pauses, and 4
                        // resumes.
                        if (recordType == 0) {
                            /*开始录音*/
                            RecordManager.getInstance().init(getApplication(), false);
                            RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.WAV);
                            String rootPath = getExternalFilesDir(Environment.getExternalStorageState()) + "";
                            RecordManager.getInstance().changeRecordDir(rootPath);
                            mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
                                if (aBoolean) {
                                    RecordManager.getInstance().start();
                                } else {
                                    ToastUtils.showShort(getResources().getString(R.string.str_permission_refuse));
                                }
                            });
                        } else {
                            /*结束录音*/
                            /*注意，需要设计到录音完成之后需要能在录音过程中取消和"勾"操作*/
                            if (recordType == 1) {
                                // The flag is read by the result listener when the recorder
                                // delivers the file, so it has to be set before stop.
                                cancel = true;
                                RecordManager.getInstance().stop();
                            } else if (recordType == 2) {
                                cancel = false;
                                RecordManager.getInstance().stop();
                            } else if (recordType == 3) {
                                RecordManager.getInstance().pause();
                            } else if (recordType == 4) {
                                RecordManager.getInstance().resume();
                            }
                        }
                        // Registered again on every 1020 call, replacing the previous listener. A
                        // kept file sets the recording flags and goes through MyAsyncTask alone,
                        // which sends it to nativeRecordCompletion instead of the media callback.
                        RecordManager.getInstance().setRecordResultListener(file -> {
                            if (cancel) {
                                file.delete();
                            } else {
                                isUploadRecording = true;
                                /*选择音频的时候统一定为30*/
                                photoOrVideoType = 30;
                                filePath = file.getPath();
                                new MyAsyncTask(WebActivity.this).execute(file.getPath());
                            }
                        });
                    }
                    /*录制视频或选择视频即将图片*/
                    else if (type == 1021) {

                        JSONObject jsonObject = new JSONObject(base64DecodeJson);
                        // Type 1021 stores the media kind and the limits for onActivityResult.
                        // Kind 0 opens the image picker, 1 opens the video picker with the
                        // duration limit for in-picker recording, and any other kind opens
                        // nothing.
                        photoOrVideoType = jsonObject.getInt("type");
                        int maxSelectCount = jsonObject.getInt("maxSelectCount");
                        maxDuring = jsonObject.getInt("maxDuring");
                        if (photoOrVideoType == 0) {
                            choosePhotoOrVide(maxSelectCount, (PictureMimeType.ofImage()), 0);
                        } else if (photoOrVideoType == 1) {
                            choosePhotoOrVide(maxSelectCount, (PictureMimeType.ofVideo()), maxDuring);
                        }
                    } else if (type == 1022) {
                        /*添加收货地址*/
                        AddAddressActivity.actionStartResult(WebActivity.this, INTENT_JUMP_TO_ADD_ADDRESS_REQUEST_CODE);
                    } else if (type == 1023) {
                        if (encryptionStr.equalsIgnoreCase(sign)) {
                            /*查看视频*/
                            JSONObject jsonObject = new JSONObject(base64DecodeJson);
                            String videoUrlStr = jsonObject.getString("videoUrlStr");
                            // Type 1023 plays the given video address in the native player.
                            DarenHomeVideoPlayerActivity.actionStart(WebActivity.this, true, videoUrlStr);
                        }
                    } else if (type == 1024) {
                        /*下载H5离线包*/
                        if (encryptionStr.equalsIgnoreCase(sign)) {
                            // Type 1024 passes the decoded description of H5 files to
                            // UserInfoUtils for download.
                            UserInfoUtils.downloadH5Files(WebActivity.this, base64DecodeJson);
                        }

                    } else if (type == 1025) {

                        if (encryptionStr.equalsIgnoreCase(sign)) {
                            /*更改定制导航栏按钮文字*/
                            JSONObject jsonObject = new JSONObject(base64DecodeJson);
                            String title = jsonObject.getString("title");
                            // Type 1025: a non-empty title replaces the default right-hand group.
                            // A title that matches a URL is loaded as an image, and any other
                            // title is shown as text. An empty title restores the default group.
                            if (ObjectUtils.isNotEmpty(title)) {
                                mLlRightNav.setVisibility(View.GONE);
                                mLlJsdefinition.setVisibility(View.VISIBLE);
                                if (RegexUtils.isURL(title)) {
                                    Glide.with(WebActivity.this).load(title).apply(GlideUtils.getOtherOption()).into(mIvJsdefinition);
                                    mIvJsdefinition.setVisibility(View.VISIBLE);
                                    mTvJsdefinition.setVisibility(View.GONE);
                                } else {
                                    mIvJsdefinition.setVisibility(View.GONE);
                                    mTvJsdefinition.setVisibility(View.VISIBLE);
                                    mTvJsdefinition.setText(title);
                                }
                            } else {
                                mLlRightNav.setVisibility(View.VISIBLE);
                                mLlJsdefinition.setVisibility(View.GONE);
                            }
                        }
                    } else if (type == 1026) {
                        if (encryptionStr.equalsIgnoreCase(sign)) {
                            /*修改右侧更多文字*/
                            mLlRightNav.setVisibility(View.VISIBLE);
                            mLlJsdefinition.setVisibility(View.GONE);
                            Gson gson = new Gson();

                            List<WebRightMoreBean> webRightMoreBeans = gson.fromJson(base64DecodeJson, new TypeToken<List<WebRightMoreBean>>() {
                            }.getType());
                            if (ObjectUtils.isNotEmpty(webRightMoreBeans)) {
                                webRightMoreBeanList.clear();
                                webRightMoreBeanList.addAll(webRightMoreBeans);
                            }
                        }
                    } else if (type == 1027) {

                        if (encryptionStr.equalsIgnoreCase(sign) && ObjectUtils.isNotEmpty(base64DecodeJson)) {
                            // Type 1027 expects URL-encoded JSON inside the Base64 param, so it is
                            // decoded a second time before the keyboard is shown.
                            String decode = URLDecoder.decode(base64DecodeJson, "UTF-8");
                            showKeyboard(decode);
                        }
                    } else if (type == 1028) {
                        /*跳转到地址列表*/
                        Intent intent = new Intent(WebActivity.this, AddressActivity.class);
                        intent.putExtra("intent_type", "type_webactivity ");
                        startActivityForResult(intent, INTENT_JUMP_TO_ADDRESS_LIST_REQUEST_CODE);
                    } else if (type == 1029 || type == 1030) {
                        JSONObject jsonObject = new JSONObject(base64DecodeJson);
                        String shareType = jsonObject.getString("shareType");
                        String shareChannel = jsonObject.getString("shareChannel");
                        String shareTitle = jsonObject.getString("shareTitle");
                        String shareDes = jsonObject.getString("shareDes");
                        String shareUrl = jsonObject.getString("shareUrl");
                        // Types 1029 and 1030 share one JSON layout and differ only in the flag
                        // passed to JSRelatedUtils.umShareConfig: false for 1029, true for 1030.
                        boolean tpyeShare = true;
                        if (type == 1029) {
                            tpyeShare = false;
                        }
                        JSRelatedUtils.umShareConfig(WebActivity.this, tpyeShare, shareType, shareChannel, shareTitle, shareDes, shareUrl);
                    }

                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            });
        }


    }

    /**
     * Opens the face capture screen after camera and storage permissions, with request 10000. A
     * denied request does nothing, and an error in the permission stream shows the
     * camera-permission toast.
     */
    private void faceGather() {
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(agree -> {
            if (agree) {
                Intent intent = new Intent(WebActivity.this, OfflineFaceActivity.class);
                WebActivity.this.startActivityForResult(intent, 10000);
            }
        }, throwable -> ToastUtils.showShort(WebActivity.this.getString(R.string.permission_camera)));

    }

    /**
     * Turns picked images, videos or a recording into Base64 for the page. As an inner class it
     * reads photoOrVideoType, filePath and the WebView from the activity; the weak reference is
     * used only to skip delivery once the activity is finishing or destroyed.
     */
    class MyAsyncTask extends AsyncTask<String, Integer, String> {

        /*定义一个弱引用实例*/
        private final WeakReference<Activity> weakActivity;

        MyAsyncTask(Activity activity) {
            this.weakActivity = new WeakReference<Activity>(activity);
        }

        /**
         * Cover frames and durations in seconds, comma-separated and filled in parallel with the
         * media data. Both stay empty for images.
         */
        StringBuffer videoTime = new StringBuffer();
        StringBuffer videoCover = new StringBuffer();

        /**
         * 此方法可以在后台线程执行长时间的任务。
         * 运行在后台线程中。
         */
        @Override
        protected String doInBackground(String... params) {
            // Videos over 10 MiB go through the compressor's default settings. Smaller videos with
            // width metadata are re-encoded at their own size with a bitrate of 2160 * 1000 =
            // 2,160,000 bps: an 8 MiB 1280x720 clip becomes compressVideo(path, dir, 1280, 720,
            // 2160000). Images and recordings are used as they are.
            StringBuffer imagePaths = new StringBuffer();
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            String filePath = "";
            for (int i = 0; i < params.length; i++) {
                if (!ObjectUtils.isEmpty(params[i])) {
                    filePath = "";
                    if (photoOrVideoType == 1) {
                        mmr.setDataSource(WebActivity.this, Uri.parse(params[i]));
                        try {
                            String externalRootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath();
                            if (new File(params[i]).length() > (10 * 1024 * 1024)) {
                                filePath = SiliCompressor.with(WebActivity.this).compressVideo(params[i], externalRootDir);
                            } else {
                                if (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) != null) {
                                    int realWidth = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                    int realHeight = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                    filePath = SiliCompressor.with(WebActivity.this).compressVideo(params[i], externalRootDir, realWidth, realHeight, 2160 * 1000);
                                }
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                    } else {
                        filePath = params[i];
                    }

                    /*压缩失败时使用原文件*/
                    if (photoOrVideoType == 1 && new File(filePath).length() == 0) {
                        filePath = params[i];

                    }

                    // Files of 15 MiB (15,728,640 bytes) or more are left out without notice. The
                    // comma prefix depends on the loop index: item 0 is written without one and
                    // every later item with one.
                    if (new File(filePath).length() < 15 * 1024 * 1024) {
                        if (i == 0) {
                            imagePaths.append(PhotoUtils.imageToBase64(filePath));
                            if (photoOrVideoType == 1) {
                                /*进行视频封面进行刷写*/
                                mmr.setDataSource(WebActivity.this, Uri.parse(filePath));
                                videoCover.append(AudioAndvideoUtils.bitmapToBase64(mmr.getFrameAtTime()));
                                // The total time in milliseconds is divided by 1000, so a 12800 ms
                                // clip is recorded as 12.
                                videoTime.append(AudioAndvideoUtils.getAudioOrVideoTotalTime(filePath) / 1000);
                            }
                        } else {
                            imagePaths.append("," + PhotoUtils.imageToBase64(filePath));
                            if (photoOrVideoType == 1) {
                                /*进行视频封面进行刷写*/
                                mmr.setDataSource(WebActivity.this, Uri.parse(filePath));
                                videoCover.append("," + AudioAndvideoUtils.bitmapToBase64(mmr.getFrameAtTime()));
                                videoTime.append("," + AudioAndvideoUtils.getAudioOrVideoTotalTime(filePath) / 1000);

                            }
                        }
                    }

                }

            }
            // Releases the metadata reader. A failure here is only printed, so the collected data
            // is still returned.
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty string here means nothing was accepted; onPostExecute then shows the
            // too-large toast.
            return imagePaths.toString();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog stays up until the page's evaluateJavascript callback dismisses
            // it.
            showLoading("正在压缩...");

        }

        /**
         * 运行在ui 线程中，在doInBackground()执行完毕后执行
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            WeakReference<Activity> weakRef = weakActivity;
            Activity activity = weakRef.get();
            // Nothing is delivered if the activity is gone or closing, because the WebView may no
            // longer be usable.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }


            // Recording branch. filePath here is the activity's recording path, not the local
            // variable in doInBackground, and its length in seconds is passed along with the
            // Base64 audio. The flag is reset so the next media result takes the other branch.
            if (isUploadRecording) {
                Log.e(TAG, "开始上传音频: ");
                String format = String.format("javascript:nativeRecordCompletion('%s','%s')", result, AudioAndvideoUtils.getAudioOrVideoTotalTime(filePath) / 1000);
                webView.evaluateJavascript(format, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        dissmissDialog();
                        Log.e(TAG, "onReceiveValue: " + value);
                    }
                });
                isUploadRecording = false;

            } else {


                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShort(getResources().getString(R.string.video_is_too_big));
                } else {
                    // Arguments: media kind, comma-joined Base64 data, then covers and durations,
                    // which are empty for images.
                    String format = String.format("javascript:nativeSelecMediaCompletion('%s','%s','%s','%s')", photoOrVideoType, result, videoCover, videoTime);
                    Log.e(TAG, "onPostExecute: " + format);
                    webView.evaluateJavascript(format, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            dissmissDialog();
                            Log.e(TAG, "onReceiveValue: " + value);
                        }
                    });
                }
            }

        }
    }

    /**
     - Description: 打开图片或视频选择器
     */
    public void choosePhotoOrVide(int maxSelectNum, int mimeType, int maxDuring) {
        // Starts with an empty preselection, so earlier picks are not carried over. The picker
        // returns through PictureConfig.CHOOSE_REQUEST, and maxDuring caps videos recorded from
        // inside the picker.
        selectList = new ArrayList<>();
        PictureSelector.create(this)
                .openGallery(mimeType)
                .theme(R.style.picture_WeChat_style)//主题
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .cutOutQuality(10)
                .minimumCompressSize(100)
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .recordVideoSecond(maxDuring)
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code

    }

    /**
     * In landscape the window may lay out beyond the screen-decor limits, and in portrait the flag
     * is cleared again. Exceptions from the configuration change are only printed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            //横屏时布局不受窗口限制，竖屏时恢复
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the whole app has gone to the background, not when another screen of this app
     * covers this one. It records the time and sets the flag read by onResume, then notifies the
     * page.
     */
    @Override
    protected void onStop() {
        super.onStop();
        /*应用后台运行的时候需要保存一个当前的时间*/
        if (!AppUtils.isAppForeground()) {
            LogUtils.e("进入后台", "进入后台");
            enterBackground = true;
            enterBackgroundTime = new Date().getTime();
            webView.loadUrl("javascript:nativeAppEnterBackground()");

        }
    }

    /**
     * The page is notified before super.onDestroy, while the WebView is still attached. The
     * location client is shut down afterwards.
     */
    @Override
    protected void onDestroy() {
        LogUtils.e("程序销毁", "销毁");
        webView.loadUrl("javascript:nativeAppTerminate()");

        super.onDestroy();
        if (mLocationUtils != null) {
            mLocationUtils.destoryLocation();
        }
    }

    /**
     * 定位成功回调
     */
    @Override
    public void locationSuccess(AMapLocation aMapLocation) {


        /*获取到高德后，在获取到百度地址*/
        double[] doubles = LocationUtils.gaoDeToBaidu(aMapLocation.getLongitude(), aMapLocation.getLatitude());
        // Converts the AMap coordinate to Baidu's system; the result array is longitude then
        // latitude. The page receives latitude first, as strings.
        String longitude = String.valueOf(doubles[0]);
        String latitude = String.valueOf(doubles[1]);

        String str = String.format("javascript:nativeLocationCompletion('%s','%s')", latitude, longitude);
        webView.loadUrl(str);
    }

    /**
     * 定位失败回调
     *
     * @param aMapLocation
     */
    @Override
    public void locationFail(AMapLocation aMapLocation) {

        // A failed fix sends '0','0' to the same page function, so the page cannot tell a failure
        // from a fix at those coordinates.
        String str = String.format("javascript:nativeLocationCompletion('%s','%s')", "0", "0");
        webView.loadUrl(str);
    }

    /**
     - Description: 自定义键盘，弹出输入框
     - @param json
     */
    private void showKeyboard(String json) {
        // keyType "0" and "1" show the full payment sheet with amount, purse image, purse name,
        // balance and the optional total and deduction. "2" and "3" show the combined amount, so
        // "10", "元", "5", "积分" display as 10元+5积分. Any other keyType shows a password-only popup.
        // Every entered password goes to dosPayResult.
        JsTransferKeyboardBean jsTransferKeyboardBean = new Gson().fromJson(json, JsTransferKeyboardBean.class);
        String keyType = jsTransferKeyboardBean.getKeyType();
        JsTransferKeyboardBean.DataBean data = jsTransferKeyboardBean.getData();
        SimplePayPopWindow simplePayPopWindow = new SimplePayPopWindow(this);
        simplePayPopWindow.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onInputFinished(String strPassword) {

                webView.loadUrl(String.format("javascript:dosPayResult('%s')", strPassword));


            }
        });
        String ammount = "";
        String ammountUnit = "";
        String integralAmmount = "";
        String integralAmmountUnit = "";
        String deduction = "";
        String payImageUrl = "";
        String payImageUrlDecode = "";
        String balance = "";
        String purseName = "";
        String actualAmmount = "";
        // Every field stays an empty string when the payload has no data block, so the sheet shows
        // blanks instead of failing.
        if (ObjectUtils.isNotEmpty(data)) {
            ammount = data.getAmount();
            ammountUnit = data.getUnit();
            integralAmmount = data.getOtherAmount();
            integralAmmountUnit = data.getOtherUnit();
            deduction = data.getDiscountStr();
            payImageUrl = data.getPurseImage();
            balance = data.getPurseBalance();
            purseName = data.getPurseName();
            actualAmmount = data.getTotalAmount();
        }
        if (ObjectUtils.isNotEmpty(payImageUrl)) {
            // The purse image arrives Base64-encoded and is decoded to text before it is given to
            // the sheet.
            payImageUrlDecode = new String(EncodeUtils.base64Decode(payImageUrl));
        }

        if (keyType.equals("0") || keyType.equals("1")) {
            simplePayPopWindow.setTvPayValue(ammount + ammountUnit);
            simplePayPopWindow.setPayTypeImageResource(payImageUrlDecode);
            simplePayPopWindow.setTvPayType(purseName);
            /*剩余额度*/
            simplePayPopWindow.setTvBalance(balance);
            /*实际划款*/
            if (ObjectUtils.isNotEmpty(actualAmmount)) {
                simplePayPopWindow.setTvAmount(actualAmmount);
            }
            /*抵扣金额*/
            if (ObjectUtils.isNotEmpty(deduction)) {
                simplePayPopWindow.setTvDeduction(deduction);
            }

            simplePayPopWindow.showAtLocation(mTitle, Gravity.BOTTOM, 0, 0);
        } else if (keyType.equals("2") || keyType.equals("3")) {
            simplePayPopWindow.setTvPayValue(ammount + ammountUnit + "+" + integralAmmount + integralAmmountUnit);
            /*抵扣金额*/
            if (ObjectUtils.isNotEmpty(deduction)) {
                simplePayPopWindow.setTvDeduction(deduction);
            }
            simplePayPopWindow.showAtLocation(mTitle, Gravity.BOTTOM, 0, 0);
        } else {
            // The password popup switches the status bar to light mode while it is open, and
            // cancelling switches it back.
            BarUtils.setStatusBarLightMode(this, true);
            PasswordPopUtils.showPasswordPop(this, mTitle, new BasePayPop.PayEnterPassWordListener() {
                @Override
                public void onCancel() {
                    BarUtils.setStatusBarLightMode(WebActivity.this, false);
                }

                @Override
                public void onInputFinished(String strPassword) {
                    webView.loadUrl(String.format("javascript:dosPayResult('%s')", strPassword));
                }
            });
        }
    }
}
