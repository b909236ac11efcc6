/*
 * Stand-in for the Ping++ payment SDK (com.pingplusplus.android), written from the app's callers:
 * billing, which answers unpaid. createPayment opens no payment channel; it delivers to the
 * activity, on the main thread, the result REQUEST_CODE_PAYMENT / RESULT_OK with pay_result "fail".
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x2501;

    public static void createPayment(final Activity activity, String charge) {
        final Intent data = new Intent()
                .putExtra("pay_result", "fail")
                .putExtra("error_msg", "no payment channel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
