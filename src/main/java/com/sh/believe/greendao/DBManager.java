/*
 * Keeps at most one per-user database open. On every getInstance call it reads node_id from the
 * believe_user_info preferences and compares it with the node_id the open instance was built for;
 * a mismatch closes that helper before a new file is opened.
 */
package com.sh.believe.greendao;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

/**
 * 当前登录用户的数据库（好友、群、费率、待确认的计费），每个用户一个库：believe_&lt;node_id&gt;.db。
 * 登录用户变化后再取时自动切换；destory() 关闭当前库。
 */
public class DBManager {

    private static DBManager sInstance;

    private final DaoMaster.DevOpenHelper mHelper;
    private final DaoSession mDaoSession;
    private final String mNodeId;

    private DBManager(Context context, String nodeId) {
        mNodeId = nodeId;
        mHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "believe_" + nodeId + ".db");
        mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
    }

    public static synchronized DBManager getInstance(Context context) {
        String nodeId = SPUtils.getInstance("believe_user_info").getString("node_id", "");
        if (sInstance != null && !sInstance.mNodeId.equals(nodeId)) {
            sInstance.close();
            sInstance = null;
        }
        if (sInstance == null) {
            sInstance = new DBManager(context, nodeId);
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 关闭当前用户的数据库，下次 getInstance 重新打开
     */
    public void destory() {
        synchronized (DBManager.class) {
            close();
            // An instance already replaced after a user switch must not null out the newer
            // singleton, so only the current one is cleared.
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private void close() {
        // Drops entities cached in the session's identity scope, then closes the helper and its
        // database connection.
        mDaoSession.clear();
        mHelper.close();
    }
}
