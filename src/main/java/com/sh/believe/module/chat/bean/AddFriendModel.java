package com.sh.believe.module.chat.bean;

import com.sh.believe.module.chat.db.FriendInfoData;

/**
 * Reply of Chat/AddFriend and Chat/AddFriendConfirm; data is the new friend's record.
 */
public class AddFriendModel {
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

    /**
     * The friend record has the fields of FriendInfoData.
     */
    public static class DataBean extends FriendInfoData {
    }
}
