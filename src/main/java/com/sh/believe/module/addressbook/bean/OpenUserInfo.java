package com.sh.believe.module.addressbook.bean;

import com.sh.believe.network.normal.BaseResponse;

/**
 * Reply of User/GetYGPCNUEUserInfo: result -5 means not bound, otherwise data.nodecode is the
 * bound account.
 */
public class OpenUserInfo extends BaseResponse<OpenUserInfo.DataBean> {
    public static class DataBean {
        private String nodecode;

        public String getNodecode() {
            return nodecode;
        }
    }
}
