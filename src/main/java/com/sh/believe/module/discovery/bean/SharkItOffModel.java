package com.sh.believe.module.discovery.bean;

/**
 * 摇一摇：data 是摇到的一个用户，字段和附近的人相同
 */
public class SharkItOffModel {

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

    public static class DataBean extends PeopleNearbyModel.DataBean {
    }
}
