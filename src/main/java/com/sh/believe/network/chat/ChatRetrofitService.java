/*
 * Declares the Retrofit endpoints for chat, friends, groups, the DaRen pages, emoticons and the
 * TCP server config. Retrofit builds the implementation, and each call returns a cold RxJava
 * Observable that sends its POST only when subscribed. Methods with parameters are
 * @FormUrlEncoded, so each argument goes into the form body under its @Field key, with numbers
 * converted to text; an int groupid and a String groupid therefore produce the same form value.
 * Paths start with '/', so Retrofit resolves them against the host root of the base URL and drops
 * any path the base URL carries. Depending on the endpoint, a response is parsed either as a bare
 * bean or inside a BaseResponse wrapper.
 */
package com.sh.believe.network.chat;

import com.sh.believe.module.addressbook.bean.BatchRemoveGroupUserBean;
import com.sh.believe.module.addressbook.bean.GroupUserModel;
import com.sh.believe.module.chat.bean.AddFriendModel;
import com.sh.believe.module.chat.bean.AllCategoriesBean;
import com.sh.believe.module.chat.bean.BuyEmoticonsBean;
import com.sh.believe.module.chat.bean.ConversationDarenInfoBean;
import com.sh.believe.module.chat.bean.DaRenInfoSelfBean;
import com.sh.believe.module.chat.bean.DarenClassificasBean;
import com.sh.believe.module.chat.bean.DarenHomeInfoBean;
import com.sh.believe.module.chat.bean.DarenHotKeywordsBean;
import com.sh.believe.module.chat.bean.DarnHomeBrowseOrPraiseBean;
import com.sh.believe.module.chat.bean.EmoticonsBean;
import com.sh.believe.module.chat.bean.EmoticonsDetailBean;
import com.sh.believe.module.chat.bean.GetDefaultDarensBean;
import com.sh.believe.module.chat.bean.GroupCommonModel;
import com.sh.believe.module.chat.bean.KnowledgeBean;
import com.sh.believe.module.chat.bean.MyFriendModel;
import com.sh.believe.module.chat.bean.MyGroupModel;
import com.sh.believe.module.chat.bean.PxinLoginModel;
import com.sh.believe.module.chat.bean.QueryFriendModel;
import com.sh.believe.module.chat.bean.QueryPublicModel;
import com.sh.believe.module.chat.bean.SearchDarenBean;
import com.sh.believe.module.chat.bean.TCPServerConfigBean;
import com.sh.believe.module.chat.bean.UserInfoModel;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.normal.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChatRetrofitService {

    /**
     * Sends one form field and parses the reply straight into PxinLoginModel, without the
     * BaseResponse wrapper that the emoticon and TCP config calls use.
     */
    @FormUrlEncoded
    @POST("/api/Chat/Login")
    Observable<PxinLoginModel> pxinglogin(@Field("gtclientid") String gtclientid);

    /**
     * paramtype and paramvalue travel as a pair next to usercode, and the server sets their
     * meaning; the int goes out as its decimal text, so 2 becomes "2".
     */
    @FormUrlEncoded
    @POST("/api/Chat/UpdateMyFriendInfo")
    Observable<FailorSuccessModel> updateFriendInfo(@Field("usercode") String usercode,
                                                    @Field("paramtype") int paramtype,
                                                    @Field("paramvalue") String paramvalue);

    @FormUrlEncoded
    @POST("/api/Chat/QueryPublic")
    Observable<QueryPublicModel> queryPublic(@Field("key") String key);

    @FormUrlEncoded
    @POST("/api/Chat/QueryUserInfo")
    Observable<UserInfoModel> queryUserInfo(@Field("userids") String userids);

    /**
     * Paged search: pageindex and pagesize are sent as given with no check here, so the caller
     * decides whether pages count from 0 or 1.
     */
    @FormUrlEncoded
    @POST("/api/Chat/QueryFriend")
    Observable<QueryFriendModel> queryFriend(@Field("key") String key,
                                             @Field("pageindex") int pageindex,
                                             @Field("pagesize") int pagesize);

    /**
     * Returns GroupUserModel, the same type as queryGroupUser below, so both results are read
     * through one model.
     */
    @FormUrlEncoded
    @POST("/api/Chat/QueryGroup")
    Observable<GroupUserModel> queryGroup(@Field("key") String key,
                                          @Field("pageindex") int pageindex,
                                          @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("/api/Chat/QueryGroupUser")
    Observable<GroupUserModel> queryGroupUser(@Field("groupid") int groupid,
                                              @Field("pageindex") int pageindex,
                                              @Field("pagesize") int pagesize);

    @POST("/api/Chat/MyFriend")
    Observable<MyFriendModel> getMyFriend();

    @POST("/api/Chat/MyGroup")
    Observable<MyGroupModel> getMyGroup();

    @FormUrlEncoded
    @POST("/api/Chat/AddFriend")
    Observable<AddFriendModel> addFriend(@Field("usercode") String usercode,
                                         @Field("remarks") String remarks);

    /**
     * Shares AddFriendModel with addFriend, so a friend request and its confirmation are read
     * through the same response shape.
     */
    @FormUrlEncoded
    @POST("/api/Chat/AddFriendConfirm")
    Observable<AddFriendModel> addFriendConfirm(@Field("usercode") String usercode,
                                                @Field("status") int status,
                                                @Field("remarks") String remarks);

    /**
     * Needs groupid plus the same three fields that createGroup takes; any of them passed as null
     * is omitted from the body, not sent empty.
     */
    @FormUrlEncoded
    @POST("/api/Chat/UpdateGroup")
    Observable<GroupCommonModel> updateGroup(@Field("groupid") String groupid,
                                             @Field("groupname") String groupname,
                                             @Field("descript") String descript,
                                             @Field("grouppic") String grouppic);

    @FormUrlEncoded
    @POST("/api/Chat/CreateGroup")
    Observable<GroupCommonModel> createGroup(@Field("groupname") String groupname,
                                             @Field("descript") String descript,
                                             @Field("grouppic") String grouppic);

    @FormUrlEncoded
    @POST("/api/Chat/DeleteFriend")
    Observable<FailorSuccessModel> deleteFriend(@Field("usercode") String usercode);

    @FormUrlEncoded
    @POST("/api/Chat/DismissGroup")
    Observable<FailorSuccessModel> dismissGroup(@Field("groupid") int groupid);

    @FormUrlEncoded
    @POST("/api/Chat/QuitGroup")
    Observable<FailorSuccessModel> quitGroup(@Field("groupid") int groupid);

    /**
     * userids is a single string, so the caller must join several ids into whatever format the
     * server expects before the call.
     */
    @FormUrlEncoded
    @POST("/api/Chat/JoinGroupInvitation")
    Observable<FailorSuccessModel> joinGroupInvitation(@Field("groupid") String groupid,
                                                       @Field("userids") String userids,
                                                       @Field("remarks") String remarks);

    /**
     * The method name differs from the endpoint, which is JoinGroupConfirm, and usercode is an int
     * here but a String elsewhere; both become the same decimal text in the form.
     */
    @FormUrlEncoded
    @POST("/api/Chat/JoinGroupConfirm")
    Observable<FailorSuccessModel> addGroupConfirm(@Field("groupid") int groupid,
                                                   @Field("status") int status,
                                                   @Field("usercode") int usercode,
                                                   @Field("remarks") String remarks);

    @FormUrlEncoded
    @POST("/api/Chat/RemoveGroupUser")
    Observable<FailorSuccessModel> removeGroupUser(@Field("groupid") int groupid,
                                                   @Field("usercode") String usercode);

    /**
     * The batch variant takes one usercodes string and returns a per-item list inside
     * BaseResponse, unlike removeGroupUser's single FailorSuccessModel.
     */
    @FormUrlEncoded
    @POST("/api/Chat/BatchRemoveGroupUser")
    Observable<BaseResponse<List<BatchRemoveGroupUserBean>>> batchRemoveGroupUser(@Field("groupid") String groupid,
                                                                                  @Field("usercodes") String usercodes);

    @POST("/api/DaRen/GetDefaultDaRens")
    Observable<GetDefaultDarensBean> getDefaultDarens();

    @POST("/api/DaRen/GetHotKeywords")
    Observable<DarenHotKeywordsBean> getHotKeywords();

    @POST("/api/DaRen/GetDarenHomeInfo")
    Observable<DarenHomeInfoBean> getDarenHomeInfo();

    /**
     * The data inside BaseResponse is a plain List of String, not of beans.
     */
    @POST("/api/Emoticon/GetHotEmoticons")
    Observable<BaseResponse<List<String>>> getHotEmoticons();

    @FormUrlEncoded
    @POST("/api/Emoticon/GetEmoticonMaterialDetail")
    Observable<BaseResponse<List<EmoticonsDetailBean>>> getEmoticonsDetail(@Field("id") int id);

    /**
     * Emoticon paging uses the key pagenum instead of the pageindex key used by the chat queries,
     * so the two sets of endpoints cannot share paging code that sets field names.
     */
    @FormUrlEncoded
    @POST("/api/Emoticon/GetEmoticons")
    Observable<BaseResponse<List<EmoticonsBean>>> getEmoticons(@Field("pagenum") int pagenum,
                                                                     @Field("pagesize") int pagesize);
    @FormUrlEncoded
    @POST("/api/Emoticon/GetSingleEmoticons")
    Observable<BaseResponse<List<EmoticonsBean>>> getSingleEmoticons(@Field("pagenum") int pagenum,
                                                               @Field("pagesize") int pagesize);

    /**
     * Sends a name filter, a typeid and paging in one form body; a null emoticonname is dropped,
     * while the ints are always present.
     */
    @FormUrlEncoded
    @POST("/api/Emoticon/SearchEmoticons")
    Observable<BaseResponse<List<EmoticonsBean>>> searchEmoticons(@Field("emoticonname") String emoticonname,
                                                                       @Field("typeid") int typeid,
                                                                       @Field("pagenum") int pagenum,
                                                                       @Field("pagesize") int pagesize);

    /**
     * Takes only the emoticon id and returns a single BuyEmoticonsBean inside BaseResponse.
     */
    @FormUrlEncoded
    @POST("/api/Emoticon/BuyEmoticon")
    Observable<BaseResponse<BuyEmoticonsBean>> buyEmoticons(@Field("id") int id);

    /**
     * type, id, pagenum and pagesize are primitive ints, so all four are always in the form; only
     * name can be dropped, when it is null.
     */
    @FormUrlEncoded
    @POST("/api/DaRen/SearchDaRen")
    Observable<SearchDarenBean> searchDaren(@Field("type") int type,
                                            @Field("name") String name,
                                            @Field("id") int id,
                                            @Field("pagenum") int pagenum,
                                            @Field("pagesize") int pagesize);

    /**
     * pnodeid is a String here but an int in getKnowledge and getBrowseOrPraiseVideo; form
     * encoding makes the two identical on the wire.
     */
    @FormUrlEncoded
    @POST("/api/DaRen/GetChatDarenInfo")
    Observable<ConversationDarenInfoBean> getConversationDarenInfo(@Field("pnodeid") String pnodeid);

    /**
     * Same String pnodeid as getConversationDarenInfo, but parsed into DaRenInfoSelfBean.
     */
    @FormUrlEncoded
    @POST("/api/DaRen/GetDaRenInfoSelf")
    Observable<DaRenInfoSelfBean> getDarenInfoSelf(@Field("pnodeid") String pnodeid);

    //获取道人分类列表
    @FormUrlEncoded
    @POST("/api/DaRen/GetClassificas")
    Observable<DarenClassificasBean> getClassificas(@Field("id") int id);

    //获取1v1知识列表
    @FormUrlEncoded
    @POST("/api/DaRen/GetDaRenKnowledgesByOne")
    Observable<KnowledgeBean> getKnowledge(@Field("pnodeid") int pnodeid,
                                           @Field("pagenum") int pagenum,
                                           @Field("pagesize") int pagesize);

    //匿名浏览或夸赞某个道人
    @FormUrlEncoded
    @POST("/api/DaRen/BrowseOrPraiseSomeOne")
    Observable<DarnHomeBrowseOrPraiseBean> getDarnHomeBrowseOrPraise(@Field("pnodeid") String pnodeid,
                                                                     @Field("typeid")int typeid);

    //匿名浏览或夸赞某个道人知识视频
    @FormUrlEncoded
    @POST("/api/DaRen/BrowseOrPraiseVideo")
    Observable<DarnHomeBrowseOrPraiseBean> getBrowseOrPraiseVideo(@Field("pnodeid") int pnodeid,
                                                                  @Field("pinfoid") int pinfoid,
                                                                  @Field("typeid")int typeid);

    //获取所有分类
    @FormUrlEncoded
    @POST("/api/DaRen/GetClassifications")
    Observable<AllCategoriesBean> getClassifications(@Field("type")int type);

    //知识付费
    @FormUrlEncoded
    @POST("/api/DaRen/SeeAndBuyDaRenKnowledge")
    Observable<KnowledgeBean> knowledgePay(@Field("id") int id);

    //获取tcp 配置
    @POST("/api/Sys/GetTCPServerConfig")
    Observable<BaseResponse<TCPServerConfigBean>> getTcpConfig();


}
