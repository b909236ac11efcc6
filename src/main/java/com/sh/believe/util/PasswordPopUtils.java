/*
 * Shows an AuthPayPopWindow at the bottom of parent's window, with the given listener set as its
 * pay listener; a new popup is built on every call.
 */
package com.sh.believe.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.sh.believe.view.AuthPayPopWindow;
import com.sh.believe.view.BasePayPop;

/**
 * 弹出输入支付密码的键盘框
 */
public class PasswordPopUtils {

    public static void showPasswordPop(Context context, View parent, BasePayPop.PayEnterPassWordListener listener) {
        AuthPayPopWindow popWindow = new AuthPayPopWindow(context);
        popWindow.setOnPayListener(listener);
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
