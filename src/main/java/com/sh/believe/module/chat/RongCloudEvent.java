/*
 * Sets up the RongIM chat SDK through one lazily created instance. initRongIM initializes the SDK,
 * then installs, in a fixed sequence: user and group info providers, portrait, message and link
 * click handling, conversation list clicks, the incoming message listener, custom message types
 * and templates, a replacement input extension module, and a forward action on message long press.
 * Incoming contact notifications update the local greenDAO tables and shared preferences, then
 * notify other screens through broadcasts and EventBus. Chat room messages become
 * WatchLiveMessageEvent posts whose type codes match the messageType values that
 * sendChatRoomMessage accepts. Names and photos come from the local database first; a missing user
 * triggers a network lookup that fills the table and refreshes the SDK cache.
 */
package com.sh.believe.module.chat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.greendao.FriendInfoDataDao;
import com.sh.believe.greendao.GroupInfoDataDao;
import com.sh.believe.greendao.UserInfoDataDao;
import com.sh.believe.live.ChatRoomJoinCallback;
import com.sh.believe.live.ChatRoomSendMsgCallback;
import com.sh.believe.module.addressbook.activity.PublicServiceInfoActivity;
import com.sh.believe.module.addressbook.bean.FriendInfoChangeEvent;
import com.sh.believe.module.chat.activity.AggregationTypeActivity;
import com.sh.believe.module.chat.activity.ForwardActivity;
import com.sh.believe.module.chat.bean.WatchLiveMessageEvent;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.chat.message.ChatroomGiftMessage;
import com.sh.believe.module.chat.message.ChatroomLikeMessage;
import com.sh.believe.module.chat.message.ChatroomWelcomeMessage;
import com.sh.believe.module.chat.message.CustomizeMessage;
import com.sh.believe.module.chat.provider.CustomizeMessageItemProvider;
import com.sh.believe.module.discovery.activity.DetailsDataActivity;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.util.BroadcastManager;
import com.sh.believe.util.UserInfoUtils;

import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.location.AMapPreviewActivity;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GIFMessage;
import io.rong.message.LocationMessage;
import io.rong.message.NotificationMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.push.common.PushCacheHelper;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 融云即时通讯事件处理类
 */
public class RongCloudEvent {
    /**
     * Log tag passed to LogUtils when a clicked message's content class is logged.
     */
    private static final String TAG = "RongCloudEvent.class";

    //    更新通讯录红点
    public static final String UPDATE_ADDRESS_BOOK_RED_DOT = "update_address_book_red_dot";
    //    直播间消息更新
    public static final String UPDATE_CHAT_ROOM_MESSAGE = "update_chat_room_message";
    /**
     * Single shared instance; it is created on the first getInstance call and reused after that.
     */
    private static RongCloudEvent mRongCloudInstance;
    /**
     * Context from the first getInstance call, kept for the life of the singleton. The providers
     * and the receive listener use it for DBManager lookups and broadcasts.
     */
    Context context;

    private RongCloudEvent(Context context) {
        this.context = context;
    }

