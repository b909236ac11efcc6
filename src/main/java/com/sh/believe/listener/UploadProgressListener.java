package com.sh.believe.listener;

import okhttp3.Response;

/**
 * Upload callbacks. Unlike the download listener, progress also carries fileType alongside the
 * byte counts and the isEnd flag.
 */
public interface UploadProgressListener {
    /**
     * 上传进度变化回调
     * @param currentLength 当前上传进度
     * @param totalLength   上传文件大小
     * @param isEnd         上传是否结束
     */
    void onUploadProgress(long currentLength, long totalLength, boolean isEnd,String fileType);

    /**
     * 上传失败回调
     * @param e 报错信息
     */
    void onUploadFailed(Exception e);

    /**
     * 上传成功回调
     * @param response 响应结果
     */
    void onUploadSuccess(Response response);
}
