/*
 * Stand-in for the cn.com.titlebar status bar helper, written from the app's callers: the status bar height in px.
 */
package cn.com.titlebar.statusbar;

import android.content.Context;

public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
