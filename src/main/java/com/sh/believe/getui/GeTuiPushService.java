/*
 * Android Service that gives its whole lifecycle to the GTServiceManager singleton. Each callback
 * first calls the superclass where the override does so, then logs a debug line tagged with the
 * method name, then forwards the same arguments to the manager. The push SDK therefore decides
 * what onStartCommand returns, which sets the restart behaviour, and what binder onBind hands out.
 * The class keeps no state apart from its log tag.
 */
package com.sh.believe.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.igexin.sdk.GTServiceManager;

/**
 * 个推推送服务，生命周期转交给 GTServiceManager
 */
public class GeTuiPushService extends Service {

    String TAG = "GeTuiPushService==";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.dTag(TAG, TAG + " -->onCreate");
        GTServiceManager.getInstance().onCreate(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtils.dTag(TAG, TAG + " -->onStartCommand");
        // The SDK's return value replaces the superclass result, which is computed and then
        // discarded.
        return GTServiceManager.getInstance().onStartCommand(this, intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.dTag(TAG, TAG + " -->onBind");
        // May be whatever the manager returns, including null, which Android treats as refusing
        // the bind.
        return GTServiceManager.getInstance().onBind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.dTag(TAG, TAG + " -->onDestroy");
        GTServiceManager.getInstance().onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.dTag(TAG, TAG + " -->onLowMemory");
        GTServiceManager.getInstance().onLowMemory();
    }


}
