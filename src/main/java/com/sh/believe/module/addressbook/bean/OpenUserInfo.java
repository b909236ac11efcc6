package com.sh.believe.module.addressbook.bean;

/**
 * Reply of User/GetYGPCNUEUserInfo: result -5 means not bound, otherwise data.nodecode is the
 * bound account.
 */
public class OpenUserInfo {
    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nodecode;

        public String getNodecode() {
            return nodecode;
        }
    }
}
