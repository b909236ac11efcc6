package com.sh.believe.module.chat.bean;

import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * Reply of Chat/MyGroup.
 */
public class MyGroupModel extends BaseResponse<List<GroupInfoData>> {
}
