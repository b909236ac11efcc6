package com.sh.believe.module.addressbook.bean;

import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * Reply of Chat/QueryGroupUser: the members of a group in data.item.
 */
public class GroupUserModel extends BaseResponse<GroupUserModel.DataBean> {
    public static class DataBean {
        private List<UserInfoData> item;

        public List<UserInfoData> getItem() {
            return item;
        }
    }
}
