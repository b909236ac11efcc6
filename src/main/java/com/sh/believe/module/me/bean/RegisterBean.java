/*
 * Register response built on BaseResponse, so result handling follows the shared base; DataBean
 * adds only the two id fields and their getters.
 */
package com.sh.believe.module.me.bean;

import com.sh.believe.network.normal.BaseResponse;

/**
 * 注册返回，data 是新账号的 nodeid 和 nodecode
 */
public class RegisterBean extends BaseResponse<RegisterBean.DataBean> {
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
