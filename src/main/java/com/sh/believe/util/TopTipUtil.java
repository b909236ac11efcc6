/*
 * Adds a full-width TextView to the top of the Activity's content frame and removes it after
 * SHOW_TIME, padding its top by the status bar height so the text clears the bar.
 */
package com.sh.believe.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.sh.believe.R;

/**
 * 在页面顶部显示一条提示，2 秒后自动消失
 */
public class TopTipUtil {

    private static final long SHOW_TIME = 2000;

    public void showTips(Context context, String text) {
        // Non-Activity or finishing contexts are ignored without any message.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final FrameLayout content = ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final TextView tip = new TextView(context);
        int padding = ConvertUtils.dp2px(10);
        // Top padding is status bar height plus 10 dp, so the text starts below the bar even when
        // content is laid out behind it.
        tip.setPadding(padding, BarUtils.getStatusBarHeight() + padding, padding, padding);
        tip.setGravity(Gravity.CENTER);
        tip.setText(text);
        tip.setTextColor(ContextCompat.getColor(context, R.color.applogic_top_tip_text));
        tip.setBackgroundColor(ContextCompat.getColor(context, R.color.applogic_top_tip_bg));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // Each call adds its own view, so tips shown within two seconds of each other overlap at
        // the top.
        content.addView(tip, params);
        // The removal is posted on the tip itself and removes only that tip.
        tip.postDelayed(() -> content.removeView(tip), SHOW_TIME);
    }
}
