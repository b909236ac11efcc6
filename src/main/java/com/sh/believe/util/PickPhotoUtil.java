/*
 * Starts the camera or gallery on behalf of a web page's file chooser and leaves the results to
 * the hosting Activity. The static callbacks keep the page's pending chooser so that Activity can
 * complete it in onActivityResult, and photoPath records where the camera was told to write, since
 * a capture with EXTRA_OUTPUT may return no image data in its result Intent.
 */
package com.sh.believe.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.UriUtils;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;

/**
 * 网页里 &lt;input type=file&gt; 的拍照、选图。结果在页面的 onActivityResult 里按请求码处理：
 * 272 拍照，273 相册。
 */
public class PickPhotoUtil {

    public static final int REQUEST_TAKE_PHOTO = 272;
    public static final int REQUEST_PICK_PHOTO = 273;

    /** Android 5.0 及以上的文件选择回调 */
    public static ValueCallback<Uri[]> mFilePathCallback;
    /** 旧版文件选择回调 */
    public static ValueCallback<Uri> mFilePathCallback4;
    /** 拍照保存的文件路径 */
    public static String photoPath;

    private final Activity mActivity;

    public PickPhotoUtil(Context context) {
        // The context must be an Activity; any other context throws ClassCastException here.
        this.mActivity = (Activity) context;
    }

    /**
     * 打开相机，照片存到应用外部缓存目录
     */
    public void goToTakePhoto() {
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // the fallback.
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        // A millisecond timestamp in the name gives each capture its own file.
        File file = new File(dir, "web_photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(file));
        // Lets the camera app write to the URI it is handed.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 打开相册选一张图片
     */
    public void goForPicFile() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }
}
