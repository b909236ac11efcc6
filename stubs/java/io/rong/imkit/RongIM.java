// Stand-in for the RongCloud IM SDK (io.rong.imkit): the IM facade, working on the in-process store RongStore.
// connect() succeeds for any non-empty token; the current user id is the token's text before the first '|'
// (the whole token when there is none), so a replacement server mints "<nodeid>|<anything>".
// Conversation screens open through rong://<package>/conversation/<type>?targetId=&title= (ACTION_VIEW),
// sub-lists through rong://<package>/subconversationlist?type=<type>; the app's activities take these URIs.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.PublicServiceProfileList;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static Context context;
    private static volatile String currentUserId;
    private static volatile ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private final Map<IUnReadMessageObserver, Runnable> unreadWatchers = new HashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static LocationProvider locationProvider;
    private static OnSendMessageListener sendListener;
    private static IGroupMembersProvider groupMembersProvider;
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Group> groups = new HashMap<>();
    public static ConversationClickListener conversationClickListener;
    public static ConversationListBehaviorListener conversationListBehaviorListener;
    public static OnReceiveMessageListener receiveListener;
    /** Registered message views, by the MessageContent class named in their @ProviderTag. */
    public static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * appKey is ignored in this stub, which connects to no server; the SDK uses it to identify the
     * application to RongCloud.
     */
    public static void init(Context ctx, String appKey) {
        context = ctx.getApplicationContext();
        for (Class<? extends MessageContent> c : new Class[]{TextMessage.class, ImageMessage.class, GIFMessage.class,
                VoiceMessage.class, SightMessage.class, LocationMessage.class, InformationNotificationMessage.class,
                ContactNotificationMessage.class, RecallNotificationMessage.class, PublicServiceRichContentMessage.class}) {
            RongStore.registerType(c);
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongStore.registerType(type);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        currentUserId = token.split("\\|", 2)[0];
        setStatus(ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(currentUserId);
    }

    private static void setStatus(ConnectionStatus s) {
        status = s;
        RongIMClient.ConnectionStatusListener l = connectionStatusListener;
        if (l != null) l.onChanged(s);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    /**
     * isCacheUserInfo is ignored here, and userInfo() always caches what the provider returns,
     * whereas the SDK caches provider results only when this flag is true.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /**
     * isCacheGroupInfo is ignored here, and groupInfo() always caches the provider's answer,
     * whereas the SDK caches only when the flag is true.
     */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        setStatus(ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        disconnect();
        currentUserId = null;
    }

    // ---- users and groups: the cache first, then the app's provider ----

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (users) {
            users.put(userInfo.getUserId(), userInfo);
        }
        RongStore.changed();
    }

    public void refreshGroupInfoCache(Group group) {
        synchronized (groups) {
            groups.put(group.getId(), group);
        }
        RongStore.changed();
    }

    public static UserInfo userInfo(String id) {
        UserInfo u;
        synchronized (users) {
            u = users.get(id);
        }
        if (u == null && userInfoProvider != null && (u = userInfoProvider.getUserInfo(id)) != null) {
            synchronized (users) {
                users.put(id, u);
            }
        }
        return u;
    }

    public static Group groupInfo(String id) {
        Group g;
        synchronized (groups) {
            g = groups.get(id);
        }
        if (g == null && groupInfoProvider != null && (g = groupInfoProvider.getGroupInfo(id)) != null) {
            synchronized (groups) {
                groups.put(id, g);
            }
        }
        return g;
    }

    // ---- helpers for the stand-in's own screens ----

    public static int res(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String string(String name) {
        return context.getString(res("string", name));
    }

    /** Name shown for a conversation: the user's, group's or public service's name, else the id. */
    public static String title(ConversationType type, String targetId) {
        String name = null;
        if (type == ConversationType.PRIVATE && userInfo(targetId) != null) name = userInfo(targetId).getName();
        if (type == ConversationType.GROUP && groupInfo(targetId) != null) name = groupInfo(targetId).getName();
        if (type == ConversationType.SYSTEM) name = string("rc_system");
        synchronized (RongStore.class) {
            PublicServiceProfile p = RongStore.publicServices.get(targetId);
            if (p != null && type != ConversationType.PRIVATE && type != ConversationType.GROUP) name = p.getName();
        }
        return name == null ? targetId : name;
    }

    /** One-line text of a body: its registered template's summary, else its text, else a label per type. */
    @SuppressWarnings("unchecked")
    public static CharSequence summary(MessageContent c) {
        if (c == null) return "";
        IContainerItemProvider.MessageProvider p = templates.get(c.getClass());
        if (p != null) return p.getContentSummary(c);
        if (c instanceof TextMessage) return ((TextMessage) c).getContent();
        if (c instanceof InformationNotificationMessage) return ((InformationNotificationMessage) c).getMessage();
        if (c instanceof ContactNotificationMessage) return ((ContactNotificationMessage) c).getMessage();
        if (c instanceof PublicServiceRichContentMessage) return ((PublicServiceRichContentMessage) c).getMessage().getTitle();
        MessageTag tag = c.getClass().getAnnotation(MessageTag.class);
        int id = tag == null ? 0 : res("string", "rc_msg_" + tag.value());
        return id == 0 ? "" : context.getString(id);
    }

    // ---- sending ----

    private static Message attach(Message message) {
        OnSendMessageListener l = sendListener;
        Message m = l == null ? message : l.onSend(message);
        if (m == null) return null;
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSenderUserId(currentUserId);
        m.setSentStatus(Message.SentStatus.SENDING);
        RongStore.add(m);
        return m;
    }

    private static RongIMClient.ErrorCode sent(Message m) {
        RongIMClient.ErrorCode e = status == ConnectionStatus.CONNECTED ? null : RongIMClient.ErrorCode.NOT_CONNECTED;
        m.setSentStatus(e == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        RongStore.changed();
        OnSendMessageListener l = sendListener;
        if (l != null) l.onSent(m, e == null ? null : SentMessageErrorCode.NOT_CONNECTED);
        return e;
    }

    /** Asks the send listener (a null answer cancels), stores the message and reports the result. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        Message m = attach(message);
        if (m == null) return;
        if (callback != null) callback.onAttached(m);
        RongIMClient.ErrorCode e = sent(m);
        if (callback == null) return;
        if (e == null) callback.onSuccess(m);
        else callback.onError(m, e);
    }

    public void sendLocationMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    /**
     * This stub reports a single onProgress of 100 just before success, whereas the SDK reports
     * progress step by step as the image uploads.
     */
    public void sendImageMessage(Message message, String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        Message m = attach(message);
        if (m == null) return;
        if (callback != null) callback.onAttached(m);
        RongIMClient.ErrorCode e = sent(m);
        if (callback == null) return;
        if (e == null) {
            callback.onProgress(m, 100);
            callback.onSuccess(m);
        } else {
            callback.onError(m, e);
        }
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    // ---- conversations ----

    public void getConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        // The callback runs at once on the caller's thread, inside this call, whereas the SDK's
        // ResultCallback answers asynchronously.
        callback.onSuccess(RongStore.find(type, targetId));
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, ConversationType... types) {
        callback.onSuccess(RongStore.list(types));
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        RongStore.obtain(type, targetId).setTop(isTop);
        RongStore.changed();
        if (callback != null) callback.onSuccess(true);
    }

    public void clearMessages(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        Conversation c = RongStore.find(type, targetId);
        if (c != null) {
            synchronized (RongStore.class) {
                c.messages().clear();
                c.setUnreadMessageCount(0);
            }
            RongStore.changed();
        }
        if (callback != null) callback.onSuccess(true);
    }

    public void removeConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        boolean removed = RongStore.remove(type, targetId);
        if (callback != null) callback.onSuccess(removed);
    }

    public void getConversationNotificationStatus(ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus s;
        synchronized (RongStore.class) {
            s = RongStore.notificationStatus.get(RongStore.key(type, targetId));
        }
        callback.onSuccess(s == null ? Conversation.ConversationNotificationStatus.NOTIFY : s);
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId, Conversation.ConversationNotificationStatus s,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (RongStore.class) {
            RongStore.notificationStatus.put(RongStore.key(type, targetId), s);
        }
        if (callback != null) callback.onSuccess(s);
    }

    /** Tells {@code observer} the unread count of those types now and after every change (main thread). */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, ConversationType... types) {
        Runnable r = () -> observer.onCountChanged(RongStore.unread(types));
        unreadWatchers.put(observer, r);
        RongStore.watch(r);
        RongStore.post(r);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        Runnable r = unreadWatchers.remove(observer);
        if (r != null) RongStore.unwatch(r);
    }

    // ---- chat rooms and public services ----

    public void joinChatRoom(String roomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        // defMessageCount is ignored and no history is fetched, whereas the SDK pulls that many
        // recent chat-room messages when joining.
        if (status == ConnectionStatus.CONNECTED) callback.onSuccess();
        else callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
    }

    public void quitChatRoom(String roomId, RongIMClient.OperationCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    public void subscribePublicService(Conversation.PublicServiceType type, String id, RongIMClient.OperationCallback callback) {
        synchronized (RongStore.class) {
            if (!RongStore.publicServices.containsKey(id)) RongStore.putPublicService(id, id, null, "");
            RongStore.publicServices.get(id).setFollow(true);
        }
        if (callback != null) callback.onSuccess();
    }

    public void unsubscribePublicService(Conversation.PublicServiceType type, String id, RongIMClient.OperationCallback callback) {
        synchronized (RongStore.class) {
            PublicServiceProfile p = RongStore.publicServices.get(id);
            if (p != null) p.setFollow(false);
        }
        if (callback != null) callback.onSuccess();
    }

    public void getPublicServiceList(RongIMClient.ResultCallback<PublicServiceProfileList> callback) {
        ArrayList<PublicServiceProfile> list = new ArrayList<>();
        synchronized (RongStore.class) {
            for (PublicServiceProfile p : RongStore.publicServices.values()) if (p.isFollow()) list.add(p);
        }
        callback.onSuccess(new PublicServiceProfileList(list));
    }

    public void getPublicServiceProfile(Conversation.PublicServiceType type, String id, RongIMClient.ResultCallback<PublicServiceProfile> callback) {
        PublicServiceProfile p;
        synchronized (RongStore.class) {
            p = RongStore.publicServices.get(id);
        }
        if (p != null) callback.onSuccess(p);
        else callback.onError(RongIMClient.ErrorCode.NOT_FOUND);
    }

    // ---- opening screens ----

    public void startConversation(Context ctx, ConversationType type, String targetId, String title) {
        start(ctx, Uri.parse("rong://" + ctx.getPackageName()).buildUpon().appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title == null ? "" : title).build());
    }

    public void startPrivateChat(Context ctx, String userId, String title) {
        startConversation(ctx, ConversationType.PRIVATE, userId, title);
    }

    public void startGroupChat(Context ctx, String groupId, String title) {
        startConversation(ctx, ConversationType.GROUP, groupId, title);
    }

    public void startSubConversationList(Context ctx, ConversationType type) {
        start(ctx, Uri.parse("rong://" + ctx.getPackageName()).buildUpon().appendPath("subconversationlist")
                .appendQueryParameter("type", type.getName()).build());
    }

    private static void start(Context ctx, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(ctx.getPackageName());
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    // ---- listener and provider types ----

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, ConversationType type, UserInfo userInfo, String targetId);

        boolean onUserPortraitLongClick(Context context, ConversationType type, UserInfo userInfo, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** Kept only: the stand-in has no location picker. */
    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
        }
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        NOT_CONNECTED
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Kept only: member pick-lists for @mentions are the app's own screen. */
    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }
}
