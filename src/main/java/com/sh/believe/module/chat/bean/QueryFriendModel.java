package com.sh.believe.module.chat.bean;

import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * Reply of Chat/QueryFriend: the users matching the key (account, phone or name), read by SearchActivity.
 */
public class QueryFriendModel extends BaseResponse<List<FriendInfoData>> {
}
