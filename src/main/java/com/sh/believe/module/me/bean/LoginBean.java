package com.sh.believe.module.me.bean;

/**
 * 登录返回，data 是登录用户信息（LoginInfo）
 */
public class LoginBean {

    private int result;
    private String message;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends LoginInfo {
    }
}
