package com.sh.believe.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number label that counts from the old value to the new one. The text always ends as exactly the
 * new string, because callers parse it back.
 */
public class ScrollingDigitalAnimation extends AppCompatTextView {

    private int mDuration = 1000;
    private ValueAnimator mAnimator;

    public ScrollingDigitalAnimation(Context context) {
        this(context, null);
    }

    public ScrollingDigitalAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * @param from 起始数字，如 "12.5"
     * @param to   最终显示的数字
     */
    public void setNumberString(String from, String to) {
        if (mAnimator != null) mAnimator.cancel();
        final BigDecimal start;
        final BigDecimal end;
        try {
            start = new BigDecimal(from.trim());
            end = new BigDecimal(to.trim());
        } catch (RuntimeException e) {
            // Not numbers: nothing to count, the new text is shown at once.
            setText(to);
            return;
        }
        final int scale = Math.max(0, end.scale());
        final BigDecimal diff = end.subtract(start);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(animation -> setText(start.add(diff.multiply(new BigDecimal(animation.getAnimatedFraction())))
                .setScale(scale, RoundingMode.DOWN).toPlainString()));
        // Also runs when a newer call cancels this one, so the text never stays in between.
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(to);
            }
        });
        mAnimator.start();
    }
}
