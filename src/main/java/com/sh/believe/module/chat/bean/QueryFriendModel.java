package com.sh.believe.module.chat.bean;

import com.sh.believe.module.chat.db.FriendInfoData;

import java.util.List;

/**
 * Reply of Chat/QueryFriend: the users matching the key (account, phone or name), read by SearchActivity.
 */
public class QueryFriendModel {
    private int result;
    private String message;
    private List<FriendInfoData> data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<FriendInfoData> getData() {
        return data;
    }
}
