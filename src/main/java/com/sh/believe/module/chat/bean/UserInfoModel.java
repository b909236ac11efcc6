package com.sh.believe.module.chat.bean;

import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * Reply of Chat/QueryUserInfo.
 */
public class UserInfoModel extends BaseResponse<List<UserInfoData>> {
}
