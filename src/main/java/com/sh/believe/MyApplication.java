/*
 * Process startup: stores the instance for getInstance, then sets up utilities, the saved
 * language, databases, the downloader, RongCloud IM, GeTui push and, when a key is configured, the
 * PCN helper. The order matters: the utility library is initialized first because the SPUtils
 * reads below depend on it.
 */
package com.sh.believe;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.igexin.sdk.PushManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.selvetec.helper.PCNHelper;
import com.sh.believe.getui.GeTuiPushService;
import com.sh.believe.getui.GeTuiReceiverIntentService;
import com.sh.believe.greendao.CommonDBManager;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.module.chat.RongCloudEvent;
import com.sh.believe.module.me.language.MultiLanguageUtil;

/**
 * 真正的 Application（由 SophixStubApplication 通过 @SophixEntry 创建）：启动时初始化各模块。
 */
public class MyApplication extends Application {

    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the modules initialized below can already call getInstance.
        sInstance = this;
        // 进程真正的 Application（界面生命周期回调只发给它）
        Context appContext = getApplicationContext();
        // Falls back to this object when the application context isn't an Application instance.
        Application app = appContext instanceof Application ? (Application) appContext : this;

        Utils.init(app);
        // 已选择的语言
        int languageType = MultiLanguageUtil.getInstance().getLanguageType();
        // Only a non-zero saved type is applied; zero leaves the current locale as it is.
        if (languageType != 0) {
            MultiLanguageUtil.getInstance().updateLanguage(languageType);
        }
        // 数据库：公共库；已登录时打开当前用户的库
        CommonDBManager.getInstance(app);
        // The per-user database opens only when the saved login flag is true; the default false
        // covers a fresh install.
        if (SPUtils.getInstance("believe_user_info").getBoolean("whether_login", false)) {
            DBManager.getInstance(app);
        }
        // 下载
        FileDownloader.setupOnApplicationOnCreate(app);
        // 融云 IM 及其监听
        RongCloudEvent.getInstance(app).initRongIM(app);
        // 个推
        PushManager.getInstance().initialize(app, GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(app, GeTuiReceiverIntentService.class);
        // PCN 第三方授权的 key（设置为空时不验证）
        String pcnSecretKey = getString(R.string.applogic_pcn_secret_key);
        if (!TextUtils.isEmpty(pcnSecretKey)) {
            PCNHelper.init(pcnSecretKey);
        }
    }
}
