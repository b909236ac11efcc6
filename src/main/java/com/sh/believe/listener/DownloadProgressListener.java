package com.sh.believe.listener;

import okhttp3.Response;

/**
 * Download callbacks. Progress gives bytes so far against the total, and isEnd marks the final
 * progress report.
 */
public interface DownloadProgressListener {
    /**
     * 下载进度变化回调
     * @param currentLength
     * @param totalLength
     * @param isEnd
     */
    void onDownloadProgress(long currentLength, long totalLength, boolean isEnd);

    /**
     * 下载失败回调
     * @param e 报错信息
     */
    void onDownloadFailed(Exception e);

    /**
     * 下载成功回调
     * @param response 响应结果
     */
    void onDownloadSuccess(Response response);
}
