/*
 * Collects, as compile-time String constants, the path of each HTTP endpoint that the chat, DaRen,
 * emoticon and system features call. Each value is a root-relative path. All but DOWNLOAD_EMOTICON
 * sit under /api/, followed by a controller segment (Chat, DaRen, Emoticon or Sys) and then an
 * action name. A base host therefore has to be joined in front of a value before it forms a full
 * request address.
 */
package com.sh.believe.network.chat;

/**
 * Holds only static final String fields. Because they are compile-time constants, Java inlines
 * them into every class that reads them, so changing a value means recompiling those users as well
 * as this class.
 */
public class ChatApi {
    /**
     * Login path of the Chat controller. It is listed apart from the DaRen group below even though
     * it is not a DaRen action.
     */
    public static final String PXIN_LOGIN = "/api/Chat/Login";

    /**
     * DaRen controller paths. Each value ends in the exact action name, so a renamed constant
     * still hits the same action but an edited string does not.
     */
    public static final String GET_DEFAULT_DARENS = "/api/DaRen/GetDefaultDaRens";
    public static final String GET_DAREN_HOME_INFO = "/api/DaRen/GetDarenHomeInfo";
    public static final String SEARCH_DAREN = "/api/DaRen/SearchDaRen";
    public static final String GET_CLASSIFICATIONS = "/api/DaRen/GetClassifications";
    public static final String GET_CLASSIFICAS = "/api/DaRen/GetClassificas";
    public static final String GET_HOT_KEYWORDS = "/api/DaRen/GetHotKeywords";
    public static final String GET_CHAT_DAREN_INFO = "/api/DaRen/GetChatDarenInfo";
    public static final String DA_REN_HOME_BROWSE_OR_PRAISE = "/api/DaRen/BrowseOrPraiseSomeOne";
    public static final String GET_DAREN_INFO_SELF = "/api/DaRen/GetDaRenInfoSelf";
    /**
     * Sits among the DaRen paths but targets the Chat controller, unlike its neighbours. Grouping
     * here does not imply a shared controller, so read the string, not the position.
     */
    public static final String BATCH_REMOVE_GROUPUSER = "/api/Chat/BatchRemoveGroupUser";
    public static final String KNOW_LEDGE = "/api/DaRen/GetDaRenKnowledgesByOne";
    public static final String KNOWLEDG_GO_PAY = "/api/DaRen/SeeAndBuyDaRenKnowledge";
    /**
     * The constant name is spelled VIDEEO, but the path itself ends in BrowseOrPraiseVideo. Any
     * code matching on the path must use the string value.
     */
    public static final String BROWSE_OR_PRAISE_VIDEEO = "/api/DaRen/BrowseOrPraiseVideo";

    /**
     * Friend, group and user-info paths of the Chat controller. Each value maps one constant to
     * one action.
     */
    public static final String MY_FRIEND = "/api/Chat/MyFriend";
    public static final String MY_GROUP = "/api/Chat/MyGroup";
    public static final String QUERY_FRIEND = "/api/Chat/QueryFriend";
    public static final String QUERY_GROUP = "/api/Chat/QueryGroup";
    public static final String QUERY_PUBLIC = "/api/Chat/QueryPublic";
    public static final String ADD_FRIEND = "/api/Chat/AddFriend";
    public static final String CREATE_GROUP = "/api/Chat/CreateGroup";
    public static final String JOIN_GROUP = "/api/Chat/JoinGroup";
    public static final String ADD_FRIEND_CONFIRM = "/api/Chat/AddFriendConfirm";
    public static final String JOIN_GROUP_CONFIRM = "/api/Chat/JoinGroupConfirm";
    public static final String QUIT_GROUP = "/api/Chat/QuitGroup";
    public static final String DISMISS_GROUP = "/api/Chat/DismissGroup";
    public static final String REMOVE_GROUP_USER = "/api/Chat/RemoveGroupUser";
    public static final String QUERY_USER_INFO = "/api/Chat/QueryUserInfo";
    public static final String UPDATE_MY_NICK = "/api/Chat/UpdateMyNick";
    public static final String UPDATE_MY_INFO = "/api/Chat/UpdateMyInfo";
    public static final String DELETE_FRIEND = "/api/Chat/DeleteFriend";
    public static final String REFRESH_USER_INFO = "/api/Chat/RefreshUserInfo";
    public static final String UPDATE_MYFRIEND_REMARKS = "/api/Chat/UpdateMyFriendRemarks";
    public static final String JOIN_GROUP_INVITATION = "/api/Chat/JoinGroupInvitation";


