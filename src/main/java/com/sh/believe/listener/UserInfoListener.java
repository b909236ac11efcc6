package com.sh.believe.listener;

/**
 * Delivers user info as a plain Object, which the receiver must cast to the type it expects.
 */
public interface UserInfoListener {
    /**
     * 获取用户信息
     * @param userInfo
     */
    void getUserinfo(Object userInfo);
}
