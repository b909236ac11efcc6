/*
 * APIService posts each request's outcome here on the main thread.
 */
package com.sh.believe.baidufp;

import com.sh.believe.baidufp.exception.FaceException;

/**
 * 百度人脸接口的结果回调
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(FaceException error);
}
