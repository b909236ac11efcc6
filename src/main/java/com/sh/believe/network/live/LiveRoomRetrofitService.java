/*
 * Declares the Retrofit interface for the live-room backend. Every method is a POST to a path from
 * LiveRoomApi and returns an RxJava Observable of BaseResponse, typed with the model the server
 * sends back or left raw when no payload is read. Arguments travel as form-encoded fields named by
 * each @Field key. LiveRoomRequst obtains an implementation through RetrofitFactory and subscribes
 * to these cold observables, so no request is sent until subscription.
 */
package com.sh.believe.network.live;

import com.sh.believe.live.bean.CreateLiveRoomModel;
import com.sh.believe.live.bean.GetGiveGiftHisModel;
import com.sh.believe.live.bean.GetRecvGiftHisModel;
import com.sh.believe.live.bean.GiveGiftModel;
import com.sh.believe.live.bean.HotAnchorModel;
import com.sh.believe.live.bean.JoinRoomModel;
import com.sh.believe.live.bean.LiveGiftModel;
import com.sh.believe.live.bean.LiveRechargeModel;
import com.sh.believe.live.bean.LiveRoomDetailsModel;
import com.sh.believe.live.bean.LiveRoomListModel;
import com.sh.believe.live.bean.MyConcernsModel;
import com.sh.believe.live.bean.PursesListModel;
import com.sh.believe.network.normal.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Raw BaseResponse returns, as on close, quit, the concern calls and like, leave the data untyped
 * for callers.
 */
public interface LiveRoomRetrofitService {

    /**
     * The form keys are lowercase and must match the server exactly. LiveRoomRequst passes the
     * room name, picture, location and remarks in this parameter order.
     */
    @FormUrlEncoded
    @POST(LiveRoomApi.ANCHOR_CREATE_LIVE_ROOM)
    Observable<BaseResponse<CreateLiveRoomModel>> createLiveRoom(@Field("roomname") String roomname,
                                                                 @Field("roompic") String roompic,
                                                                 @Field("location") String location,
                                                                 @Field("remarks") String remarks);

    @FormUrlEncoded
    @POST(LiveRoomApi.ANCHOR_CLOSE_LIVE_ROOM)
    Observable<BaseResponse> closeLiveRoom(@Field("roomid") String roomid);

    @FormUrlEncoded
    @POST(LiveRoomApi.AUDIENCE_JOIN_LIVE_ROOM)
    Observable<BaseResponse<JoinRoomModel>> joinLiveRoom(@Field("roomid") String roomid);

    @FormUrlEncoded
    @POST(LiveRoomApi.AUDIENCE_QUIT_LIVE_ROOM)
    Observable<BaseResponse> quitLiveRoom(@Field("roomid") String roomid,@Field("visitid") String visitid);

    @FormUrlEncoded
    @POST(LiveRoomApi.LIVE_ROOM_DETAIL)
    Observable<BaseResponse<LiveRoomDetailsModel>> liveRoomDetails(@Field("roomid") String roomid);

    /**
     * The capitalised method name and the keyworld key are used exactly as written by
     * LiveRoomRequst.queryLiveRoom. Changing the key changes what the server receives.
     */
    @FormUrlEncoded
    @POST(LiveRoomApi.QUERY_LIVE_ROOM)
    Observable<BaseResponse<List<LiveRoomListModel>>> QueryLiveRoom(@Field("keyworld") String keworld, @Field("status") String status,
                                                                     @Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST(LiveRoomApi.ADD_CONCERN)
    Observable<BaseResponse> addConcern(@Field("roomid") String roomid);

    @FormUrlEncoded
    @POST(LiveRoomApi.CANCEL_CONCERN)
    Observable<BaseResponse> cancelConcern(@Field("roomid") String roomid);

    @FormUrlEncoded
    @POST(LiveRoomApi.MY_CONCERNS_LIST)
    Observable<BaseResponse<List<MyConcernsModel>>> concersList(@Field("listtype") String listtype, @Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST(LiveRoomApi.GIVE_LIKE)
    Observable<BaseResponse> giveLike(@Field("roomid") String roomid);

    @POST(LiveRoomApi.LIVE_PURSES_LIST)
    Observable<BaseResponse<List<PursesListModel>>> pursesList();

    @FormUrlEncoded
    @POST(LiveRoomApi.D_POINT_RECHARGE)
    Observable<BaseResponse<LiveRechargeModel>> liveRecharge(@Field("specid") String specid,@Field("giftpurseid") String giftpurseid,@Field("damount") int damount);

    @POST(LiveRoomApi.LIVE_GIFT_TYPE)
    Observable<BaseResponse<List<LiveGiftModel>>> giftList();

    /**
     * giftnum is sent as an int, and visitid identifies the visit alongside roomid.
     */
    @FormUrlEncoded
    @POST(LiveRoomApi.GIVING_GIFTS)
    Observable<BaseResponse<GiveGiftModel>> giveGifts(@Field("visitid") String visitid,@Field("roomid") String roomid,@Field("giftid") String giftid,@Field("giftnum") int giftnum);

    @FormUrlEncoded
    @POST(LiveRoomApi.GIVE_GIFT_HISTORY)
    Observable<BaseResponse<List<GetGiveGiftHisModel>>> getGiveGiftHis(@Field("roomid") String roomid,@Field("pageindex") int pageindex,@Field("pagesize") int pagesize);

    /**
     * LiveRoomRequst reaches this through its second getGiveGiftHis overload.
     */
    @FormUrlEncoded
    @POST(LiveRoomApi.RECEIVE_GIFT_HISTORY)
    Observable<BaseResponse<List<GetRecvGiftHisModel>>> getRecvGiftHis(@Field("givenodeid") String givenodeid,@Field("periodnum") int periodnum,@Field("pageindex") int pageindex,@Field("pagesize") int pagesize);

    /**
     * Takes only paging fields. The result is a list of HotAnchorModel.
     */
    @FormUrlEncoded
    @POST(LiveRoomApi.RECOMMEND_HOT_ANCHOR)
    Observable<BaseResponse<List<HotAnchorModel>>> recommendHotAnchor(@Field("pageindex") int pageindex,@Field("pagesize") int pagesize);



}
