/*
 * Floats like hearts from the bottom centre to the top of the layout. addHeart adds a 28dp tinted
 * ImageView and drives it with one 3-second animator whose value t picks a point on a cubic Bézier
 * curve, an alpha and a scale. At the end the view removes itself, so hearts do not pile up.
 */
package com.sh.believe.live.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sh.believe.R;

import java.util.Random;

/**
 * Like hearts: each addHeart starts a heart of the given colour at the bottom centre that floats
 * up along a random curve, fading out, and is removed at the top.
 */
public class HeartLayout extends FrameLayout {

    private static final long DURATION = 3000;
    private final Random mRandom = new Random();

    public HeartLayout(Context context) {
        this(context, null);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart(int color) {
        final int size = (int) (28 * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.views_heart);
        heart.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        addView(heart, new LayoutParams(size, size));

        // The heart size is subtracted so that positioning by the top-left corner keeps the whole
        // heart inside the layout.
        final int w = getWidth() - size;
        final int h = getHeight() - size;
        // Cubic curve from the bottom centre to a random point on top, through two random points.
        final float x0 = w / 2f, y0 = h;
        // nextInt needs a positive bound; Math.max keeps it at least 1 when the layout is
        // unmeasured or narrower than the heart.
        final float x1 = mRandom.nextInt(Math.max(1, w)), y1 = h * 2 / 3f;
        final float x2 = mRandom.nextInt(Math.max(1, w)), y2 = h / 3f;
        final float x3 = mRandom.nextInt(Math.max(1, w)), y3 = 0;
        heart.setX(x0);
        heart.setY(y0);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // Decelerating, so t and the heart move fast at first and slow near the top.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float u = 1 - t;
            // These Bernstein weights sum to 1; at t = 0.5 they are 0.125, 0.375, 0.375 and 0.125.
            float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
            heart.setX(a * x0 + b * x1 + c * x2 + d * x3);
            heart.setY(a * y0 + b * y1 + c * y2 + d * y3);
            heart.setAlpha(1 - t);
            // Grows from half size to full size over the first tenth of the run: t = 0.05 gives
            // 0.75.
            float scale = t < 0.1f ? 0.5f + t * 5 : 1f;
            heart.setScaleX(scale);
            heart.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }
}
