/*
 * Application stub that sets up the Sophix hot-patch manager before the real application runs.
 * attachBaseContext installs MultiDex, then configures the shared SophixManager with the app
 * version, secret metadata, logging and a load-status listener, and calls initialize. onCreate
 * then asks the same manager to query for and load a new patch. The nested annotated class names
 * MyApplication as the real entry point.
 */
package com.sh.believe;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {

    private final String TAG = "SophixStubApplication";
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before initSophix so classes in secondary dex files are loadable
        // during setup.
        MultiDex.install(this);
        initSophix();
    }

    private void initSophix() {
        // Used as the version sent to Sophix only if the package lookup below throws.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0)
                    .versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_APP_ID","YOUR_APP_SECRET",
                        "YOUR_RSA_PRIVATE_KEY") // 正式环境secretMetaData通过此处传入
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    // Only codes 1 and 12 are logged; any other code is ignored here.
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        if (code == 1) {
                            // 表明补丁加载成功
                            Log.i(TAG,"sophix load patch success!");
                        } else if (code == 12) {
                            // 表明新补丁生效需要重启
                            Log.i(TAG,"sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Relies on initialize having already run in attachBaseContext, which the framework calls
        // before onCreate.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    /**
     * 这里为真实application
     */
    @SophixEntry(MyApplication.class)
    @Keep
    static class RealApplicationStub {

    }
}
