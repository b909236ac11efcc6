package com.sh.believe.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money and point amounts as the wallet, recharge, emoticon and chat-billing screens compute and show them. */
public class DoubleUtilTest {

    @Test
    public void balancesAreSubtractedAndMultipliedWithoutBinaryErrors() {
        // V balance 0.3 after spending 0.1 must be 0.2, not 0.19999999999999998
        assertEquals(0.2, DoubleUtil.sub(0.3, 0.1), 0);
        // 3 characters x multiple 1 x rate 1 at 0.1 V per character
        assertEquals(0.3, DoubleUtil.mul(3, 0.1), 0);
        // 1536 m shown as km with 2 decimals, rounded half up
        assertEquals(1.54, DoubleUtil.div(1536, 1000.0, 2), 0);
        // an image of 0.125 MB is billed as 0.13 MB
        assertEquals(0.13, DoubleUtil.formatDouble2(0.125f), 0);
    }

    @Test
    public void amountsAreShownAsTheScreensExpect() {
        // recharge: 10 SV at rate 0.7 shows two decimals
        assertEquals("7.00", DoubleUtil.getDouble2StringMul(10, 0.7));
        // emoticon price "5.00" shows as "5V", "5.50" as "5.5V"
        assertEquals("5", DoubleUtil.subZeroAndDot("5.00"));
        assertEquals("5.5", DoubleUtil.subZeroAndDot("5.50"));
        assertEquals("100", DoubleUtil.subZeroAndDot("100"));
        // purse balance 25000 shows as 2.5万
        assertEquals("2.5", DoubleUtil.formatDouble4(25000 / 10000.0));
        // likes and prices drop a useless ".0"
        assertEquals("3", DoubleUtil.getString(3.0));
        assertEquals("12.5", DoubleUtil.getString(12.50));
    }
}
