/*
 * Builds six equal-width boxes in one row and keeps the typed characters in a StringBuilder, so
 * the builder's length is the number of filled boxes. add and remove each change the builder first
 * and then the one box at its end, which keeps that length and the filled boxes in step. The
 * listener is called from add when the length reaches six; calls to add after that do nothing
 * until remove shortens the password.
 */
package com.sh.believe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.believe.R;

/**
 * Six boxes for the pay password, fed by Keyboard. Each entered digit shows as a dot; the sixth
 * digit hands the password to the listener.
 */
public class PayEditText extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;

    private final StringBuilder mPassword = new StringBuilder();
    private final TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    private OnInputFinishedListener mListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 46 dp converted to pixels for the screen's density, e.g. 92 px at density 2; it is the
        // box height, and the width comes from the weight.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setBackgroundResource(R.drawable.views_pay_box_bg);
            // Width 0 with weight 1 splits the row evenly among the six boxes.
            addView(box, new LayoutParams(0, size, 1f));
            mBoxes[i] = box;
        }
    }

    /**
     * 输入一位，满6位后回调
     */
    public void add(String value) {
        // A full password ignores further input, so the listener runs once per completion.
        if (mPassword.length() >= PASSWORD_LENGTH) return;
        mPassword.append(value);
        // After the append, length minus one is this character's box: the first one makes length 1
        // and fills box 0.
        mBoxes[mPassword.length() - 1].setText("●");
        if (mPassword.length() == PASSWORD_LENGTH && mListener != null) {
            mListener.onInputFinished(mPassword.toString());
        }
    }

    /**
     * 删除最后一位
     */
    public void remove() {
        if (mPassword.length() == 0) return;
        mPassword.deleteCharAt(mPassword.length() - 1);
        // After the delete, the length equals the index of the box that held the removed
        // character: going from 3 to 2 clears box 2.
        mBoxes[mPassword.length()].setText("");
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        mListener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String pwd);
    }
}
