/*
 * Holds the endpoint paths for business-circle posts, comments, reports, point histories, wallet
 * and feedback requests as string constants. BusinessRetrofitService passes each one to a @POST
 * annotation, so every value must stay a static final compile-time constant. Changing a value
 * changes the URL that the matching service method posts to.
 */
package com.sh.believe.network.business;

/**
 * 商业圈的api
 */
public class BusinessCircleApi {

    public static final String UPLOAD_FILE = "api/Sys/UploadFile";                 //文件上传
    public static final String GET_MSG_HOME_BUSINESS = "api/Fri/GetMsgHome";                //获取商业信息首页数据
    public static final String BUSINESS_DELETE_INFO = "api/Fri/DeleteMsg";                 //删除自己的商业圈信息
    public static final String CREATE_COMMENT = "api/Fri/CreateComment";             //发布评论
    public static final String BUSINESS_EDIT_BACKGROUND = "api/Fri/EditBackgImg";    //编辑背景图片
    public static final String GET_MSG_BUSINESS = "api/Fri/GetMsg";                //获取用户发布的动态
    public static final String BUSINESS_ZAN_OR_CAI = "api/Fri/CreateAttitude";         //商业圈赞或踩
    public static final String GET_USER_INFO_BUSINESS = "api/Fri/GetUserInfo";            //获取用户信息
    public static final String CREATE_MSG_BUSINESS = "api/Fri/CreateMsg";               //发布动态
    public static final String BUSINESS_REPORT_INFO = "api/Fri/CreateReport";  //举报
    public static final String BUSINESS_REPORT_REASON = "api/Fri/GetReasonList";  //举报理由
    public static final String BUSINESS_P_DIAN_HIS = "api/Fri/GetPDianHis";  //P点历史
    public static final String BUSINESS_V_DIAN_HIS = "api/Fri/GetVDianHis";  //V点历史
    /**
     * From here down the paths begin with a slash. Retrofit resolves such a path from the root of
     * the base URL's host, while the slash-less paths above are appended to the base URL's own
     * path, so the two forms only give the same URL when the base URL has no path.
     */
    public static final String BUSINESS_V_P_HIS = "/api/Fri/GetPxinAmountChangeHis";  //P信变化历史
    public static final String IS_NEW_MESSAGE = "/api/Fri/IsNewMessage";  //是否有新消息
    public static final String PAY_V_DIAN = "/api/Fri/PayVDian";  //预支v点
    public static final String CREATE_FEEDBACK = "/api/User/CreateFeedback";  //意见反馈
    public static final String CREATE_REWARD = "/api/Fri/CreateReward";  //奖励
    public static final String CHARGE_V_DIAN = "/api/Fri/ChargeVDian";  //充值v点
    public static final String PURSE_GETPURSE = "/api/Purse/GetPurses";  //获取钱包信息
    public static final String GET_PURSE_HIS = "/api/Purse/GetPurseHis";  //获取钱包明细信息
    public static final String PURSE_GETPURSE2 = "/api/Purse/GetPurses3";  //获取钱包信息2
    public static final String PURSE_HIS_TYPE_LOGO_ = "/api/Purse/GetPurseHisTypeLogo";  //获取流水记录信息


}
