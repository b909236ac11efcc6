package com.sh.believe.module.addressbook.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * Reply of the registration check of phone numbers; isreg 1 means the number has an account.
 */
public class PhoneContactIsRegBean extends BaseResponse<List<PhoneContactIsRegBean.DataBean>> {
    public static class DataBean {
        private String mobileno;
        private int isreg;
        private int nodeid;
        private String nodecode;

        public String getMobileno() {
            return mobileno;
        }

        public int getIsreg() {
            return isreg;
        }

        public int getNodeid() {
            return nodeid;
        }

        public String getNodecode() {
            return nodecode;
        }
    }
}
