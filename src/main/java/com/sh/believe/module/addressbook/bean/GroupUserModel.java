package com.sh.believe.module.addressbook.bean;

import com.sh.believe.module.chat.db.UserInfoData;

import java.util.List;

/**
 * Reply of Chat/QueryGroupUser: the members of a group in data.item.
 */
public class GroupUserModel {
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
        private List<UserInfoData> item;

        public List<UserInfoData> getItem() {
            return item;
        }
    }
}
