/*
 * Read-only response listing nearby users; SharkItOffModel reuses DataBean for its single result.
 */
package com.sh.believe.module.discovery.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * 附近的人
 */
public class PeopleNearbyModel extends BaseResponse<List<PeopleNearbyModel.DataBean>> {
    /**
     * 一个附近的用户，distance 单位是米
     */
    public static class DataBean {

        /**
         * User id, the same nodeid used in the feed and comment beans.
         */
        private int nodeid;
        private String nickname;
        private String photo;
        /**
         * A double, so fractions of a metre are kept; nothing here rounds it.
         */
        private double distance;

        public int getNodeid() {
            return nodeid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public double getDistance() {
            return distance;
        }
    }
}
