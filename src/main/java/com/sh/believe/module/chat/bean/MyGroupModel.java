package com.sh.believe.module.chat.bean;

import com.sh.believe.module.chat.db.GroupInfoData;

import java.util.List;

/**
 * Reply of Chat/MyGroup.
 */
public class MyGroupModel {
    private int result;
    private String message;
    private List<GroupInfoData> data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<GroupInfoData> getData() {
        return data;
    }
}
