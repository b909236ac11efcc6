/*
 * Formats the current time for request parameters and billing, and passes relative-time text on to
 * TimeUtils. Locale.US keeps the digits ASCII whatever language the app is set to.
 */
package com.sh.believe.util;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * 接口公共参数 tm 用的当前时间：yyyyMMddHHmmss（本地时间，只有数字，可直接放进链接）
     */
    public static String getDateString() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * 计费时间：当前 UTC 时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getUTCDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Only this formatter is set to UTC; getDateString uses the device's time zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * 服务器时间（yyyy-MM-dd HH:mm:ss）距现在的友好说法：刚刚、x秒前、x分钟前、今天 HH:mm、昨天 HH:mm 或日期
     */
    public static String getFriendlyTimeSpanByNow(String time) {
        return TimeUtils.getFriendlyTimeSpanByNow(time);
    }
}
