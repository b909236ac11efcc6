/*
 * Downloads a file from a URL into the root of external storage while a non-cancelable progress
 * dialog shows percent and size, then either hands a downloaded APK to the system installer or
 * shows a toast. The caller builds it with a context and the target file name, then calls
 * downloadFile. The write-storage permission request gates everything. The progress listener,
 * dialog views and save path are captured by the callbacks passed to OkHttpUtils.fileDownload.
 */
package com.sh.believe.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.R;
import com.sh.believe.listener.DownloadProgressListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.DecimalFormat;

import okhttp3.Response;

public class DownloadFileUtils {

    /**
     * Must be an AppCompatActivity, since downloadFile casts it both for the permission request
     * and for runOnUiThread.
     */
    Context mContext;
    /**
     * Name the file is saved under; its extension after the last dot also decides whether the
     * finished file is installed as an APK.
     */
    String fileName;

    public DownloadFileUtils(Context mContext, String fileName) {
        this.mContext = mContext;
        this.fileName = fileName;
    }

    public void downloadFile(String url) {
        /* 动态申请读写权限 */
        RxPermissions permission = new RxPermissions((AppCompatActivity) mContext);
        // A denied permission goes to the else branch and only shows the failure toast; no dialog
        // is created and nothing is downloaded.
        permission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                /* 保存文件的SD卡路径 */
                String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator;
                View view = View.inflate(mContext, R.layout.dialog_progressbar, null);
                Dialog dialog = new Dialog(mContext, R.style.loading_dialog);
                dialog.setContentView(view);
                // Back presses and outside taps are ignored, so the dialog stays until the success
                // or failure callback dismisses it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                ProgressBar pb_progress = view.findViewById(R.id.pb_progress);
                TextView tv_current_percent = view.findViewById(R.id.tv_current_percent);
                TextView tv_current_and_total_size = view.findViewById(R.id.tv_current_and_total_size);
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                OkHttpUtils.getInstance().fileDownload(new DownloadProgressListener() {
                    @Override
                    public void onDownloadProgress(long current, long total, boolean isDownloadCompleted) {
                        int currentValue = (int) current;
                        int totalValue = (int) total;
                        // Percent is truncated toward zero: for 1048576 of 2097152 bytes it gives
                        // 50, and the label reads 1024.0KB/2.0M, since current is shown in KB and
                        // total in MB. Pattern #.0 prints one decimal and no leading zero below
                        // one, so 512 bytes shows as .5KB.
                        int currentPercent = (int) ((float) currentValue / (float) totalValue * 100);
                        ((Activity) mContext).runOnUiThread(() -> {
                            /* 当前下载百分比 */
                            tv_current_percent.setText(currentPercent + "%");
                            tv_current_and_total_size.setText(decimalFormat.format(currentValue / 1024f) + "KB" + "/" + decimalFormat.format((totalValue / 1024f) / 1024f) + "M");
                            // Raw byte counts drive the bar, so progress and max share one unit
                            // and the bar fills as current approaches total.
                            pb_progress.setProgress(currentValue);
                            pb_progress.setMax(totalValue);
                        });
                    }

                    @Override
                    public void onDownloadSuccess(Response response) {
                        dialog.dismiss();
                        // Without a dot idx is -1 and the whole name is taken as the type; for
                        // "app.APK" the type is "APK", lowercased so it matches "apk".
                        int idx = fileName.lastIndexOf(".");
                        /* 获取文件类型 */
                        String fileType = fileName.substring(idx + 1, fileName.length());
                        if (fileType.toLowerCase().equals("apk")) {
                            /* 安装APK */
                            AppUtils.installApp(filePath + fileName);
                        } else {
                            /* 提示下载完成信息 */
                            ToastUtils.showShort(mContext.getResources().getString(R.string.str_dowanload_finish));
                        }
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        /* 提示下载失败信息 */
                        ToastUtils.showShort(mContext.getResources().getString(R.string.str_download_fail));
                        dialog.dismiss();
                    }
                }, url, filePath, fileName);
            } else {
                ToastUtils.showShort(mContext.getResources().getString(R.string.str_download_fail));
            }
        }, throwable -> {

        });
    }

}
