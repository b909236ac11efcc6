package com.sh.believe.module.me.bean;

/**
 * 签到返回，data 是用户信息（LoginInfo 的字段）
 */
public class SignBean {

    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends LoginInfo {
    }
}
