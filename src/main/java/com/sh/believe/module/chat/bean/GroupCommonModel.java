package com.sh.believe.module.chat.bean;

import com.sh.believe.module.chat.db.GroupInfoData;

/**
 * Reply of Chat/CreateGroup and Chat/UpdateGroup; data is the group as stored locally.
 */
public class GroupCommonModel {
    private int result;
    private String message;
    private GroupInfoData data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public GroupInfoData getData() {
        return data;
    }
}
