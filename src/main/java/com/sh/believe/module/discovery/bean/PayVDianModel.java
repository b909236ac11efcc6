package com.sh.believe.module.discovery.bean;

/**
 * 付V点查看动态的返回：data 是解锁后的那条动态，调用方把它的属性复制到列表里的 MessagesBean 上
 */
public class PayVDianModel {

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

    public static class DataBean extends BusinessHomeModel.DataBean.MessagesBean {
    }
}
