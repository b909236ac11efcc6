/*
 * Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), written from the app's callers.
 */
package com.luck.picture.lib.tools;

import android.os.Build;

public final class SdkVersionUtils {
    private SdkVersionUtils() {
    }

    /** Android 10 (Q) 及以上 */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
