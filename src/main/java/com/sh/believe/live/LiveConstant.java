/*
 * Holds shared constants for the live feature: integer codes 9000–9018, each with a distinct
 * value, whose comments tie them to live-room, follow, praise, wallet and gift operations, plus
 * string keys for room settings and intent data.
 */
package com.sh.believe.live;

/**
 * 直播功能的常量
 */
public class LiveConstant {
    /**
     * Values run in order with no gaps, so a new code should take the next free number to stay
     * distinct.
     */
    public static final int IMG_UPLOAD=9000; //图片上传
    public static final int EDIT_LIVE_ROOM=9001; //编辑直播间
    public static final int CREATE_LIVE_ROOM=9002; //创建直播间
    public static final int CLOSE_LIVE_ROOM=9003; //关闭直播间
    public static final int JOIN_LIVE_ROOM=9004; //加入直播间
    public static final int QUIT_LIVE_ROOM=9005; //退出直播间
    public static final int QUERY_LIVE_ROOM=9006; //查询直播间
    public static final int LIVE_ROOM_DETAILS=9007; //直播间详情
    public static final int ADD_CONCERN=9008; //添加关注
    public static final int CANCEL_CONCERN=9009; //取消关注
    public static final int MY_CONCERNS=9010; //我的关注
    public static final int RECOMMEND_HOT_ANCHOR=9011; //推荐热门主播
    public static final int PRAISE=9012; //主播点赞
    public static final int LIVE_PURSES=9013; //直播间虚拟钱包
    public static final int D_POINT_RECHARGE=9014; //D点充值

    public static final int LIVE_GIFT_TYPE=9015; //直播间虚拟礼物类型
    public static final int GIVE_GIFT=9016; //主播送礼物
    public static final int GET_GIVE_GIFT_HIS=9017; //获取送礼物历史
    public static final int GET_RECV_GIFT_HIS=9018; //获取收礼物历史

    /**
     * Plain string keys; whatever stores and reads a value must use the same constant for the
     * lookup to match.
     */
    public static final String LIVE_CONGIF_ROOM_NAME = "live_config_room_name";
    public static final String LIVE_CONGIF_ROOM_PIC = "live_config_room_pic";
    public static final String GETINTENT_ROOM_ID = "room_id";
    public static final String GETINTENT_PLAY_URL = "play_url";
    public static final String GETINTENT_LIVE_MODEL = "live_model";

}
