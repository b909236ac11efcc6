/*
 * Receives callbacks from the Getui push SDK and turns transmitted payloads into local database
 * changes and status-bar notifications. The client id is stored in SharedPreferences. A transmit
 * message is fed back to the server, decoded to a string and routed by dealReceiverData: payloads
 * containing "Type" are read as a PushBean, and all others as a RongCloud
 * ContactNotificationMessage, whose operation picks a branch. Branches that touch greenDAO run
 * their queries through ThreadUtils.executeByIo and then, in onSuccess, post EventBus events and
 * notify. Every notification goes through sendSimplestNotificationWithAction, which shares the
 * lazily created manager, the channel and two counters on this instance. Where each notification
 * leads depends on whether MainActivity is in the back stack and whether the user is logged in.
 */
package com.sh.believe.getui;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.sh.believe.MainActivity;
import com.sh.believe.R;
import com.sh.believe.SplashActivity;
import com.sh.believe.entity.PushBean;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.greendao.FriendInfoDataDao;
import com.sh.believe.greendao.GroupInfoDataDao;
import com.sh.believe.module.addressbook.activity.NewFriendActivity;
import com.sh.believe.module.addressbook.bean.ConversationActivityEvent;
import com.sh.believe.module.addressbook.bean.FriendInfoChangeEvent;
import com.sh.believe.module.chat.RemoveConversationModel;
import com.sh.believe.module.chat.activity.ConversationActivity;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.me.activity.LoginorRegisterActivity;
import com.sh.believe.util.UserInfoUtils;

import io.rong.imlib.model.Conversation;
import io.rong.message.ContactNotificationMessage;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个推 + 融云推送
 * 自定义接收个推推送的 IntentService 需要继承 GTIntentService
 */
public class GeTuiReceiverIntentService extends GTIntentService {

    /**
     * Used only when dealReceiverData logs a swallowed exception; the other logs pass literal
     * tags.
     */
    private String TAG = "GeTuiReceiverIntentService.class";

    /**
     * Serves as both the notification id and the PendingIntent request code. It starts at 1 and is
     * bumped after each notify, so every notification gets its own slot instead of replacing the
     * previous one.
     */
    private int messageNotificationID = 1;
    /**
     * Holds the most recently built notification; it is overwritten on every send.
     */
    private Notification messageNotification = null;
    /**
     * Looked up on the first send and reused after that.
     */
    private NotificationManager messageNotificatioManager = null;
    /**
     * Used both to create the channel and to address the builder on API 26 and above, so both
     * places must keep the same value.
     */
    private final static String PUSH_CHANNEL_ID = "BELIEVE_PUSH_NOTIFY_ID";
    private final static String PUSH_CHANNEL_NAME = "BELIEVE_PUSH_NOTIFY_NAME";
    private static final int PUSH_NOTIFICATION_ID = 0x81125;
    /**
     * Built once per service instance on API 26 and above, then reused for each notification.
     */
    private NotificationChannel Channel = null;
    /**
     * Pre-incremented before each setNumber call, so the first notification shows 1, the third
     * shows 3, and the count never resets while this instance lives.
     */
    private int pushNum = 0;

