/*
 * Opens the shared database file once and keeps one DaoSession for the process. getInstance
 * creates it lazily under the class lock; later calls ignore their context and return the same
 * session.
 */
package com.sh.believe.greendao;

import android.content.Context;

/**
 * 与用户无关的公共数据库（H5 离线包配置），库名 believe_common.db
 */
public class CommonDBManager {

    private static CommonDBManager sInstance;

    private final DaoSession mDaoSession;

    private CommonDBManager(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "believe_common.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized CommonDBManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CommonDBManager(context);
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
