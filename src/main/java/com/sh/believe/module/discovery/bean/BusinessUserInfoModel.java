/*
 * Read-only response whose data is a list of DataBean; callers take the first entry, so an empty
 * list leaves nothing to show.
 */
package com.sh.believe.module.discovery.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * 商圈用户信息（头像、背景图、签名、赞踩数和 P/V 点），调用方读 data 的第一项
 */
public class BusinessUserInfoModel extends BaseResponse<List<BusinessUserInfoModel.DataBean>> {
    public static class DataBean {

        private String appphoto;
        private String backpic;
        private String nodename;
        private String personalsign;
        /**
         * Plain ints, so a count the response leaves out reads as 0, unlike the boxed p and v.
         */
        private int up;
        private int down;
        /**
         * 调用方既按 double 用也调用 doubleValue()，所以是 Double
         */
        private Double p;
        /**
         * Like p, a boxed Double: it is null until set, and unboxing null to double throws
         * NullPointerException.
         */
        private Double v;

        public String getAppphoto() {
            return appphoto;
        }

        public String getBackpic() {
            return backpic;
        }

        public String getNodename() {
            return nodename;
        }

        public String getPersonalsign() {
            return personalsign;
        }

        public int getUp() {
            return up;
        }

        public int getDown() {
            return down;
        }

        public Double getP() {
            return p;
        }

        public Double getV() {
            return v;
        }
    }
}
