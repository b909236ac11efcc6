/*
 * Handles an in-app update. showUpdateDialog shows the new version and its notes; on confirmation,
 * downloadAPK asks for storage-write permission and downloads the package into external storage
 * behind a progress dialog. Once the download finishes, the file is checked for this app's package
 * name and signing certificates, and only then handed to the system installer. The instance keeps
 * the context, which is cast to Activity and, for downloading, to AppCompatActivity, plus the
 * target path. fileName is set only by showUpdateDialog, so that call has to come before any
 * download. compareVersion is a separate static helper that orders two version strings.
 */
package com.sh.believe.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.MainActivity;
import com.sh.believe.R;
import com.sh.believe.listener.DownloadProgressListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public class AppUpdate {
    /**
     * External storage root with a trailing slash; the download is written to filePath + fileName
     * and installed from there.
     */
    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    /**
     * Set to "believe" plus the version text, with no extension, for example "believe2.0".
     */
    String fileName;
    Context mContext;

    public AppUpdate(Context context) {
        mContext = context;
    }

    /**
     * Compares two versions number by number, e.g. "1.2.10" as 1, 2, 10; missing numbers count as 0.
     * Returns 1, 0 or -1 as v1 is newer than, the same as or older than v2.
     */
    public static int compareVersion(String v1, String v2) {
        // Any non-digit text separates the numbers, so "v1.2-b3" reads as 1, 2, 3. Tracing ("1.2",
        // "1.2.0"): 1=1, then 2=2, then the missing third number counts as 0 against 0, then both
        // run out, giving 0.
        Matcher m1 = Pattern.compile("\\d+").matcher(v1);
        Matcher m2 = Pattern.compile("\\d+").matcher(v2);
        while (true) {
            boolean f1 = m1.find();
            boolean f2 = m2.find();
            if (!f1 && !f2) {
                return 0;
            }
            long n1 = f1 ? Long.parseLong(m1.group()) : 0;
            long n2 = f2 ? Long.parseLong(m2.group()) : 0;
            if (n1 != n2) {
                return n1 > n2 ? 1 : -1;
            }
        }
    }

    public void showUpdateDialog(String url, String newVersion, String msg, boolean isForce) {
        fileName = "believe" + newVersion;
        View view = View.inflate(mContext, R.layout.dialog_update, null);
        Dialog dialog = new Dialog(mContext, R.style.loading_dialog);
        dialog.setContentView(view);
        // The dialog cannot be cancelled with back or an outside touch, so only its buttons close
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tvNewVersion = view.findViewById(R.id.tv_dialog_update_new_version);
        TextView mTvContent = view.findViewById(R.id.tv_dialog_update_content);
        QMUIRoundButton downloadButton = view.findViewById(R.id.qb_dialog_update_download);
        QMUIRoundButton thinkAgainButton = view.findViewById(R.id.qb_dialog_update_think_again);
        ScrollView scrollView = view.findViewById(R.id.scroll);
        //是否强制更新
        if (isForce) {
            // With a forced update the only button left is download, so the user cannot go past
            // the dialog.
            thinkAgainButton.setVisibility(View.GONE);
        }
        tvNewVersion.setText(mContext.getResources().getString(R.string.str_found_new_version) + newVersion);
        // Literal backslash-n pairs in the server text are turned into real line breaks.
        mTvContent.setText(msg.replace("\\n", "\n"));
        //内容过高时将滚动区域限制为半屏高度
        mTvContent.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int msgHeight = mTvContent.getMeasuredHeight();
                        // The listener removes itself on its first call, so the height check runs
                        // once, after the text has been measured.
                        mTvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int screenHeight = ScreenUtils.getScreenHeight();
                        // Example: on a 2000 px screen, text measured at 1200 px is over half
                        // (1000), so the scroll area is capped at 1000 px and the text scrolls.
                        if (msgHeight > screenHeight / 2) {
                            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                            layoutParams.height = screenHeight / 2;
                            scrollView.setLayoutParams(layoutParams);
                        }
                    }
                });
        downloadButton.setOnClickListener(v -> {
            dialog.dismiss();
            downloadAPK(url);
        });
        thinkAgainButton.setOnClickListener(v -> {
            dialog.dismiss();
            // Declining restarts MainActivity and finishes the current activity, so the context
            // must be an Activity.
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            ((Activity) mContext).finish();
        });
    }

    /**
     * Starts the download only after the storage-write permission is granted; a denial shows the
     * same download-failed toast.
     */
    @SuppressLint("CheckResult")
    private void downloadAPK(String url) {
        RxPermissions rxPermissions = new RxPermissions((AppCompatActivity) mContext);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        View view = View.inflate(mContext, R.layout.dialog_progressbar, null);
                        Dialog dialog = new Dialog(mContext, R.style.loading_dialog);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        //下载数据
                        ProgressBar progressBar = view.findViewById(R.id.pb_progress);
                        TextView tvCurrentPercent = view.findViewById(R.id.tv_current_percent);
                        TextView tvCurrentAndTotalSize = view.findViewById(R.id.tv_current_and_total_size);

                        // "#.0" always shows one decimal and drops a lone leading zero, so 0.5
                        // formats as ".5".
                        DecimalFormat decimalFormat = new DecimalFormat("#.0");
                        OkHttpUtils.getInstance()
                                .fileDownload(new DownloadProgressListener() {

                                    //下载进度
                                    @Override
                                    public void onDownloadProgress(long currentLength, long contentLength, boolean isDone) {
                                        int currentLength1 = (int) currentLength;
                                        int contentLength1 = (int) contentLength;
                                        // Example: 512000 of 2048000 bytes gives 0.25 × 100, which
                                        // is 25 percent.
                                        int percent = (int) ((float) currentLength1 / contentLength1 * 100);
                                        ((Activity) mContext)
                                                .runOnUiThread(() -> {
                                                    tvCurrentPercent.setText(percent + "%");
                                                    // Current size is shown in KB and total in MB:
                                                    // 512000 bytes shows "500.0KB", and 2048000 bytes is
                                                    // 1.95 MB, which shows "2.0M".
                                                    tvCurrentAndTotalSize.setText(decimalFormat.format(currentLength1 / 1024F) + "KB" + "/" + decimalFormat.format((contentLength1 / 1024F) / 1024F) + "M");
                                                    progressBar.setProgress(currentLength1);
                                                    // The bar's maximum is the byte count, so the
                                                    // progress is measured in bytes, not percent.
                                                    progressBar.setMax(contentLength1);
                                                });
                                    }

                                    //下载成功
                                    @Override
                                    public void onDownloadSuccess(Response response) {
                                        dialog.dismiss();
                                        // The package is installed only if its package name and
                                        // signatures match this app; otherwise a failure toast is
                                        // shown and the downloaded file is left in place.
                                        if (!isSignedLikeThisApp(filePath + fileName)) {
                                            ToastUtils.showShort(mContext.getResources().getString(R.string.str_download_fail));
                                            return;
                                        }
                                        // Empties the update time that AppConfig.saveNewConfig
                                        // stores, just before the installer is launched.
                                        SPUtils.getInstance("believe_other_info").put("sp_config_update_time_resave", "");
                                        AppUtils.installApp(filePath + fileName);
                                    }

                                    //下载失败
                                    @Override
                                    public void onDownloadFailed(Exception e) {
                                        ToastUtils.showShort(mContext.getResources().getString(R.string.str_download_fail));
                                        dialog.dismiss();
                                    }
                                }, url, filePath, fileName);
                    } else {
                        // Permission was refused, so nothing is downloaded.
                        ToastUtils.showShort(mContext.getResources().getString(R.string.str_download_fail));
                    }
                }, throwable -> {
                });
    }

    /**
     * Checks that the file at apkPath parses as a package with this app's package name and exactly
     * the same signature array as the installed app.
     */
    @SuppressWarnings("deprecation")
    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = mContext.getPackageManager();
        // Returns null when the file cannot be parsed as a package, which the check below treats
        // as a mismatch.
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures element by element in order, and an archive
            // with no signatures never passes.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be found, the file is rejected.
            return false;
        }
    }
}
