/*
 * Stores the chosen app language as an int in SharedPreferences and applies it by changing the
 * app's resource configuration and the default Locale. getLanguageType only reads the stored
 * value. updateLanguage saves the value first and then applies it, so the choice is stored before
 * any resource change is attempted. The single instance is created lazily with double-checked
 * locking.
 */
package com.sh.believe.module.me.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Locale;

/**
 * 应用语言：0 未设置（跟随系统），1 英语，2 简体中文，3 繁体中文。保存在 believe_general_info/sp_language_type。
 */
public class MultiLanguageUtil {

    private static final String SP_NAME = "believe_general_info";
    private static final String KEY_LANGUAGE_TYPE = "sp_language_type";

    /**
     * volatile so that a thread seeing a non-null instance under double-checked locking also sees
     * it fully constructed.
     */
    private static volatile MultiLanguageUtil sInstance;

    public static MultiLanguageUtil getInstance() {
        if (sInstance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (sInstance == null) {
                    sInstance = new MultiLanguageUtil();
                }
            }
        }
        return sInstance;
    }

    public int getLanguageType() {
        return SPUtils.getInstance(SP_NAME).getInt(KEY_LANGUAGE_TYPE, 0);
    }

    /**
     * 保存语言并更新应用的资源配置；0 恢复系统语言
     */
    public void updateLanguage(int languageType) {
        // The true argument makes SPUtils commit synchronously, so the value is written before the
        // configuration changes.
        SPUtils.getInstance(SP_NAME).put(KEY_LANGUAGE_TYPE, languageType, true);
        Locale locale;
        switch (languageType) {
            case 1:
                locale = Locale.ENGLISH;
                break;
            case 2:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 3:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            default:
                // Any value other than 1 to 3, including 0, falls back to the device locale, read
                // from the system resources rather than from the app's own, which may already be
                // overridden.
                locale = Resources.getSystem().getConfiguration().locale;
                break;
        }
        Context context = Utils.getApp();
        Resources resources = context.getResources();
        // Copies the current configuration so that only the locale differs from what the app
        // already uses.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Changing the default Locale also affects any later formatting that uses the default,
        // such as numbers and dates.
        Locale.setDefault(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
