/*
 * Stand-in for the GeTui push SDK (com.igexin.sdk), written from the app's callers:
 * takes the lifecycle of the app's push service. There is no push connection to keep, so a
 * started push service stops itself again.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onCreate(Service service) {
    }

    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        service.stopSelf(startId);
        return Service.START_NOT_STICKY;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
