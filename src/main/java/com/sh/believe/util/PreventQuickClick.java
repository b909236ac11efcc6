/*
 * Throttles clicks app-wide through one shared timestamp, so an accepted click on any screen
 * blocks all others for a second.
 */
package com.sh.believe.util;

/**
 * 防止连续快速点击
 */
public class PreventQuickClick {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * 距上一次有效点击不足 1 秒时返回 true（这次点击应忽略）
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the timestamp, so taps at 0, 600 and 1100 ms accept the first
        // and third.
        lastClickTime = now;
        return false;
    }
}
