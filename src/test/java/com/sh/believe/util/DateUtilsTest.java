/*
 * Checks that DateUtils.getDateString gives a 14-digit local timestamp and getUTCDate a UTC one,
 * each falling between clock readings taken around the calls. It also checks that
 * getFriendlyTimeSpanByNow labels recent server-format timestamps relative to now.
 */
package com.sh.believe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The times the app sends (tm, the billing FeeTime) and shows (circle post age). */
public class DateUtilsTest {

    @Test
    public void requestTimeIsDigitsOnlyLocalTimeAndFeeTimeIsUtc() throws Exception {
        // before is cut down to whole seconds because both strings drop milliseconds. For example,
        // 12:00:00.700 becomes 12:00:00.000, which a parsed second-precision time can equal.
        long before = System.currentTimeMillis() / 1000 * 1000;
        String tm = DateUtils.getDateString();
        String feeTime = DateUtils.getUTCDate();
        long after = System.currentTimeMillis();

        assertTrue(tm, tm.matches("\\d{14}"));
        // Parsed without a zone, so in the default zone, which matches a local-time tm.
        long tmMillis = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(tm).getTime();
        assertTrue(tmMillis >= before && tmMillis <= after);

        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // UTC is set on the parser so that a UTC FeeTime converts to the same epoch millis as the
        // bounds.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long feeMillis = utc.parse(feeTime).getTime();
        assertTrue(feeTime, feeMillis >= before && feeMillis <= after);
    }

    @Test
    public void postTimeIsShownRelativeToNow() {
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The timestamp is five minutes and one second before now. Formatting drops the
        // milliseconds, which only makes the timestamp older, so its age stays at five minutes or
        // more.
        String fiveMinutesAgo = server.format(new Date(System.currentTimeMillis() - 5 * 60 * 1000 - 1000));
        assertEquals("5分钟前", DateUtils.getFriendlyTimeSpanByNow(fiveMinutesAgo));
        String justNow = server.format(new Date());
        assertEquals("刚刚", DateUtils.getFriendlyTimeSpanByNow(justNow));
    }
}
