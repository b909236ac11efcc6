/*
 * Generic over the result type, so each data source fixes what onSuccess receives.
 */
package com.sh.believe.network;

/**
 * 数据回调：成功时给出结果，失败时给出要显示的信息
 */
public interface ModelCallback<T> {

    void onSuccess(T t);

    void onFailure(String msg);
}
