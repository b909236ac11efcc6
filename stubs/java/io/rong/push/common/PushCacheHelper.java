// Stand-in for the RongCloud push library (io.rong.push): keeps whether notifications show the message text (SharedPreferences "rong_push").
package io.rong.push.common;

import android.content.Context;

public class PushCacheHelper {
    private static final PushCacheHelper INSTANCE = new PushCacheHelper();

    public static PushCacheHelper getInstance() {
        return INSTANCE;
    }

    public void setPushContentShowStatus(Context context, boolean show) {
        context.getSharedPreferences("rong_push", Context.MODE_PRIVATE).edit().putBoolean("show_content", show).apply();
    }
}
