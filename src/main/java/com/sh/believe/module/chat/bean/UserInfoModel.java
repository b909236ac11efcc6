package com.sh.believe.module.chat.bean;

import com.sh.believe.module.chat.db.UserInfoData;

import java.util.List;

/**
 * Reply of Chat/QueryUserInfo.
 */
public class UserInfoModel {
    private int result;
    private String message;
    private List<UserInfoData> data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<UserInfoData> getData() {
        return data;
    }
}