    /**
     * 获取RongCloud实例
     *
     * @param context 上下文
     * @return RongCloudEvent单例
     */
    public static RongCloudEvent getInstance(Context context) {
        // Double-checked creation: the unlocked test skips synchronization once the instance
        // exists, and the second test inside the lock keeps two racing threads from each building
        // one. A context passed on any later call is ignored.
        if (mRongCloudInstance == null) {
            synchronized (RongCloudEvent.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(context);
                }
            }
        }
        return mRongCloudInstance;
    }

    /**
     * Must run before any other RongIM use, because every listener and provider below is
     * registered only as part of this call.
     */
    public void initRongIM(Application application) {
        RongIM.init(application, "YOUR_RONG_CLOUD_APP_KEY");
        // Runs the post-init setup only after RongIM.init has returned, so every registration
        // targets an initialized SDK.
        doAfterInitCompletionEvent();
    }

    /**
     * IMKit SDK初始化后的设置
     */
    private void doAfterInitCompletionEvent() {
//        展示推送详细信息
        PushCacheHelper.getInstance().setPushContentShowStatus(context, true);
//        设置UserInfoProvider和GroupInfoProvider，供回调使用
        initProvider();
//        设置会话界面里面头像点击上的监听
        initConversationClickListener();
//        会话列表点击跳转
        initConversationListBehaviorListener();
//        监听消息接收
        initReceiveMessageListener();
//        注册自定义消息
        registerMessage();
//        定制加号功能
        initExtensionModule();
//        长按转发监听
        setMessageItemLongClickAction();
    }

    private void setMessageItemLongClickAction() {
        // Builds a Forward entry for the message long-press menu. The filter controls whether the
        // entry is shown, and the listener opens ForwardActivity with the message.
        MessageItemLongClickAction forwardAction = new MessageItemLongClickAction.Builder()
                .titleResId(R.string.str_message_forward).showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage message) {
                        // The entry is shown only for content that is not a notification, a public
                        // service rich message or a GIF, and only when the send did not fail and
                        // was not canceled. For example, a text message whose send failed gets no
                        // Forward entry.
                        MessageContent content = message.getContent();
                        return !(content instanceof NotificationMessage)
                                && !(content instanceof PublicServiceRichContentMessage)
                                && !(content instanceof GIFMessage)
                                && (message.getSentStatus() != Message.SentStatus.FAILED)
                                && (message.getSentStatus() != Message.SentStatus.CANCELED);
                    }
                }).actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage message) {
                        // A recalled message only shows a recall notice, so the click returns
                        // false and no forward screen is opened.
                        if (message.getContent() instanceof RecallNotificationMessage) {
                            return false;
                        }
                        //   转发界面逻辑
                        Intent intent = new Intent(context, ForwardActivity.class);
                        // The whole Message, not just its content, is passed under the
                        // forward_message key for ForwardActivity to read.
                        intent.putExtra("forward_message", message.getMessage());
                        ActivityUtils.startActivity(intent);
                        return true;
                    }
                }).build();
        // Inserts at index 1, so Forward sits right after the SDK's first built-in action and
        // before the rest. The list must already hold at least one action, or List.add throws
        // IndexOutOfBoundsException.
        RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions().add(1, forwardAction);
    }

    /**
     * 设置会话窗口头像点击监听
     */
    private void initConversationClickListener() {
        // One listener handles portrait taps, message taps and link taps in conversation screens.
        // Returning true consumes an event; returning false leaves it to the SDK's default
        // handling.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Public service accounts open their info page keyed by PublicServiceInfoId. Every
                // other conversation type opens the user details page keyed by nodeid. Both use
                // the tapped user's id.
                if (conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
                    Intent intent = new Intent(context, PublicServiceInfoActivity.class);
                    intent.putExtra("PublicServiceInfoId", userInfo.getUserId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DetailsDataActivity.class);
                    intent.putExtra("nodeid", userInfo.getUserId());
                    context.startActivity(intent);
                }
                // Always consumed, so the SDK never runs its own portrait handling.
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            /**
             * 消息点击监听
             * @param context 上下文
             * @param view view
             * @param message 被点击的消息实体。
             * @return 如果开发者需要自己处理点击事件就返回 true，否则返回 false 由 SDK 处理
             */
            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // The content class name is logged for every tapped message, which helps when
                // adding handling for new types.
                MessageContent content = message.getContent();
                LogUtils.eTag(TAG, content.getClass().getSimpleName());
                // Location messages open the map preview with the location content as the extra.
                // The click is consumed.
                if (content instanceof LocationMessage) {
                    Intent intent = new Intent(context, AMapPreviewActivity.class);
                    intent.putExtra("location", message.getContent());

                    // NEW_TASK lets startActivity succeed even when the listener receives a
                    // non-Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
                // Rich public service articles open in WebActivity with the article URL, the
                // conversation target id and the content itself.
                if (content instanceof PublicServiceRichContentMessage) {
                    PublicServiceRichContentMessage publicServiceRichContentMessage = (PublicServiceRichContentMessage) content;
                    WebActivity.publicActionStart(context, publicServiceRichContentMessage.getMessage().getUrl(), message.getTargetId(), publicServiceRichContentMessage);
                    return true;
                }
                // Every other content type falls through to the SDK's default click handling.
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                LogUtils.e("链接", s);

                // Only non-empty links starting with http (which covers https) open in the in-app
                // WebActivity. Other schemes, such as phone numbers or mail, return false and are
                // handled by the SDK.
                if (!TextUtils.isEmpty(s) && s.startsWith("http") || !TextUtils.isEmpty(s) && s.startsWith("https")) {
                    WebActivity.actionStart(context, s);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }

    /**
     * 用自定义扩展模块替换默认扩展模块
     */
    public void initExtensionModule() {
        // Ends up holding the last DefaultExtensionModule found in the manager's list, or null if
        // none is registered.
        IExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        for (IExtensionModule module : moduleList) {
            if (module instanceof DefaultExtensionModule) {
                defaultModule = module;
            }
        }
        if (defaultModule != null) {
            // Removing the stock module keeps its plus-panel plugins from appearing next to the
            // app's own.
            RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
        }
        // Registers at index 0 so BelieveExtensionModule is first in the manager's list, even when
        // no default module was found.
        RongExtensionManager.getInstance().registerExtensionModule(0, new BelieveExtensionModule());
    }

    /**
     * 设置UserInfoProvider和GroupInfoProvider，供回调使用
     */
    private void initProvider() {
        // Local copy captured by the anonymous providers below.
        final Context context = this.context;
        /**
         * 设置用户信息的提供者，供 RongIM 调用获取用户名称和头像信息。
         */
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                       @Override
                                       public UserInfo getUserInfo(final String s) {
                                           // Looks up a cached user by node id. unique() yields
                                           // null when no row matches, which sends the lookup to
                                           // the network branch.
                                           UserInfoData userInfoData = DBManager.getInstance(context).getDaoSession().getUserInfoDataDao().queryBuilder().where(UserInfoDataDao.Properties.Nodeid.eq(s)).unique();
                                           if (null != userInfoData) {
                                               // The signed-in user's display data comes from the
                                               // believe_user_info preferences instead of the table
                                               // row. This branch is reached only when a row for
                                               // that id also exists in the table.
                                               if (s.equals(RongIM.getInstance().getCurrentUserId())) {
                                                   SPUtils instance = SPUtils.getInstance("believe_user_info");
                                                   String nodeId = instance.getString("node_id", "");
                                                   String nodeName = instance.getString("node_name", "");
                                                   String profilePicture = instance.getString("profile_picture", "");
                                                   return new UserInfo(nodeId, nodeName, Uri.parse(profilePicture));
                                               } else {
                                                   return new UserInfo(userInfoData.getNodeid(), UserInfoUtils.getName(userInfoData, true), Uri.parse(userInfoData.getAppphoto()));
                                               }
                                           } else {
                                               //从服务器获取userInfo
                                               RetrofitFactory.getChatInstance().queryUserInfo(s)
                                                       .subscribeOn(Schedulers.io())
                                                       .observeOn(Schedulers.io())
                                                       .subscribe(model -> {
                                                           // A positive result code counts as success, and only
                                                           // the first returned row is used. It is stored with
                                                           // insertOrReplace, so a repeated lookup for the same
                                                           // user overwrites rather than duplicates.
                                                           if (model.getResult() > 0) {
                                                               UserInfoData userInfoData1 = model.getData().get(0);
                                                               //存入数据库
                                                               UserInfoDataDao userInfoDataDao = DBManager.getInstance(context).getDaoSession().getUserInfoDataDao();
                                                               // The store and the cache refresh run on an io
                                                               // thread. On the next getUserInfo call for this id
                                                               // the table row is found, and the SDK sees the new
                                                               // name at once through refreshUserInfoCache.
                                                               userInfoDataDao.insertOrReplace(userInfoData1);
                                                               //刷新缓存
                                                               RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfoData1.getNodeid(), UserInfoUtils.getName(userInfoData1, true), Uri.parse(userInfoData1.getAppphoto())));
                                                           }
                                                       }, e -> {
                                                           LogUtils.e("user", e.getMessage());
                                                       });
                                           }
                                           // Null here tells RongIM the info is not yet available.
                                           // The asynchronous branch above supplies it later
                                           // through refreshUserInfoCache, and the true flag
                                           // passed below asks RongIM to cache what providers
                                           // return.
                                           return null;
                                       }
                                   }
                , true
        );
        /**
         * 设置群组信息的提供者，供 RongIM 调用获取群组名称和头像信息。
         */
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                                        @Override
                                        public Group getGroupInfo(String s) {
                                            // Groups are resolved only from the local
                                            // GroupInfoData table; there is no network fallback.
                                            GroupInfoData groupInfoData = DBManager.getInstance(context).getDaoSession().getGroupInfoDataDao().queryBuilder().where(GroupInfoDataDao.Properties.Id.eq(s)).unique();
                                            // The group id, name and full picture URL from the
                                            // table row become the SDK Group.
                                            if (null != groupInfoData) {
                                                return new Group(groupInfoData.getId(), groupInfoData.getGroupname(), Uri.parse(groupInfoData.getGrouppicfull()));
                                            }
                                            // A group missing from the table yields null, and the
                                            // SDK shows it without a name or picture.
                                            return null;
                                        }
                                    }
                , true
        );
        RongIM.setLocationProvider(new RongIM.LocationProvider() {
            @Override
            public void onStartLocation(Context context, LocationCallback locationCallback) {
            }
        });
    }

    /**
     * 设置会话列表界面操作的监听器。
     */
    private void initConversationListBehaviorListener() {
        // Only SYSTEM conversations get custom click handling here. Every other conversation type
        // returns false and opens normally.
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationClick(Context context, View view, UIConversation conversation) {
                // Contact notification messages dispatch on their operation string. Only
                // respfriendpass and respgrouppass act on a click; every other operation does
                // nothing, but the click is still consumed.
                if (conversation.getConversationType() == Conversation.ConversationType.SYSTEM) {
                    MessageContent messageContent = conversation.getMessageContent();
                    if (messageContent instanceof ContactNotificationMessage) {
                        if (messageContent != null) {
                            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
                            String operation = contactNotificationMessage.getOperation();
                            String extra = contactNotificationMessage.getExtra();
                            if ("addfriend".equals(operation)) {

                            } else if ("respfriendpass".equals(operation)) {
                                try {
                                    // For an accepted friend request, the extra JSON must hold
                                    // NodeName. A JSONException skips all three steps below, so
                                    // the notification conversation stays.
                                    JSONObject jsonObject = new JSONObject(contactNotificationMessage.getExtra());
                                    String nodeName = jsonObject.getString("NodeName");
                                    // Removes the notification conversation, closes
                                    // AggregationTypeActivity and only then opens the private chat
                                    // with the sender, so Back does not return to the notification
                                    // list.
                                    RemoveConversationModel.RemoveConversation(conversation.getConversationType(), conversation.getConversationTargetId());
                                    ActivityUtils.finishActivity(AggregationTypeActivity.class);
                                    RongIM.getInstance().startPrivateChat(context, contactNotificationMessage.getSourceUserId(), nodeName);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if ("respfriendrefuse".equals(operation)) {

                            } else if ("addgroup".equals(operation)) {

                            } else if ("respgrouppass".equals(operation)) {
                                // For an accepted group request, the extra JSON must hold a Group
                                // object with Id and Groupname. For example,
                                // {"Group":{"Id":"g1","Groupname":"Team"}} opens group chat g1
                                // titled Team.
                                try {
                                    JSONObject jsonObject = new JSONObject(extra);
                                    JSONObject groupObject = jsonObject.getJSONObject("Group");
                                    String groupId = groupObject.getString("Id");
                                    String groupName = groupObject.getString("Groupname");

                                    RemoveConversationModel.RemoveConversation(conversation.getConversationType(), conversation.getConversationTargetId());
                                    // Closes whichever activity is on top before the group chat
                                    // opens, after the notification conversation has been removed.
                                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity());
                                    RongIM.getInstance().startGroupChat(context, groupId, groupName);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if ("respgrouprefuse".equals(operation)) {

                            } else if ("quitgroup".equals(operation)) {

                            } else if ("removegroup".equals(operation)) {

                            } else if ("dismissgroup".equals(operation)) {

                            } else if ("joindefaultgroup".equals(operation)) {

                            }
                        }
                    }
                    // Every SYSTEM conversation click is consumed, including ones that are not
                    // contact notifications and JSON failures.
                    return true;
                }
                // Non-system conversations fall through to the SDK's default behaviour.
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
                return false;
            }

            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }
        });
    }

    /**
     * 设置接收消息的监听器。
     * 所有接收到的消息、包括业务消息、聊天室消息、聊天室命令消息、系统消息、发件箱消息、状态监控、陌生人消息、存储的消息等等。
     */
    private void initReceiveMessageListener() {
        // Captured for the DBManager and BroadcastManager calls in the listener.
        final Context context = this.context;
        RongIM.setOnReceiveMessageListener(
                (message, i) -> {
                    Log.e("chatRoom", "收到信息监听");
                    MessageContent messageContent = message.getContent();
                    // Contact notifications are handled by operation string and always end by
                    // returning true, whether or not the operation matched.
                    if (messageContent instanceof ContactNotificationMessage) {
                        ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
                        String extra = contactNotificationMessage.getExtra();
                        String operation = contactNotificationMessage.getOperation();
                        LogUtils.e(ContactNotificationMessage.class.getSimpleName(), extra);
                        if ("addfriend".equals(operation)) {
                            try {
                                // New friend requests are tracked as a comma-separated id list in
                                // preferences. The list defaults to the user's own node id when
                                // nothing is stored yet.
                                String newFriendNodeIds = SPUtils.getInstance("believe_user_info").getString("sp_new_friend_node_ids", UserInfoUtils.getMyselfNodeid());
                                JSONObject jsonObject = new JSONObject(extra);
                                String nodeId = jsonObject.getString("NodeId");
                                // Wrapping both sides in commas matches whole ids only. For
                                // example, with stored "12,345" and incoming 34, ",12,345," does
                                // not contain ",34,", so the list becomes "12,345,34" and the
                                // broadcast fires.
                                if (!("," + newFriendNodeIds + ",").contains("," + nodeId + ",")) {
                                    // A repeated request from an id already in the list changes
                                    // nothing and sends no broadcast, so the address book red dot
                                    // is raised once per requester.
                                    StringBuffer ids = new StringBuffer().append(newFriendNodeIds).append("," + nodeId);
                                    SPUtils.getInstance("believe_user_info").put("sp_new_friend_node_ids", ids.toString());
//                                  发送广播，让通讯录界面改变
                                    BroadcastManager.getInstance(context).sendBroadcast(UPDATE_ADDRESS_BOOK_RED_DOT);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if ("respfriendpass".equals(operation)) {
                            // Every listed key must be present in the extra JSON. A missing key
                            // throws JSONException, the stack trace is printed, and nothing is
                            // written.
                            try {
                                JSONObject jsonObject = new JSONObject(extra);
                                String nodeName = jsonObject.getString("NodeName");
                                String nodeId = jsonObject.getString("NodeId");
                                String nodeCode = jsonObject.getString("NodeCode");
                                String appPhoto = jsonObject.getString("AppPhoto");
                                String gradeId = jsonObject.getString("GradeId");
                                String gradeName = jsonObject.getString("GradeName");
                                String nickNamet = jsonObject.getString("Nickname");
                                String remarks = jsonObject.getString("Remarks");
                                String mobileNo = jsonObject.getString("Mobileno");
                                String signature = jsonObject.getString("Personalsign");
                                // The database writes run on an io thread. onSuccess runs after
                                // both inserts have returned.
                                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                                    @Nullable
                                    @Override
                                    public String doInBackground() throws Throwable {
                                        // The same fields are written to both the user table (used
                                        // by the user info provider) and the friend table. The
                                        // first argument is null in both rows.
                                        UserInfoDataDao userInfoDataDao = DBManager.getInstance(context).getDaoSession().getUserInfoDataDao();
                                        userInfoDataDao.insertOrReplace(new UserInfoData(null, nodeId, nodeCode, nodeName, appPhoto, gradeName
                                                , gradeId, nickNamet, remarks, mobileNo, signature));
                                        DBManager.getInstance(context).getDaoSession().getFriendInfoDataDao()
                                                .insertOrReplace(new FriendInfoData(null, nodeId, nodeCode, nodeName, appPhoto, gradeName
                                                        , gradeId, nickNamet, remarks, mobileNo, signature));
                                        return null;
                                    }

                                    @Override
                                    public void onSuccess(@Nullable String result) {
//                                        刷新好友资料接口
                                        FriendInfoChangeEvent friendInfoChangeEvent = new FriendInfoChangeEvent();
                                        // Posts remarkChange so any screen subscribed to
                                        // FriendInfoChangeEvent reloads friend data.
                                        friendInfoChangeEvent.setMsg("remarkChange");
                                        EventBus.getDefault().post(friendInfoChangeEvent);
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if ("quitgroup".equals(operation)) {

                        } else if ("removegroup".equals(operation)) {
                            //被移出群组，删除会话
                            removeConversation(extra);
                        } else if ("dismissgroup".equals(operation)) {
                            //群组解散，删除会话
                            removeConversation(extra);
                        } else if ("invitationgroup".equals(operation)) {

                        } else if ("deletefriend".equals(operation)) {
//                            被删除好友触发的事件
                            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                                @Nullable
                                @Override
                                public String doInBackground() throws Throwable {
                                    // The notification's sender is the friend who deleted this
                                    // user, so that id selects the row to remove.
                                    String deleteFriendId = contactNotificationMessage.getSourceUserId();
                                    FriendInfoDataDao friendInfoDataDao = DBManager.getInstance(context).getDaoSession().getFriendInfoDataDao();
                                    // If no friend row exists, nothing is deleted, but the id is
                                    // still returned, so the conversation is cleared anyway.
                                    FriendInfoData friendInfoData = friendInfoDataDao.queryBuilder().where(FriendInfoDataDao.Properties.Nodeid.eq(deleteFriendId)).build().unique();
                                    if (friendInfoData != null) {
                                        friendInfoDataDao.delete(friendInfoData);
                                    }
                                    // The id is handed to onSuccess, which clears and removes the
                                    // private conversation with that user.
                                    return deleteFriendId;
                                }

                                @Override
                                public void onSuccess(@Nullable String deleteFriendId) {
                                    // This resolves to ConversationType.PRIVATE by uppercasing the
                                    // name with a locale-neutral rule.
                                    RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.valueOf("Private".toUpperCase(Locale.ROOT)), deleteFriendId);

//                                        通知刷新好友资料
                                    FriendInfoChangeEvent friendInfoChangeEvent = new FriendInfoChangeEvent();
                                    // Same remarkChange event as for an accepted request, so
                                    // friend lists refresh after the deletion.
                                    friendInfoChangeEvent.setMsg("remarkChange");
                                    EventBus.getDefault().post(friendInfoChangeEvent);
                                }
                            });
                        }
                        return true;
                    }

//                    移除公众号会话
                    if (message.getConversationType() == Conversation.ConversationType.PUBLIC_SERVICE) {
                        // Incoming public service messages remove their conversation from the
                        // list. The result callbacks ignore both success and error.
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PUBLIC_SERVICE, message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                        // The message counts as handled, so the chat room branch below is never
                        // reached for it.
                        return true;
                    }
//                    聊天室消息
                    if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                        // Each chat room content type becomes a WatchLiveMessageEvent with a type
                        // code: 3001 text, 5001 gift, 4001 welcome, 6001 like. These are the same
                        // codes sendChatRoomMessage uses to pick its success callback.
                        if (messageContent instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) message.getContent();
                            Log.e("chatRoom", textMessage.getContent());
                            WatchLiveMessageEvent liveMessageEvent = new WatchLiveMessageEvent();
                            liveMessageEvent.setMessage(textMessage.getContent() + "");
                            // The sender name is read from the user info attached to the content,
                            // which sendChatRoomMessage sets on outgoing messages. Appending ""
                            // turns a null name into the text "null".
                            liveMessageEvent.setUserName(message.getContent().getUserInfo().getName() + "");
                            liveMessageEvent.setMessageType(3001);
                            EventBus.getDefault().post(liveMessageEvent);
                        } else if (messageContent instanceof ChatroomGiftMessage) {
                            ChatroomGiftMessage chatroomGiftMessage = (ChatroomGiftMessage) message.getContent();
                            WatchLiveMessageEvent liveMessageEvent = new WatchLiveMessageEvent();
                            liveMessageEvent.setGiftCount(chatroomGiftMessage.getNumber());
                            liveMessageEvent.setUserName(message.getContent().getUserInfo().getName() + "");
                            liveMessageEvent.setMessageType(5001);
                            EventBus.getDefault().post(liveMessageEvent);
                        } else if (messageContent instanceof ChatroomWelcomeMessage) {
                            WatchLiveMessageEvent liveMessageEvent = new WatchLiveMessageEvent();
                            liveMessageEvent.setMessageType(4001);
                            liveMessageEvent.setUserName(message.getContent().getUserInfo().getName() + "");
                            EventBus.getDefault().post(liveMessageEvent);
                        } else if (messageContent instanceof ChatroomLikeMessage) {
                            WatchLiveMessageEvent liveMessageEvent = new WatchLiveMessageEvent();
                            liveMessageEvent.setMessageType(6001);
                            liveMessageEvent.setUserName(message.getContent().getUserInfo().getName() + "");
                            EventBus.getDefault().post(liveMessageEvent);
                        }
                    }
                    // Chat room messages and every type not matched above return false.
                    return false;
                });
    }

    public void joinChatRoom(String targetId, ChatRoomJoinCallback chatRoomJoinCallback) {
        // Joins the chat room and forwards the SDK's result to the caller's callback: success to
        // joinChatRoomSuccess, failure with its error code to joinChatRoomFail.
        RongIM.getInstance().joinChatRoom(targetId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                chatRoomJoinCallback.joinChatRoomSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                chatRoomJoinCallback.joinChatRoomFail(errorCode);
            }
        });
    }

    public void sendChatRoomMessage(String targetId, MessageContent messageContent, int messageType, ChatRoomSendMsgCallback sendMsgCallback) {
        // The sender's id, name and photo come from the believe_user_info preferences, with empty
        // strings when absent.
        SPUtils instance = SPUtils.getInstance("believe_user_info");
        String name = instance.getString("node_name", "");
        String nodeId = instance.getString("node_id", "");
        String profilePicture = instance.getString("profile_picture", "");
        // Attaching UserInfo to the content lets receivers read the sender's name from the message
        // itself, which the receive listener does for chat room events.
        messageContent.setUserInfo(new UserInfo(nodeId, name, Uri.parse(profilePicture)));
        // Always sent as a CHATROOM message to targetId.
        Message message = Message.obtain(targetId, Conversation.ConversationType.CHATROOM, messageContent);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                sendMsgCallback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                // messageType only picks the success callback, for example 5001 calls
                // sendGiftMsgSuccess. Any other value gets no success callback, though onAttached
                // and onError still reach the caller.
                if (messageType == 3001) {
                    sendMsgCallback.sendTextMsgSuccess(message);
                } else if (messageType == 4001) {
                    sendMsgCallback.sendWelcomeSuccess();
                } else if (messageType == 5001) {
                    sendMsgCallback.sendGiftMsgSuccess(message);
                } else if (messageType == 6001) {
                    sendMsgCallback.sendLikeSuccess(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Failures are forwarded with the message and error code whatever the messageType.
                sendMsgCallback.sendMsgError(message, errorCode);
            }
        });
    }

    /**
     * 删除会话
     */
    private void removeConversation(String extra) {
        try {
            // Expects extra shaped like {"Group":{"Id":...}}. A JSONException is printed, and the
            // group conversation is left untouched.
            JSONObject data = new JSONObject(extra);
            JSONObject group = data.getJSONObject("Group");
            String id = group.getString("Id");
            // Clears the group conversation for that id. removegroup and dismissgroup both end
            // here.
            RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.valueOf("Group".toUpperCase(Locale.getDefault())), id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the custom content types, including the three chat room types the receive listener
     * checks, then the item providers that render CustomizeMessage and SightMessage in
     * conversation screens.
     */
    private void registerMessage() {
        /**
         * 自定义融云消息
         */
        RongIM.registerMessageType(CustomizeMessage.class);
        RongIM.registerMessageType(SightMessage.class);
        //直播聊天室消息
        RongIM.registerMessageType(ChatroomGiftMessage.class);
        RongIM.registerMessageType(ChatroomLikeMessage.class);
        RongIM.registerMessageType(ChatroomWelcomeMessage.class);

        // Templates are registered after the message types they display, within the same post-init
        // sequence.
        RongIM.getInstance().registerMessageTemplate(new CustomizeMessageItemProvider());

        RongIM.getInstance().registerMessageTemplate(new SightMessageItemProvider());
    }
}
