/*
 * Masks the middle of a phone number for display, keeping only its first three and last four
 * characters when it has at least eleven.
 */
package com.sh.believe.util;

import android.text.TextUtils;

/**
 * 隐藏手机号中间部分
 */
public class HideUtils {

    /**
     * 11 位及以上的号码保留前 3 位和后 4 位，中间换成 ****，例如 13812345678 → 138****5678；
     * 更短的号码原样返回
     */
    public static String hidePhoneNum(String phone) {
        // Null and empty input is returned as it came, so a null phone gives null.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