    public static final String UPDATE_GROUP = "/api/Chat/UpdateGroup";
    public static final String QUERY_GROUP_USER = "/api/Chat/QueryGroupUser";


    /**
     * The trailing remark says this action changes both the friend type and the remark name in one
     * call.
     */
    public static final String UPDATE_MY_FRIENDINFO = "/api/Chat/UpdateMyFriendInfo";//修改好友信息（类型+备注名）
    public static final String CREATE_CHAT_ROOM = "/api/Chat/CreateChatRoom";//创建聊天室
    public static final String QUIT_CHAT_ROOM = "/api/Chat/QuitChatRoom";//退出聊天室
    public static final String JOIN_CHAT_ROOM = "/api/Chat/JoinChatRoom";//加入聊天室
    public static final String QUERY_CHAT_ROOM = "/api/Chat/QueryChatRoom";//查询聊天室
    public static final String DESTROY_CHAT_ROOM = "/api/Chat/DestroyChatRoom";//删除聊天室
    public static final String UPDATE_CHAT_ROOM_PWD = "/api/Chat/UpdateChatRoomPwd";//修改聊天室密码
    public static final String UPDATE_CHAT_ROOM = "/api/Chat/UpdateChatRoom";//修改聊天室
    public static final String QUERY_CHAT_ROOM_USER_COUNT = "/api/Chat/QueryChatRoomUserCount";//查询聊天室当前人数

    public static final String GET_YAO_YI_YAO = "/api/Chat/GetYaoyiyao";//摇一摇
    public static final String GAG_USER_ADD_GROUP = "/api/Chat/GagUserAddGroup";//禁言用户
    public static final String GAG_USER_QUERY_GROUP = "/api/Chat/GagUserQueryGroup";//查询禁言用户
    public static final String GAG_USER_REMOVE_GROUP = "/api/Chat/GagUserRemoveGroup";//取消用户禁言

    public static final String MY_FANS = "/api/Chat/MyFans";//我的粉丝
    public static final String MY_CONCERNS = "/api/Chat/MyConcerns";//我的关注
    public static final String CONCERN_ADD = "/api/Chat/ConcernAdd";//关注
    public static final String CONCERN_CANCEL = "/api/Chat/ConcernCancel";//取消关注
    /**
     * A distinct action path from CREATE_CHAT_ROOM. The two are not interchangeable even though
     * their trailing remarks differ only by the digit.
     */
    public static final String CREATE_CHAT_ROOM2 = "/api/Chat/CreateChatRoom2";//创建聊天室2
    public static final String GET_NEARBY = "/api/Chat/GetNearby";//附近的人
    public static final String PROVINCE_LIST = "/api/Chat/ProvinceList";//省份列表
    public static final String CITY_LIST = "/api/Chat/CityList";//城市列表
    /**
     * Emoticon paths use their own controller. BUY_EMOTICONS points at the singular BuyEmoticon
     * action despite the plural constant name.
     */
    public static final String GET_EMOTICONS = "/api/Emoticon/GetEmoticons";//获取所有表情
    public static final String GET_SINGLE_EMOTICONS = "/api/Emoticon/GetSingleEmoticons";//获取单个表情
    public static final String GET_HOT_EMOTICONS = "/api/Emoticon/GetHotEmoticons";//获取热门表情
    public static final String GET_EMOTICON_MATERIAL_DETAIL = "/api/Emoticon/GetEmoticonMaterialDetail";//获取表情详情
    public static final String SEARCH_EMOTICONS = "/api/Emoticon/SearchEmoticons";//搜索表情
    public static final String BUY_EMOTICONS = "/api/Emoticon/BuyEmoticon";//购买表情
    /**
     * The only path outside /api/, under the Home controller. Code that builds addresses by
     * assuming the /api prefix has to treat this value separately.
     */
    public static final String DOWNLOAD_EMOTICON = "/Home/DownloadEmoticon";//下载表情

    /**
     * Path of the Sys controller. The constant name repeats the action name in upper case.
     */
    public static final String TCP_SERVER_CONFIG = "/api/Sys/GetTCPServerConfig";//GetTCPServerConfig

}
