/*
 * Stand-in for the Alibaba Sophix hot-patch SDK (com.taobao.sophix), written from the app's callers:
 * keeps the settings the app makes; there is no patch service, so a patch query reports
 * CODE_NO_PATCH to the PatchLoadStatusListener (on the main thread) and loads nothing.
 */
package com.taobao.sophix;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    /** Code passed to PatchLoadStatusListener.onLoad when no patch exists. */
    public static final int CODE_NO_PATCH = 6;
    private static final int MODE_QUERY = 1;
    private static final SophixManager INSTANCE = new SophixManager();

    private String appVersion;
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /** The context is only needed to load patches, which never exist here. */
    public SophixManager setContext(Application context) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /** The app id, secret and key are only for the patch service, which is not here. */
    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaKey) {
        return this;
    }

    /** Debug and full logging change nothing without a patch service. */
    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    /** No patch was ever downloaded, so there is nothing to load at start. */
    public void initialize() {
    }

    public void queryAndLoadNewPatch() {
        final PatchLoadStatusListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onLoad(MODE_QUERY, CODE_NO_PATCH, "no new patch for version " + appVersion, 0);
            }
        });
    }
}
