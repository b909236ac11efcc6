/*
 * Converts dp to whole pixels using the system display density, rounding by adding 0.5 before
 * truncation.
 */
package com.sh.believe.live.panel;

import android.content.res.Resources;

/**
 * 直播面板的尺寸换算
 */
public class CommonUtils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
