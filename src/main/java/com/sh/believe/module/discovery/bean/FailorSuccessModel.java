package com.sh.believe.module.discovery.bean;

/**
 * 通用结果：只有 result 和 message 的接口返回
 */
public class FailorSuccessModel {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
