package com.sh.believe.module.me.bean;

/**
 * 注册返回，data 是新账号的 nodeid 和 nodecode
 */
public class RegisterBean {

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

    public static class DataBean {

        private int nodeid;
        private String nodecode;

        public int getNodeid() {
            return nodeid;
        }

        public String getNodecode() {
            return nodecode;
        }
    }
}
