/*
 * One implementation can serve several requests by switching on requestCode in both methods.
 */
package com.sh.believe.network;

/**
 * 直播接口回调，requestCode 区分同一个回调上的不同请求
 */
public interface HttpResponsCommonCallback {

    void onSuccess(Object data, String msg, int requestCode);

    void onFailure(String msg, int requestCode);
}
