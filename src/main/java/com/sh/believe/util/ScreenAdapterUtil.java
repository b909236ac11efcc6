/*
 * Guesses whether the display has a notch, by the window's cutout on newer systems and by status
 * bar height otherwise.
 */
package com.sh.believe.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.blankj.utilcode.util.BarUtils;

/**
 * 刘海屏判断
 */
public class ScreenAdapterUtil {

    /**
     * Android 9 起按窗口的 DisplayCutout 判断；更早的系统按状态栏是否高于 24dp 判断
     */
    public static boolean hasNotchScreen(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            // Insets are null until the decor view is attached to a window, e.g. during onCreate,
            // and then the status-bar test below decides.
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                return cutout != null && !cutout.getBoundingRects().isEmpty();
            }
        }
        float density = context.getResources().getDisplayMetrics().density;
        // A status bar over 24 dp counts as a notch; at density 3 the limit is 72 px.
        return BarUtils.getStatusBarHeight() > 24 * density;
    }
}
