/*
 * Response for posting a comment; callers read data.keyid to give the new comment the id the
 * server assigned.
 */
package com.sh.believe.module.discovery.bean;

import com.sh.believe.network.normal.BaseResponse;

/**
 * 发表评论的返回，data.keyid 是新评论的 hisid
 */
public class CommentModel extends BaseResponse<CommentModel.DataBean> {
    public static class DataBean {

        private int keyid;

        public int getKeyid() {
            return keyid;
        }
    }
}
