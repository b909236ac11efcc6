/*
 * Wraps LocalBroadcastManager and tracks one receiver per action, so destroy can unregister by
 * action alone. Broadcasts stay inside the process and carry only the action, with no extras. The
 * singleton keeps the application Context from the first call; Contexts passed on later calls are
 * ignored.
 */
package com.sh.believe.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内广播：按 action 注册一个接收者，发送，按 action 注销
 */
public class BroadcastManager {

    private static volatile BroadcastManager sInstance;
    private final LocalBroadcastManager mManager;
    private final Map<String, BroadcastReceiver> mReceivers = new HashMap<>();

    private BroadcastManager(Context context) {
        // Using the application context means the long-lived singleton never holds on to an
        // Activity.
        mManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static BroadcastManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BroadcastManager.class) {
                if (sInstance == null) {
                    sInstance = new BroadcastManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 同一个 action 再次注册时先注销旧的接收者
     */
    public synchronized void addAction(String action, BroadcastReceiver receiver) {
        // Unregistering first keeps the map and the registrations in step; otherwise the old
        // receiver would stay registered but lose its map entry and could no longer be destroyed.
        destroy(action);
        mManager.registerReceiver(receiver, new IntentFilter(action));
        mReceivers.put(action, receiver);
    }

    public void sendBroadcast(String action) {
        mManager.sendBroadcast(new Intent(action));
    }

    /**
     * An action with no stored receiver is a no-op.
     */
    public synchronized void destroy(String action) {
        BroadcastReceiver receiver = mReceivers.remove(action);
        if (receiver != null) {
            mManager.unregisterReceiver(receiver);
        }
    }
}
