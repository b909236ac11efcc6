/*
 * Holds the server paths of the live-room backend as string constants, one per endpoint.
 * LiveRoomRetrofitService uses them inside its @POST annotations, so each value must stay a
 * compile-time constant.
 */
package com.sh.believe.network.live;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment that base URL carries.
 */
public class LiveRoomApi {

    //房主创建直播房间
    public static final String ANCHOR_CREATE_LIVE_ROOM = "/api/Live/CreateLiveRoom";
    //房主关闭直播
    public static final String ANCHOR_CLOSE_LIVE_ROOM = "/api/Live/DestroyLiveRoom";
    //观众加入房间
    public static final String AUDIENCE_JOIN_LIVE_ROOM = "/api/Live/JoinLiveRoom";
    //观众退出房间
    public static final String AUDIENCE_QUIT_LIVE_ROOM = "/api/Live/QuitLiveRoom";
    //获取直播房间信息
    public static final String LIVE_ROOM_DETAIL = "/api/Live/LiveRoomDetail";
    //查询直播房间列表
    public static final String QUERY_LIVE_ROOM = "/api/Live/QueryLiveRoom";
    //直播间关注
    public static final String ADD_CONCERN = "/api/Live/ConcernAdd";
    //直播间取关
    public static final String CANCEL_CONCERN = "/api/Live/ConcernCancel";
    //我的关注列表
    public static final String MY_CONCERNS_LIST = "/api/Live/MyConcerns";
    //直播间点赞
    public static final String GIVE_LIKE = "/api/Live/Praise";
    // 获取电点钱包
    public static final String LIVE_PURSES_LIST = "/api/Live/LivePurses";
    //电点兑换
    public static final String D_POINT_RECHARGE = "/api/Live/DDianRecharge";
    //直播礼物类型清单
    public static final String LIVE_GIFT_TYPE = "/api/Live/GetLiveGiftType";
    //送礼
    public static final String GIVING_GIFTS = "/api/Live/GiveGift";
    //获取送礼历史
    public static final String GIVE_GIFT_HISTORY = "/api/Live/GetGiveGiftHis";
    //获取收礼历史
    public static final String RECEIVE_GIFT_HISTORY = "/api/Live/GetRecvGiftHis";
    //推荐热门主播(游客)
    public static final String RECOMMEND_HOT_ANCHOR = "/api/Live/RecommendHotAnchor";

}
