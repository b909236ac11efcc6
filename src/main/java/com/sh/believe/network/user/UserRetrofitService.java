/*
 * Declares the user server calls as a Retrofit interface. Each method names a UserApi path in
 * @POST, maps its arguments to form fields by their @Field keys and returns an Observable of the
 * response bean. UserRequest gets an implementation from RetrofitFactory.getUserInstance(), adds
 * fixed codes and subscribes. Parameter names need not match the keys sent to the server: login
 * sends phone as nodecode, and changePwd and forgetPwd carry a client id in type. Renaming a
 * parameter changes nothing on the wire, but editing an @Field string changes what the server
 * receives.
 */
package com.sh.believe.network.user;

import com.sh.believe.module.addressbook.bean.OpenUserInfo;
import com.sh.believe.module.addressbook.bean.PhoneContactIsRegBean;
import com.sh.believe.module.addressbook.bean.UserOpensInfo;
import com.sh.believe.module.chat.bean.ConfigBean;
import com.sh.believe.module.chat.bean.GetAutoChargeAmountVModel;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.me.bean.GetFbapIconBean;
import com.sh.believe.module.me.bean.LoginBean;
import com.sh.believe.module.me.bean.RegisterBean;
import com.sh.believe.module.me.bean.SignBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Returning Observable requires an RxJava 2 call adapter on the Retrofit instance. Each returned
 * Observable is cold: nothing is sent until it is subscribed, and each subscription sends a new
 * request. A non-2xx status reaches the subscriber as an error, not as a bean.
 */
public interface UserRetrofitService {
    //Sys相关接口

    //获取所有配置
    @FormUrlEncoded
    @POST(UserApi.get_config)
    Observable<ConfigBean> getConfig(@Field("updatetime") String lastUpdateTime);


    //发送短信验证码
    @FormUrlEncoded
    @POST(UserApi.SEND_SMS)
    Observable<FailorSuccessModel> sendSms(@Field("mobileno") String phone, @Field("typeid") int typeid, @Field("btypeid") int btypeid, @Field("content") String content);

    //验证短信验证码
    @FormUrlEncoded
    @POST(UserApi.CHECK_VERIFICATION_CODE)
    Observable<FailorSuccessModel> checkVerificationCode(@Field("mobileno") String phone, @Field("code") String smsCode);


    //User相关接口

    //获取是否同意协议
    @FormUrlEncoded
    @POST(UserApi.GET_IS_AGREE)
    Observable<FailorSuccessModel> getIsAgree(@Field("type") int type);


    //同意协议
    @FormUrlEncoded
    @POST(UserApi.SET_AGREE_AGREEMENT)
    Observable<FailorSuccessModel> setAgreeAgreement(@Field("type") int type);


    @POST(UserApi.GET_FBAP_ICON)
    Observable<GetFbapIconBean> getFbapIcon();

    //密码登录
    @FormUrlEncoded
    @POST(UserApi.USER_LOGIN)
    Observable<LoginBean> login(@Field("nodecode") String phone, @Field("pwd") String pwd,
                                @Field("logintype") int logintype, @Field("clientid") int clientid, @Field("gtclientid") String gt_clientid,
                                @Field("version") String version);

    //注册
    @FormUrlEncoded
    @POST(UserApi.USER_REG)
    Observable<RegisterBean> register(@Field("mobileno") String phone, @Field("pwd") String pwd,
                                      @Field("invitationcode") String invite_code, @Field("smscode") String smscode, @Field("pnodecode") String code,
                                      @Field("clientid") int clientid, @Field("version") String version);


    //注册发送短信
    @FormUrlEncoded
    @POST(UserApi.REGISTER_SEND_SMS)
    Observable<FailorSuccessModel> registerSendSms(@Field("mobileno") String regPhone, @Field("invitationcode") String code,
                                                   @Field("typeid") int typeId, @Field("btypeid") int btypeId, @Field("content") String content);


