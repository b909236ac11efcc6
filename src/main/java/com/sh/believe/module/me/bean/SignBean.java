/*
 * Gives the sign-in response a data type, so its data is read as the user's login fields.
 */
package com.sh.believe.module.me.bean;

import com.sh.believe.network.normal.BaseResponse;

/**
 * 签到返回，data 是用户信息（LoginInfo 的字段）
 */
public class SignBean extends BaseResponse<SignBean.DataBean> {
    public static class DataBean extends LoginInfo {
    }
}
