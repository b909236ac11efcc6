/*
 * Stand-in for the GeTui push SDK (com.igexin.sdk), written from the app's callers:
 * gives this install a client id (made once, kept in SharedPreferences) and, once the app has
 * initialized it and registered its GTIntentService, starts that service with the id so that
 * onReceiveClientId is called. There is no push server: nothing is acknowledged and no push comes.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "client_id";

    private boolean initialized;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        initialized = true;
        deliverClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        deliverClientId(context);
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }

    /** No push server receives receipts, so none is sent. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    private void deliverClientId(Context context) {
        if (!initialized || intentService == null) {
            return;
        }
        Intent intent = new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context));
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // A background process may not start services; the id stays readable via getClientid.
        }
    }
}
