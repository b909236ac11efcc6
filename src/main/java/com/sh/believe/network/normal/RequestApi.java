/*
 * Declares the server endpoints as a Retrofit interface whose implementation comes from
 * RetrofitFactory.getRequest(), which GeneralNetModel calls. Every method is a POST that returns
 * an RxJava Observable, so no request goes out until something subscribes. Methods with parameters
 * use @FormUrlEncoded and send each @Field as a name=value pair in the body. The parameterless
 * ones leave that annotation off, because Retrofit rejects a form-encoded method that has no
 * fields.
 */
package com.sh.believe.network.normal;

import com.sh.believe.entity.AddressInfo;
import com.sh.believe.entity.MailInfo;
import com.sh.believe.entity.UploadFileInfo;
import com.sh.believe.entity.UvRechargePayInfo;
import com.sh.believe.module.me.bean.DrivingLicenceInfo;
import com.sh.believe.module.me.bean.LoginInfo;
import com.sh.believe.module.me.bean.PcnUserAuthBean;
import com.sh.believe.module.me.bean.UserAuthInfo;
import com.sh.believe.module.me.bean.UvRechargeHisBean;
import com.sh.believe.pay.PayMethodBean;
import com.sh.believe.pay.PayResult;
import com.sh.believe.pay.ThirdKeyVerifyInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RequestApi {

    /**
     * The only path without a leading slash. Retrofit resolves it relative to the base URL's path,
     * while "/api/..." paths replace that path. With a base URL of host/v1/ this becomes
     * host/v1/api/Sys/UploadFile, and the others become host/api/....
     */
    @FormUrlEncoded
    @POST("api/Sys/UploadFile")
    Observable<BaseResponse<UploadFileInfo>> uploadFile(@Field("content") String content,
                                                        @Field("typeid") String typeid,
                                                        @Field("imageactiontype") int imageactiontype);

    @FormUrlEncoded
    @POST("/api/UserAuth/UserAuthByPurse")
    Observable<BaseResponse<UserAuthInfo>> userAuth(@Field("cardfrontpicurl") String cardfrontpicurl,
                                                    @Field("cardbackpicurl") String cardbackpicurl,
                                                    @Field("holdcardpicurl") String holdcardpicurl,
                                                    @Field("baiduret") String baiduret);

    @FormUrlEncoded
    @POST("/api/UserAuth/AuthDriverLicense")
    Observable<BaseResponse<UserAuthInfo>> drivingAuth(@Field("frontimgurl") String frontimgurl,
                                                       @Field("appendiximgurl") String appendiximgurl,
                                                       @Field("fileno") String fileno);

    @POST("/api/UserAuth/GetDriverLicense")
    Observable<BaseResponse<DrivingLicenceInfo>> getDrivingLicenceAuthInfo();

    @FormUrlEncoded
    @POST("/api/UserAuth/GetUserIDCardFrontPicFromPcn")
    Observable<BaseResponse<PcnUserAuthBean>> getUserIDCardFrontPicFromPcn(
            @Field("pcnnodecode") String nodeCode,
            @Field("pcnloginpwd") String loginPassword);

    @FormUrlEncoded
    @POST("/api/UserAuth/UserAuthByPCN")
    Observable<BaseResponse<UserAuthInfo>> userAuthByPCN(@Field("pcnnodecode") String pcnnodecode,
                                                         @Field("pcnloginpwd") String pcnloginpwd,
                                                         @Field("pcnidcardfrontpicurl") String pcnidcardfrontpicurl,
                                                         @Field("livingpicurl") String livingpicurl);

    @POST("/api/UserAuth/GetUserAuthInfo")
    Observable<BaseResponse<UserAuthInfo>> getUserAuthInfo();

    @POST("/api/User/GetMy")
    Observable<BaseResponse<LoginInfo>> getMy();

    /**
     * The path and field name are sent exactly as written, including the spelling of "Thrid".
     */
    @FormUrlEncoded
    @POST("/api/ThridPay/GetThridPayType")
    Observable<BaseResponse<List<PayMethodBean>>> getThridPayType(
            @Field("secretkey") String secretkey);

    @FormUrlEncoded
    @POST("/api/ThridPay/ThirdPartyVerify")
    Observable<BaseResponse<ThirdKeyVerifyInfo>> thridVerify(
            @Field("secretkey") String secretkey);

    @FormUrlEncoded
    @POST("/api/ThridPay/ThridPartyPay")
    Observable<BaseResponse<PayResult>> thridPay(@FieldMap Map<String, Object> params);

    @POST("/api/ShoppingAddr/GetShoppingAddrs")
    Observable<BaseResponse<List<AddressInfo>>> getAddressList();

    /**
     * Each int field is sent as its decimal text, for example 0 as "0".
     */
    @FormUrlEncoded
    @POST("/api/ShoppingAddr/CreateAddress")
    Observable<BaseResponse> createAddress(@Field("provinceid") int provinceid,
                                           @Field("cityid") int cityid,
                                           @Field("regionid") int regionid,
                                           @Field("addrdetail") String addrdetail,
                                           @Field("username") String username,
                                           @Field("moblie") String moblie,
                                           @Field("isdefaultaddr") int isdefaultaddr);

    @FormUrlEncoded
    @POST("/api/ShoppingAddr/EditAddress")
    Observable<BaseResponse> editAddress(@Field("consigneeid") int consigneeid,
                                         @Field("provinceid") int provinceid,
                                         @Field("cityid") int cityid,
                                         @Field("regionid") int regionid,
                                         @Field("addrdetail") String addrdetail,
                                         @Field("username") String username,
                                         @Field("moblie") String moblie,
                                         @Field("isdefaultaddr") int isdefaultaddr);

    @FormUrlEncoded
    @POST("/api/ShoppingAddr/DeleteAddress")
    Observable<BaseResponse> deleteAddress(@Field("consigneeid") int consigneeid);

    @FormUrlEncoded
    @POST("/api/ShoppingAddr/ChangeDefault")
    Observable<BaseResponse> changeDefault(@Field("consigneeid") int consigneeid);

    @FormUrlEncoded
    @POST("/api/Purse/Recharge")
    Observable<BaseResponse<UvRechargePayInfo>> uvRecharge(
            @Field("amount") String amount,
            @Field("channel") String channel,
            @Field("paytype") int paytype);

    @FormUrlEncoded
    @POST("/api/Purse/GetUVChargeHis")
    Observable<BaseResponse<List<UvRechargeHisBean>>> getUvRechargeHis(
            @Field("pageindex") int pageindex,
            @Field("pagecount") int pagecount);

    @FormUrlEncoded
    @POST("/api/User/GetMails")
    Observable<BaseResponse<List<MailInfo>>> getMails(@Field("typeid") int typeid,
                                       @Field("pagenum") int pagenum,
                                       @Field("pagesize") int pagesize);

    @POST("/api/User/IsMails")
    Observable<BaseResponse> hasMails();

    @FormUrlEncoded
    @POST("/api/User/ReadMail")
    Observable<BaseResponse> readMail(@Field("hisid") int hisid);

    @FormUrlEncoded
    @POST("/api/User/DeleteMail")
    Observable<BaseResponse> deleteMail(@Field("hisid") int hisid);

    /**
     * Sends the int isopen as a single form field.
     */
    @FormUrlEncoded
    @POST("/api/User/SetIsSysNotice")
    Observable<BaseResponse> setIsSysNotice(@Field("isopen") int isopen);

    /**
     * Sends the int isvalid as a single form field.
     */
    @FormUrlEncoded
    @POST("/api/User/SetIsValidFriend")
    Observable<BaseResponse> setIsValidFriend(@Field("isvalid") int isvalid);

    /**
     * Same shape as setIsSysNotice, with a single isopen field posted to a different path.
     */
    @FormUrlEncoded
    @POST("/api/User/SetIsNoticeDetail")
    Observable<BaseResponse> setIsNoticeDetail(@Field("isopen") int isopen);
}
