package com.sh.believe.module.discovery.bean;

/**
 * 商家余额充值V点的返回
 */
public class ChargeVDianBean {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
