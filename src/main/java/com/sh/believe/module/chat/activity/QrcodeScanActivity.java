/*
 * Scans a QR code with the camera or from a picked image, then either returns the text to the
 * caller or acts on it here. The camera is started in onStart, stopped in onStop and released in
 * onDestroy. Leaving for the album picker and coming back therefore restarts scanning. Image
 * decoding runs on an IO thread, and its result comes back on the main thread. Both the camera
 * path and the image path end in handleResult, which finishes the activity after every result.
 */
package com.sh.believe.module.chat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.module.discovery.activity.DetailsDataActivity;

import java.io.InputStream;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.com.titlebar.widget.TitleBar;

/**
 * 扫一扫：相机扫码，或从相册选一张二维码图片识别。
 * intent_type 为 type_webactivity 时（WebActivity 请求码 1234）把结果带回：isUrl（是否网址）、result（扫到的文字）；
 * 否则自行处理：名片二维码 BL://user?id= 打开详细资料，网址用 WebActivity 打开，其他文字直接显示。
 */
public class QrcodeScanActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Request code for the album picker; onActivityResult acts only on this code.
     */
    private static final int REQUEST_ALBUM = 100;
    /**
     * Compared with the intent_type extra to choose whether the result goes back to the caller.
     */
    private static final String TYPE_WEB_ACTIVITY = "type_webactivity";

    private ZXingView mZXingView;
    /**
     * Null when the extra is absent, which leads to the result being handled here.
     */
    private String mIntentType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        mZXingView = findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            // ACTION_GET_CONTENT with an image type lets any installed picker return a content
            // Uri.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        });
    }

    @Override
    public void initData() {
        mIntentType = getIntent().getStringExtra("intent_type");
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera();
        // Runs on every onStart, so scanning resumes after returning from the album picker.
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stopping the camera here frees it while another activity, such as the picker, is in
        // front.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        handleResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showShort(getResources().getString(R.string.str_qrscan_camera_error));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a reply without a Uri is ignored, and the camera keeps scanning.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodeImage(data.getData());
        }
    }

    /**
     * 在 IO 线程识别图片中的二维码
     */
    private void decodeImage(Uri uri) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // The stream is closed by try-with-resources whether or not decoding succeeds.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // An unreadable image gives a null bitmap and is mapped to a null result
                    // without decoding; a null result from either step leads to the "not found"
                    // toast.
                    return bitmap == null ? null : QRCodeDecoder.syncDecodeQRCode(bitmap);
                }
            }

            @Override
            public void onSuccess(@Nullable String result) {
                if (result == null) {
                    ToastUtils.showShort(getResources().getString(R.string.str_qrscan_not_found));
                } else {
                    handleResult(result);
                }
            }
        });
    }

    private void handleResult(String result) {
        boolean isUrl = result.startsWith("http://") || result.startsWith("https://");
        if (TYPE_WEB_ACTIVITY.equals(mIntentType)) {
            Intent data = new Intent();
            data.putExtra("isUrl", isUrl);
            data.putExtra("result", result);
            // The caller reads the extras isUrl and result; the result is set before the finish
            // below, so it reaches the caller.
            setResult(RESULT_OK, data);
        } else {
            Uri uri = Uri.parse(result);
            if ("bl".equalsIgnoreCase(uri.getScheme()) && "user".equalsIgnoreCase(uri.getHost())
                    && uri.getQueryParameter("id") != null) {
                // 我的二维码（MyQrCodeActivity）：BL://user?id=<nodeid>
                Intent intent = new Intent(this, DetailsDataActivity.class);
                intent.putExtra("nodeid", uri.getQueryParameter("id"));
                startActivity(intent);
            } else if (isUrl) {
                WebActivity.actionStart(this, result);
            } else {
                ToastUtils.showLong(result);
            }
        }
        // Reached on every branch, so each opening of the page handles at most one result.
        finish();
    }
}
