package com.sh.believe.module.chat.bean;

import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * Reply of Chat/MyFriend.
 */
public class MyFriendModel extends BaseResponse<List<FriendInfoData>> {
}
