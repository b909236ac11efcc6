package com.sh.believe.network.business;

import com.sh.believe.module.discovery.bean.BusinessCircleNewMessageModel;
import com.sh.believe.module.discovery.bean.BusinessHomeModel;
import com.sh.believe.module.discovery.bean.BusinessPHisModel;
import com.sh.believe.module.discovery.bean.BusinessUserInfoModel;
import com.sh.believe.module.discovery.bean.BusinessVHisModel;
import com.sh.believe.module.discovery.bean.ChargeVDianBean;
import com.sh.believe.module.discovery.bean.CommentModel;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.discovery.bean.MePurseBean;
import com.sh.believe.module.discovery.bean.PayVDianModel;
import com.sh.believe.module.discovery.bean.ReporReasonModel;
import com.sh.believe.module.discovery.bean.UploadFileBean;
import com.sh.believe.module.discovery.bean.WalletInfo;
import com.sh.believe.module.me.bean.PurseHisBean;
import com.sh.believe.module.me.bean.VPChangeHisBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商业圈接口
 */
public interface BusinessRetrofitService {


    /**
     * 商业圈信息用户
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.GET_USER_INFO_BUSINESS)
    Observable<BusinessUserInfoModel> getUserInfoBusiness(@Field("snodeids") String sNodeIds);

    /**
     * 商业创建评论
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.CREATE_COMMENT)
    Observable<CommentModel> createComment(@Field("infoid") int infoId,
                                           @Field("content") String content,
                                           @Field("phisid") int phisId);

    /**
     * 删除商业信息
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.BUSINESS_DELETE_INFO)
    Observable<FailorSuccessModel> deleteBusinessInfo(@Field("infoid") int infoId);

    /**
     * 首页商业信息
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.GET_MSG_HOME_BUSINESS)
    Observable<BusinessHomeModel> getMsgHome(@Field("pagesize") int pageSize,
                                             @Field("pageindex") int pageIndex,
                                             @Field("starttime") String startTime);

    /**
     * 编辑背景
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.BUSINESS_EDIT_BACKGROUND)
    Observable<FailorSuccessModel> editBackground(@Field("backimg") String backImg);


    /**
     * 某个朋友的商业动态 --获取用户发布的动态
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.GET_MSG_BUSINESS)
    Observable<BusinessHomeModel> getReleseMsg(@Field("pagesize") int pageSize,
                                               @Field("pageindex") int pageIndex,
                                               @Field("snodeid") int nodeId);


    /**
     * 商业圈信息上传文件
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.UPLOAD_FILE)
    Observable<UploadFileBean> uploadFile(@Field("content") String content,
                                          @Field("typeid") String typeId);


    /**
     * 某个朋友的商业动态 - 点赞或踩
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.BUSINESS_ZAN_OR_CAI)
    Observable<FailorSuccessModel> zanOrCai(@Field("infoid") int infoId,
                                            @Field("isupdown") int isUpdown);


    /**
     * 某个朋友的商业动态 - 发布信息动态
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.CREATE_MSG_BUSINESS)
    Observable<FailorSuccessModel> releaseMsg(@Field("price") int price,
                                              @Field("content") String content,
                                              @Field("video") String video,
                                              @Field("sound") String sound,
                                              @Field("picurl") String picUrl);


    /**
     * 某个朋友的商业动态 - 获取举报理由
     */
    @POST(BusinessCircleApi.BUSINESS_REPORT_REASON)
    Observable<ReporReasonModel> getReportReason();


    /**
     * 商业圈信息举报
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.BUSINESS_REPORT_INFO)
    Observable<FailorSuccessModel> createReport(@Field("infoid") int infoId,
                                                @Field("reason") int reason,
                                                @Field("remarks") String remarks);


    /**
     * 获取我的P点历史
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.BUSINESS_P_DIAN_HIS)
    Observable<BusinessPHisModel> getPHis(@Field("pagesize") int pageSize,
                                          @Field("pageindex") int pageIndex);

    /**
     * 获取我的v点历史
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.BUSINESS_V_DIAN_HIS)
    Observable<BusinessVHisModel> getVHis(@Field("pagesize") int pageSize,
                                          @Field("pageindex") int pageIndex);

    /**
     * 获取我的p信历史
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.BUSINESS_V_P_HIS)
    Observable<VPChangeHisBean> getVPHis(@Field("pagesize") int pageSize,
                                         @Field("pageindex") int pageIndex,
                                         @Field("typeid") int typeId);

    /**
     * 是否有新消息
     */
    @POST(BusinessCircleApi.IS_NEW_MESSAGE)
    Observable<BusinessCircleNewMessageModel> whetherNewMsg();

    /**
     * 预支V点
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.PAY_V_DIAN)
    Observable<PayVDianModel> payVDian(@Field("infoid") int infoId
    );

    /**
     * 奖励
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.CREATE_REWARD)
    Observable<FailorSuccessModel> createReward(@Field("infoid") int infoId,
                                                    @Field("reward") String reward
    );

    /**
     * 充值V点
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.CHARGE_V_DIAN)
    Observable<ChargeVDianBean> chargeVDian(@Field("price") String price,
                                            @Field("paytype") int payType,
                                            @Field("paypwd") String payPwd
    );

    /**
     * 获取我的钱包信息
     */
    @POST(BusinessCircleApi.PURSE_GETPURSE)
    Observable<WalletInfo> getPurse();

    /**
     * 获取钱包明细
     */
    @FormUrlEncoded
    @POST(BusinessCircleApi.GET_PURSE_HIS)
    Observable<PurseHisBean> getPurseHis(@Field("purseid") int purseId,
                                         @Field("pageindex") int pageIndex,
                                         @Field("pagesize") int pageSize
    );

    /**
     * 获取钱包信息2
     * */
    @POST(BusinessCircleApi.PURSE_GETPURSE2)
    Observable<MePurseBean> getPurse2();


    /**
     * 意见反馈
     * */
    @FormUrlEncoded
    @POST(BusinessCircleApi.CREATE_FEEDBACK)
    Observable<FailorSuccessModel> createFeedBack(@Field("title") String title,
                                                  @Field("message") String message,
                                                  @Field("imageurl") String imageUrl,
                                                  @Field("mobile") String mobile,
                                                  @Field("version") String version
    );





}
