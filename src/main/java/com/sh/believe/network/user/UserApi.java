package com.sh.believe.network.user;

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root of its base URL and
 * drops any path segment that the base URL carries. Without the slash, the path would be resolved
 * relative to that segment instead.
 */
public class UserApi {
    /*
    Sys相关接口
     */
    //获取所有配置
    public final static String get_config = "/api/Sys/GetConfig";
    //发送短信验证码
    public final static String SEND_SMS = "/api/Sys/SendSms";
    //验证短信验证码
    public final static String CHECK_VERIFICATION_CODE = "/api/Sys/CheckVerificationCode";



    /*
    User相关接口
     */
    //获取是否同意协议
    public final static String GET_IS_AGREE = "/api/User/GetIsAgree";
    //同意协议
    public final static String SET_AGREE_AGREEMENT = "/api/User/SetAgreeAgreement";
    /**
     * This path is under the FbAp prefix rather than User, even though it sits in this group.
     * getFbapIcon posts to it with no form fields.
     */
    public final static String GET_FBAP_ICON = "/api/FbAp/GetFbapIcon";
    //密码登录
    public final static String USER_LOGIN = "/api/User/UserLogin";
    //注册
    public final static String USER_REG = "/api/User/Reg";
    //注册发送短信
    public final static String REGISTER_SEND_SMS = "/api/User/RegValidateMobile";
    //更换绑定手机
    public final static String EDIT_MOBILE_NO = "/api/User/EditMobileno";
    //编辑用户信息
    public final static String EDIT_USER_INFO = "/api/User/EditUserInfo";
    //修改登录密码
    public final static String EDIT_LOGIN_PWD = "/api/User/EditLoginPwd";
    //绑定第三方账号
    public final static String CREATE_USER_OPEN = "/api/User/CreateUserOpen";
    //解除第三方绑定
    public final static String DELETE_USER_OPEN = "/api/User/DeleteUserOpen";
    //获取联系人是否为会员
    public final static String IS_REG = "/api/User/IsReg";
    //通讯录-邀请注册
    public final static String INVITE_REG = "/api/User/InviteReg";
    //修改密码
    public final static String CHANGE_PWD = "/api/User/ChangePwd";
    //忘记密码
    public final static String FORGET_PWD = "/api/User/ForgetPwd";
    //获取用户绑定第三方信息
    public final static String GET_USER_OPENS = "/api/User/GetUserOpens";
    //获取第三方用户信息
    public final static String GET_USER_OPENS_INFO = "/api/User/GetYGPCNUEUserInfo";
    //更新昵称及个性签名
    public final static String UPDATE_USER_NICK_AND_SIGN = "/api/User/UpdateUserNickAndSign";
    //获取自动充值额度
    public final static String GET_AUTO_CHARGE_AMOUNT_V = "/api/User/GetAutoChargeAmountV";
    //设置自动充值额度
    public final static String SET_AUTO_CHARGE_VPOINT = "/api/User/SetAutoChargeVPoint";
    //自动充值
    public final static String AUTO_CHARGE_VPOINT = "/api/User/AutoChargeVPoint";
    //签到
    public final static String USER_SIGN = "/api/User/Sign";

    /*
    免密功能
     */
    //获取开启状态
    public final static String GET_OPEN_STATUS = "/api/NoSecret/GetOpenStatus";
    //关闭免密
    public final static String NO_SECRET_CLOSE = "/api/NoSecret/Close";

}
