/*
 * Writes the logged-in user's profile into the shared-preferences file "believe_user_info" and
 * decides whether a user is logged in from that file.
 */
package com.sh.believe.util;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sh.believe.module.me.bean.LoginInfo;

public class AppDataUtils {

    //重新填充用户信息
    public static void saveUserInfo(LoginInfo loginInfo) {
        // Each put is a separate write to the same file, and fields are overwritten one by one in
        // this order.
        SPUtils.getInstance("believe_user_info").put("whether_login", true);
        SPUtils.getInstance("believe_user_info").put("node_name", loginInfo.getNodename());
        // Prefixing "" turns the id into text; if getNodeid() returned null, the stored text would
        // be "null", which is still non-empty.
        SPUtils.getInstance("believe_user_info").put("node_id", "" + loginInfo.getNodeid());
        SPUtils.getInstance("believe_user_info").put("node_code", loginInfo.getNodecode());
        SPUtils.getInstance("believe_user_info").put("profile_picture", loginInfo.getPic());
        SPUtils.getInstance("believe_user_info").put("mobile_no", loginInfo.getMobileno());
        SPUtils.getInstance("believe_user_info").put("nick_name", loginInfo.getNickname());
        SPUtils.getInstance("believe_user_info").put("isvalidfriend", loginInfo.getIsvalidfriend());
        SPUtils.getInstance("believe_user_info").put("issysnotice", loginInfo.getIssysnotice());
        SPUtils.getInstance("believe_user_info").put("isnoticedetail", loginInfo.getIsnoticedetail());
        SPUtils.getInstance("believe_user_info").put("driverlicensestatus", loginInfo.getDriverlicensestatus());
        SPUtils.getInstance("believe_user_info").put("isconfrmed", loginInfo.getIsconfrmed());
        SPUtils.getInstance("believe_user_info").put("rong_cloud_login_token", loginInfo.getToken());
        SPUtils.getInstance("believe_user_info").put("user_signature", loginInfo.getPersonalsign());
        // The room id is stored as text in the same way as node_id.
        SPUtils.getInstance("believe_user_info").put("room_id", "" + loginInfo.getRoomid());
    }

    //判断用户是否已经登录
    public static boolean hasLogin() {
        // Login state is judged by node_id alone; the whether_login flag saved above is not read
        // here. An unset key reads as an empty string, which counts as logged out.
        return !ObjectUtils.isEmpty(SPUtils.getInstance("believe_user_info").getString("node_id"));
    }
}
