/*
 * Receives either the whole parsed response or a failure message; both methods declare Exception,
 * so whoever calls them must handle it.
 */
package com.sh.believe.network;

/**
 * 请求回调：requestSuccess 收到解析后的整个返回（不论 result），requestFail 只在网络或解析出错时回调
 */
public interface HttpRequestCallback<T> {

    void requestSuccess(T t) throws Exception;

    void requestFail(String msg) throws Exception;
}
