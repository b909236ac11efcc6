/*
 * Login response whose data reuses every field of LoginInfo unchanged.
 */
package com.sh.believe.module.me.bean;

import com.sh.believe.network.normal.BaseResponse;

/**
 * 登录返回，data 是登录用户信息（LoginInfo）
 */
public class LoginBean extends BaseResponse<LoginBean.DataBean> {
    public static class DataBean extends LoginInfo {
    }
}
