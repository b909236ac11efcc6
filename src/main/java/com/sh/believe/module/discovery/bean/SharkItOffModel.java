/*
 * Response for shaking; DataBean adds nothing, so nodeid, nickname, photo and distance come from
 * the nearby-people type.
 */
package com.sh.believe.module.discovery.bean;

import com.sh.believe.network.normal.BaseResponse;

/**
 * 摇一摇：data 是摇到的一个用户，字段和附近的人相同
 */
public class SharkItOffModel extends BaseResponse<SharkItOffModel.DataBean> {
    public static class DataBean extends PeopleNearbyModel.DataBean {
    }
}
