package com.sh.believe.module.discovery.bean;

/**
 * 发表评论的返回，data.keyid 是新评论的 hisid
 */
public class CommentModel {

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

        private int keyid;

        public int getKeyid() {
            return keyid;
        }
    }
}
