/*
 * Stand-in for the Umeng U-Share SDK (com.umeng.socialize), written from the app's callers:
 * no other app's share or sign-in screen is opened, so there is no result of one to take back.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
