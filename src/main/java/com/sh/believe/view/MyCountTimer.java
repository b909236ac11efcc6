package com.sh.believe.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Shows the seconds left in a TextView and calls the listener when the time is up.
 */
public class MyCountTimer extends CountDownTimer {

    private final TextView mTextView;
    private final OnFinishListener mListener;

    public MyCountTimer(long millisInFuture, long countDownInterval, TextView textView, OnFinishListener listener) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded, so a 5000 ms timer shows 5, 4, 3, 2, 1.
        mTextView.setText(String.valueOf((millisUntilFinished + 500) / 1000));
    }

    @Override
    public void onFinish() {
        if (mListener != null) mListener.onFinish();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
