// Stand-in for the RongCloud push library (io.rong.push): a BroadcastReceiver for push notifications. A broadcast with action ACTION_ARRIVED or
// ACTION_CLICKED and the extras "conversationType" (ConversationType name), "targetId" and "targetUserName" is handed
// to onNotificationMessageArrived/onNotificationMessageClicked.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage m = new PushNotificationMessage(Conversation.ConversationType.valueOf(intent.getStringExtra("conversationType")),
                intent.getStringExtra("targetId"), intent.getStringExtra("targetUserName"));
        if (ACTION_CLICKED.equals(intent.getAction())) onNotificationMessageClicked(context, PushType.RONG, m);
        else if (ACTION_ARRIVED.equals(intent.getAction())) onNotificationMessageArrived(context, PushType.RONG, m);
    }
}