    //个推推送的 ClientId。 ClientId 是推送服务分配给每个用户设备实体的身份标识，
    // 可唯一标识用户设备实体，基于 ClientId 向用户推送消息和通知。
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.dTag("onReceiveMessageData==", "onReceiveMessageData==  clientid = " + clientid);
        // Overwrites the previous id under key "ge_tui_id" in the "believe_other_info" preferences
        // file each time the SDK reports one.
        SPUtils.getInstance("believe_other_info").put("ge_tui_id", clientid);
    }

    // 透传信息回调，透传信道用来传送服务端的用户数据。
    // 消息传递到客户端只接收 payload 值，融云推送的数据按融云的消息体结构解析
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        String payloadid = msg.getPayloadId();    //payloadId检测是否有重复消息的识别 id，
        // 接口将给定的消息 ID 消息回执给个推服务器。
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        LogUtils.dTag("onReceiveMessageData==", "onReceiveMessageData== 1 result = " + result);
        //payload就是每条发送信息的主体，将byte[]转换成String
        String payload1 = payload == null ? "" : new String(payload);
        // Handling runs before the two log lines, so a slow branch delays them but an exception
        // does not, because dealReceiverData catches it.
        dealReceiverData(context, payload1);
        LogUtils.dTag("onReceiveMessageData==", "onReceiveMessageData== 1 payload1 = " + payload1);
        LogUtils.dTag("onReceiveMessageData==", "onReceiveMessageData== -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid + "\npayloadId = " + payloadid);
    }

    /**
     * The online state, command results and service pid are received but ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    // 通知栏消息到达时回调
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // Only logs; notifications for this path are shown by the SDK, not built here.
        LogUtils.dTag("onReceiveMessageData==", "onReceiveMessageData== 2 payload = " + gtNotificationMessage.getContent());
    }

    // 通知栏消息点击时回调
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        // Only logs; the click performs no routing in this class.
        LogUtils.dTag("onReceiveMessageData==", "onReceiveMessageData== 3 payload = " + gtNotificationMessage.getContent());
    }

    //含 Type 字段的是内部服务推送，否则按融云的消息处理
    private void dealReceiverData(Context context, String data) {
        try {
            // This is a substring test over the whole payload, not a key lookup, so "Type"
            // appearing anywhere, even inside a value, selects the internal path.
            if (data.contains("Type")) { // 内部服务
                handlePutService(context, data);
            } else {  //融云服务
                dealRongCloudData(context, data);
            }
        } catch (Exception e) {
            // Any exception from either path, such as a JSON parse error or a null parse result,
            // is logged and the message is dropped without a notification.
            LogUtils.dTag(TAG, e.getMessage());
        }

    }

    // 处理接口服务推送过来的数据
    private void handlePutService(Context context, String data) {
        // Gson binds the keys Type, Title, Content and Url to PushBean's same-named fields; keys
        // that are absent leave those fields null.
        PushBean bean = new Gson().fromJson(data, PushBean.class);
        bean.getType();
        String url = bean.getUrl();
        // For example, Title "A" and Content "B" give "A:B"; a missing field shows as "null" in
        // the text.
        String content = bean.getTitle() + ":" + bean.getContent();
        LogUtils.e("内部服务推送---->", data);
        // MainActivity receives the action type and URL as extras when the notification is tapped;
        // this intent sets no task flags.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("intent_type", "push_a_acutioin");
        intent.putExtra("intent_url", url);
        sendSimplestNotificationWithAction(context, intent, null, getResources().getString(R.string.app_name), content);
    }

    //处理融云的推送消息
    private void dealRongCloudData(Context context, String data) throws Exception {
        // The whole payload is parsed as a contact notification. An operation that matches none of
        // the branches below produces no notification and no database change.
        final ContactNotificationMessage contactMessage = new Gson().fromJson(data, ContactNotificationMessage.class);
        String operation = contactMessage.getOperation();   //得到操作的类型
        String extra = contactMessage.getExtra();
        String message = contactMessage.getMessage();
        contactMessage.getTargetUserId();
        LogUtils.e(operation, extra);
        // The tap target depends on app state: NewFriendActivity when MainActivity is in the stack
        // and the user is logged in, the login screen when logged out, and the splash screen in a
        // new task otherwise.
        if ("addfriend".equals(operation)) {
            Intent addfriendIntent = null;
            if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                if (UserInfoUtils.whetherLogin()) {
                    addfriendIntent = new Intent(context, NewFriendActivity.class);
                } else {
                    addfriendIntent = new Intent(context, LoginorRegisterActivity.class);
                }
            } else { // 进程被杀死
                addfriendIntent = new Intent(context, SplashActivity.class);
                addfriendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//FLAG_ACTIVITY_NEW_TASK表示要开启新的任务栈
            }

            sendSimplestNotificationWithAction(context, addfriendIntent, null, getResources().getString(R.string.app_name), message);
        } else if ("respfriendpass".equals(operation)) {    //好友请求已经通过
            //本地保存的数据
            try {
                // Every getString below throws JSONException if its key is missing. The catch at
                // the end of this branch then skips both inserts and the notification.
                JSONObject json = new JSONObject(extra);

                String nodeName = json.getString("NodeName");
                String nodeid = json.getString("NodeId");
                String nodecode = json.getString("NodeCode");
                String photo = json.getString("AppPhoto");
                String gradeid = json.getString("GradeId");
                String gradeName = json.getString("GradeName");
                String nickname = json.getString("Nickname");
                String remarks = json.getString("Remarks");
                String mobileno = json.getString("Mobileno");
                String personalsign = json.getString("Personalsign");
                contactMessage.getSourceUserId();

                // The two inserts run on the IO pool. The event and the notification are only
                // issued from onSuccess, after both writes have finished.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {//读写数据库放在子线程
                    @Nullable
                    @Override
                    public String doInBackground() throws Throwable {
                        /**
                         * 新加的好友
                         */
                        DBManager.getInstance(context).getDaoSession().getUserInfoDataDao().insertOrReplace(
                                new UserInfoData(null, nodeid, nodecode, nodeName,
                                        photo, gradeName, gradeid,
                                        nickname, remarks, mobileno,
                                        personalsign));
                        /**
                         * 新加的好友
                         */
                        DBManager.getInstance(context).getDaoSession().getFriendInfoDataDao().insertOrReplace(
                                new FriendInfoData(null, nodeid, nodecode, nodeName,
                                        photo, gradeName, gradeid,
                                        nickname, remarks, mobileno,
                                        personalsign));
                        // The result is not used, because onSuccess reads the captured JSON values
                        // instead.
                        return null;
                    }

                    @Override
                    public void onSuccess(@Nullable String result) {
                        // Posted after both inserts, so listeners that reload from the database
                        // see the new friend.
                        FriendInfoChangeEvent friendInfoChangeEvent = new FriendInfoChangeEvent();
                        friendInfoChangeEvent.setMsg("remarkChange");
                        EventBus.getDefault().post(friendInfoChangeEvent);
                        // 主界面存在且已登录则跳转到会话界面，没有登录则需要先登录
                        Intent remarkIntent = null;
                        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                            if (UserInfoUtils.whetherLogin()) {
                                remarkIntent = new Intent(context, ConversationActivity.class);
                                remarkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//FLAG_ACTIVITY_NEW_TASK表示要开启新的任务栈
                                String targetId = nodeid; //对方id
                                String title = nodeName; //对方名字
                                Uri.Builder uriBuilder = Uri.parse("rong://" + context.getPackageName()).buildUpon();
                                uriBuilder.appendPath("conversation").appendPath("private")
                                        .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title);
                                Uri uri = uriBuilder.build();
                                remarkIntent.setData(uri);
                            } else {
                                remarkIntent = new Intent(context, LoginorRegisterActivity.class);
                            }
                        } else { // 进程被杀死
                            remarkIntent = new Intent(context, SplashActivity.class);
                            remarkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//FLAG_ACTIVITY_NEW_TASK表示要开启新的任务栈
                        }


                        // The notification text is the contact message's own message field, not
                        // built from the JSON extra.
                        sendSimplestNotificationWithAction(context, remarkIntent, null, getResources().getString(R.string.app_name), message);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("deletefriend".equals(operation)) {    //处理删除好友，要删除数据库,同时删除会话消息
            // The lookup and delete run on the IO pool. Conversation cleanup, the event and the
            // notification follow in onSuccess.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {//读写数据库放在子线程
                @Nullable
                @Override
                public String doInBackground() throws Throwable {
                    String sourceUserId1 = contactMessage.getSourceUserId();
                    FriendInfoDataDao friendInfoDataDao = DBManager.getInstance(context).getDaoSession().getFriendInfoDataDao();
                    // Matches on Nodeid, the field respfriendpass fills from NodeId. greenDAO's
                    // unique throws if more than one row matches, and that would skip onSuccess.
                    FriendInfoData unique = friendInfoDataDao.queryBuilder().where(FriendInfoDataDao.Properties.Nodeid.eq(sourceUserId1)).build().unique();
                    if (unique != null) {
                        friendInfoDataDao.delete(unique);
                    }
                    // Returned even when no row was found, so the conversation is still cleared
                    // for that user id.
                    return sourceUserId1;
                }

                @Override
                public void onSuccess(@Nullable String result) {
                    // The string uppercases to "PRIVATE", which valueOf resolves to the private
                    // conversation type.
                    RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.valueOf("Private".toUpperCase(Locale.ROOT)), result);

                    FriendInfoChangeEvent friendInfoChangeEvent = new FriendInfoChangeEvent();
                    friendInfoChangeEvent.setMsg("remarkChange");   //删除好友一样是用刷新本地数据库来刷新界面
                    EventBus.getDefault().post(friendInfoChangeEvent);

                    // getIntent picks MainActivity, login or splash by the same stack and login
                    // checks as the other branches.
                    sendSimplestNotificationWithAction(context, getIntent(context), null, getResources().getString(R.string.app_name), message);


                }
            });


        } else if ("quitgroup".equals(operation)) {    //退出群聊
            // Only the Group.Id read is checked. If "Group" or "Id" is missing, JSONException
            // skips the notification, and no local data changes in this branch.
            try {
                JSONObject josnobject = new JSONObject(extra);
                JSONObject josnbohashdata = josnobject.getJSONObject("Group");
                josnbohashdata.getString("Id");
                sendSimplestNotificationWithAction(context, getIntent(context), null, getResources().getString(R.string.app_name), message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("removegroup".equals(operation)) {  //从群聊中被移除
            // Removal from a group and group dissolution share one handler.
            quitOrDismissGroup(context, message, extra);

        } else if ("dismissgroup".equals(operation)) {  //群聊解散
            quitOrDismissGroup(context, message, extra);
        } else if ("invitationgroup".equals(operation)) {  //被邀请到群里
            try {
                JSONObject josnobject = new JSONObject(extra);
                JSONObject josnbohashdata = josnobject.getJSONObject("Group");
                String groupid = josnbohashdata.getString("Id");
                String groupname = josnbohashdata.getString("Groupname");
                // Called before the tap target is built, so the notification is issued without
                // waiting for this call.
                UserInfoUtils.getGroupInfoAndSaveToLocation(context, groupid);
                Intent indent;

                if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {//是否存在主界面Activity（意味着不是被强制杀死的情况），如果是则开启融云会话界面，反之则开启SplashActivity
                    if (UserInfoUtils.whetherLogin()) {
                        indent = new Intent(context, ConversationActivity.class);
                        indent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//FLAG_ACTIVITY_NEW_TASK表示要开启新的任务栈
                        String targetId = groupid; //群id
                        String title = groupname; //群名字
                        Uri.Builder uriBuilder = Uri.parse("rong://" + context.getPackageName()).buildUpon();
                        uriBuilder.appendPath("conversation").appendPath("group")
                                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title);
                        Uri uri = uriBuilder.build();
                        indent.setData(uri);
                    } else {
                        indent = new Intent(context, LoginorRegisterActivity.class);
                    }
                } else { // 进程被杀死
                    indent = new Intent(context, SplashActivity.class);
                    indent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//FLAG_ACTIVITY_NEW_TASK表示要开启新的任务栈
                }
                sendSimplestNotificationWithAction(context, indent, null, getResources().getString(R.string.app_name), message);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    // 退出或解散群聊
    private void quitOrDismissGroup(Context context, String message, String extra) {
        // The conversation is cleared on the calling thread as soon as the Id is parsed, before
        // the local group row is deleted on the IO pool.
        try {
            JSONObject josnobject = new JSONObject(extra);
            JSONObject josnbohashdata = josnobject.getJSONObject("Group");
            final String groupId = josnbohashdata.getString("Id");

            // "Group" contains no letters that change case by locale, so this always yields
            // "GROUP".
            RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.valueOf("Group".toUpperCase(Locale.getDefault())), groupId);

            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {//读写数据库放在子线程
                @Nullable
                @Override
                public Void doInBackground() throws Throwable {
                    GroupInfoDataDao mGroupInfoDataDao = DBManager.getInstance(context).getDaoSession().getGroupInfoDataDao();
                    // Removes at most one GroupInfoData row whose Id equals the group id; having
                    // no row is not an error.
                    GroupInfoData unique = mGroupInfoDataDao.queryBuilder().where(GroupInfoDataDao.Properties.Id.eq(groupId)).build().unique();
                    if (unique != null) {
                        mGroupInfoDataDao.delete(unique);
                    }
                    return null;
                }

                @Override
                public void onSuccess(@Nullable Void result) {
                    sendSimplestNotificationWithAction(context, getIntent(context), null, getResources().getString(R.string.app_name), message);  //无论哪个界面都提醒消息
                    ConversationActivityEvent chatActivityEvent = new ConversationActivityEvent();  //通知群会话界面更新界面
                    chatActivityEvent.setMsg("delete_conversation_activity");
                    // Carries the group id and type so an open group conversation screen can tell
                    // whether the event is about itself.
                    chatActivityEvent.setTargetId(groupId);
                    chatActivityEvent.setType(Conversation.ConversationType.GROUP);
                    EventBus.getDefault().post(chatActivityEvent);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the splash branch sets FLAG_ACTIVITY_NEW_TASK; the other two return bare intents.
     */
    private Intent getIntent(Context context) {
        Intent intent = null;
        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {//是否存在主界面Activity（意味着不是被强制杀死的情况），如果是则根据登录状态开启主界面或登录界面，反之则开启SplashActivity
            if (UserInfoUtils.whetherLogin()) {
                intent = new Intent(context, MainActivity.class);
            } else {
                intent = new Intent(context, LoginorRegisterActivity.class);
            }
        } else { // 进程被杀死
            intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    // 最简单的方法
    private void sendSimplestNotificationWithAction(Context context, Intent intent, Intent[] actions, String title, String content) {
        if (messageNotificatioManager == null) {
            messageNotificatioManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        NotificationCompat.Builder notification;
        // On API 26 and above a channel is required. createNotificationChannel is called on every
        // send, and calling it again with an existing id does not create a duplicate.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (Channel == null) {
                // 当sdk >= 26时，需要调用此方法并创建一个NotificationChannel实例
                Channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT);
                Channel.setLightColor(Color.GREEN);
                Channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                Channel.enableVibration(true); // 开启震动
            }
            messageNotificatioManager.createNotificationChannel(Channel);
            notification = new NotificationCompat.Builder(this, PUSH_CHANNEL_ID);
        } else {
            // Before API 26 there are no channels, so importance is expressed through the
            // builder's priority instead.
            notification = new NotificationCompat.Builder(getApplicationContext());
            notification.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        if (intent != null) {
            // Using the per-notification id as request code keeps each PendingIntent separate.
            // FLAG_CANCEL_CURRENT replaces any matching one that still exists.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, messageNotificationID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            notification.setContentIntent(pendingIntent);  //当我们点击通知栏上的那个通知时，发送Pi
        }

        notification.setContentTitle(title)
                .setContentText(content)
                .setNumber(++pushNum)//显示这条通知的次数
                .setTicker(title + ":" + content)//显示在状态栏的标题
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_believe_logo);

        this.messageNotification = notification.build();
        this.messageNotification.flags |= Notification.FLAG_AUTO_CANCEL; //点击后通知自动消失
        // Notifies with the current id before incrementing, so the first notification uses id 1,
        // the next uses 2, and so on.
        messageNotificatioManager.notify(messageNotificationID, messageNotification);
        this.messageNotificationID++;//id自加1
    }

    // 判断指定进程名的进程是否在运行
    public static boolean isAppAlive(Context context, String name) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses();
        for (int i = 0; i < runningAppProcesses.size(); i++) {
            if (runningAppProcesses.get(i).processName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
