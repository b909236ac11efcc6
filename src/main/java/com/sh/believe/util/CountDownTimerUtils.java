/*
 * Turns a TextView into a countdown button. Each tick disables it and shows the remaining seconds
 * through a format resource; finishing restores the text captured at construction and enables it
 * again.
 */
package com.sh.believe.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.sh.believe.R;

/**
 * 获取验证码按钮的倒计时：计时中显示剩余秒数且不可点，结束后恢复原来的文字
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final Context mContext;
    private final TextView mTextView;
    private final CharSequence mOriginalText;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mContext = context;
        mTextView = textView;
        // The label is captured once here, so the timer must be created after the button's normal
        // text is set.
        mOriginalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Rounds up so the count never shows 0 while time remains; for example, 59400 ms left
        // shows 60, and 400 ms left shows 1.
        mTextView.setText(mContext.getString(R.string.applogic_count_down, (int) Math.ceil(millisUntilFinished / 1000.0)));
    }

    @Override
    public void onFinish() {
        mTextView.setText(mOriginalText);
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
