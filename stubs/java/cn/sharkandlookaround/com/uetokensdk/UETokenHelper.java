/*
 * Stand-in for the UE token pay SDK (cn.sharkandlookaround.com.uetokensdk), written from the app's
 * callers: billing, which answers unpaid. toUETokenPay opens no wallet app and reports
 * getPayInfoFail on the main thread; as no payment is ever started, a return link is no payment
 * result and is ignored.
 */
package cn.sharkandlookaround.com.uetokensdk;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class UETokenHelper {
    public static final int ERROR_NOT_PAID = -1;

    public static void toUETokenPay(Activity activity, final GetUEPayInfoListener listener, String action, String payInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.getPayInfoFail(ERROR_NOT_PAID, "UE token payment is not available");
            }
        });
    }

    public static void getUEPayReturnInfo(Uri returnUri) {
    }
}
