package com.sh.believe.module.chat.bean;

import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.network.normal.BaseResponse;

/**
 * Reply of Chat/AddFriend and Chat/AddFriendConfirm; data is the new friend's record.
 */
public class AddFriendModel extends BaseResponse<AddFriendModel.DataBean> {
    /**
     * The friend record has the fields of FriendInfoData.
     */
    public static class DataBean extends FriendInfoData {
    }
}
