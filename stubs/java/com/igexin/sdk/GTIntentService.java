/*
 * Stand-in for the GeTui push SDK (com.igexin.sdk), written from the app's callers:
 * the app's receiving service. Each start intent carries one event: the client id PushManager
 * assigned (EXTRA_CLIENT_ID) or a pass-through push someone hands in (EXTRA_TRANSMIT_MESSAGE, a
 * GTTransmitMessage); it is passed to the matching callback on the main thread. No push server
 * exists, so no push arrives on its own.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.CLIENT_ID";
    public static final String EXTRA_TRANSMIT_MESSAGE = "com.igexin.sdk.TRANSMIT_MESSAGE";

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
            if (clientId != null) {
                onReceiveClientId(this, clientId);
            }
            Object msg = intent.getSerializableExtra(EXTRA_TRANSMIT_MESSAGE);
            if (msg instanceof GTTransmitMessage) {
                onReceiveMessageData(this, (GTTransmitMessage) msg);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