    //更换绑定手机
    @FormUrlEncoded
    @POST(UserApi.EDIT_MOBILE_NO)
    Observable<FailorSuccessModel> changePhone(@Field("oldmobileno") String oldmobileno, @Field("newmobileno") String newmobileno,
                                               @Field("oldsmscode") String oldsmscode, @Field("newsmscode") String newsmscode);

    //编辑用户信息
    @FormUrlEncoded
    @POST(UserApi.EDIT_USER_INFO)
    Observable<FailorSuccessModel> editUserinfo(@Field("type") int type, @Field("info") String info, @Field("smscode") String smscode);


    //绑定第三方账号
    @FormUrlEncoded
    @POST(UserApi.CREATE_USER_OPEN)
    Observable<FailorSuccessModel> createUserOpen(@Field("opentype") int opentype, @Field("openid") String openid);


    //解除第三方绑定
    @FormUrlEncoded
    @POST(UserApi.DELETE_USER_OPEN)
    Observable<FailorSuccessModel> deleteUserOpen(@Field("opentype") int opentype);


    //获取联系人是否为会员
    @FormUrlEncoded
    @POST(UserApi.IS_REG)
    Observable<PhoneContactIsRegBean> isReg(@Field("mobilenos") String phones);


    //通讯录-邀请注册
    @FormUrlEncoded
    @POST(UserApi.INVITE_REG)
    Observable<FailorSuccessModel> inviteReg(@Field("mobilenos") String phones);

    //修改密码
    @FormUrlEncoded
    @POST(UserApi.CHANGE_PWD)
    Observable<FailorSuccessModel> changePwd(@Field("type") int type, @Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd);

    //忘记密码
    @FormUrlEncoded
    @POST(UserApi.FORGET_PWD)
    Observable<FailorSuccessModel> forgetPwd(@Field("type") int type, @Field("mobileno") String mobileno, @Field("smscode") String smscode, @Field("newpwd") String newpwd);

    //获取用户绑定第三方信息
    @POST(UserApi.GET_USER_OPENS)
    Observable<UserOpensInfo> getUserOpens();

    //获取第三方用户信息
    @FormUrlEncoded
    @POST(UserApi.GET_USER_OPENS_INFO)
    Observable<OpenUserInfo> getYGPCNUEUserInfo(@Field("nodecode") String nodeCode, @Field("typeid") int openTypeId);

    //更新昵称及个性签名
    @FormUrlEncoded
    @POST(UserApi.UPDATE_USER_NICK_AND_SIGN)
    Observable<FailorSuccessModel> updateUserNickAndSign(@Field("nickname") String nickname, @Field("personalsign") String personalsign);

    //获取自动充值额度
    @POST(UserApi.GET_AUTO_CHARGE_AMOUNT_V)
    Observable<GetAutoChargeAmountVModel> getAutoChargeAmountV();

    //设置自动充值额度
    @FormUrlEncoded
    @POST(UserApi.SET_AUTO_CHARGE_VPOINT)
    Observable<FailorSuccessModel> setAutoChargeVPoint(@Field("paypwd") String paypwd, @Field("amount") String amount);

    //自动充值
    @POST(UserApi.AUTO_CHARGE_VPOINT)
    Observable<FailorSuccessModel> autoChargeVPoint();

    //签到
    @FormUrlEncoded
    @POST(UserApi.USER_SIGN)
    Observable<SignBean> sign(@Field("longitude") String longitude, @Field("latitude") String latitude, @Field("clientid") int clientId,
                              @Field("version") String version);

    //免密功能

    //获取开启状态
    @POST(UserApi.GET_OPEN_STATUS)
    Observable<FailorSuccessModel> getOpenStatus();

    //关闭免密
    @FormUrlEncoded
    @POST(UserApi.NO_SECRET_CLOSE)
    Observable<FailorSuccessModel> noSecretClose(@Field("typeid") int typeId);

}
