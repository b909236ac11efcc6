package com.sh.believe.module.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.sh.believe.MainActivity;
import com.sh.believe.SplashActivity;
import com.sh.believe.module.chat.activity.ConversationActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 推送
 */
public class PcnNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
            ActivityUtils.finishActivity(ConversationActivity.class);
        }
        Intent intent;
        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            intent = new Intent(context, ConversationActivity.class);
            // The context here is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                    .appendPath("conversation")
                    .appendPath(pushNotificationMessage.getConversationType().getName())
                    .appendQueryParameter("targetId", pushNotificationMessage.getTargetId())
                    .appendQueryParameter("title", pushNotificationMessage.getTargetUserName())
                    .build();
            intent.setData(uri);
        } else {
            intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
