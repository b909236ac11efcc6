package com.sh.believe.module.chat.bean;

import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.network.normal.BaseResponse;

/**
 * Reply of Chat/CreateGroup and Chat/UpdateGroup; data is the group as stored locally.
 */
public class GroupCommonModel extends BaseResponse<GroupInfoData> {
}
