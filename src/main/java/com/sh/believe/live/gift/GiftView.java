/*
 * Plays queued gift notices on a fixed set of rows stacked vertically. init() inflates one row per
 * view count and keeps a busy flag for each row; addGift queues the model, and showNext hands
 * queued gifts to free rows in row order. Each row slides in, counts up, waits, fades out, then
 * frees itself and pulls the next gift, so the queue drains as rows finish. Gifts added before
 * init() stay queued until an addGift call made after it.
 */
package com.sh.believe.live.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.believe.R;

import java.util.LinkedList;

/**
 * Shows sent gifts as rows sliding in from the left: sender, text, gift image and a count that
 * runs up to the gift count. setViewCount sets how many rows play at once; gifts beyond that
 * wait in a queue. init() must be called after setViewCount.
 */
public class GiftView extends LinearLayout {

    private static final long SLIDE_TIME = 300;
    private static final long COUNT_STEP_TIME = 120;
    private static final long STAY_TIME = 2000;

    private final LinkedList<GiftSendModel> mQueue = new LinkedList<>();
    private int mViewCount = 1;
    /**
     * Empty until init(), so showNext plays nothing and addGift only queues.
     */
    private View[] mRows = new View[0];
    private boolean[] mBusy = new boolean[0];

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewCount(int count) {
        mViewCount = count;
    }

    public void init() {
        removeAllViews();
        // Both arrays are rebuilt at the new size; mBusy[i] always describes mRows[i].
        mRows = new View[mViewCount];
        mBusy = new boolean[mViewCount];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mViewCount; i++) {
            View row = inflater.inflate(R.layout.item_gift_view, this, false);
            row.setVisibility(INVISIBLE);
            addView(row);
            mRows[i] = row;
        }
    }

    public void addGift(GiftSendModel model) {
        mQueue.add(model);
        showNext();
    }

    private void showNext() {
        // Fills every idle row in order until the queue empties: with two rows and three gifts
        // added at once, rows 0 and 1 take the first two and the third waits for a row to finish.
        for (int i = 0; i < mRows.length && !mQueue.isEmpty(); i++) {
            if (!mBusy[i]) play(i, mQueue.poll());
        }
    }

    private void play(final int index, GiftSendModel model) {
        mBusy[index] = true;
        final View row = mRows[index];
        ((TextView) row.findViewById(R.id.tv_gift_nickname)).setText(model.getNickname());
        ((TextView) row.findViewById(R.id.tv_gift_sig)).setText(model.getSig());
        ((ImageView) row.findViewById(R.id.iv_gift_res)).setImageResource(model.getGiftRes());
        final TextView tvCount = row.findViewById(R.id.tv_gift_count);
        // Counts below 1 still show x1 and skip the count-up.
        final int count = Math.max(1, model.getGiftCount());
        tvCount.setText("x1");
        row.setAlpha(1f);
        // Starts the row one full view width to the left, outside the visible area.
        row.setTranslationX(-getWidth());
        row.setVisibility(VISIBLE);
        row.animate().translationX(0).setDuration(SLIDE_TIME).setListener(null).withEndAction(() -> {
            ValueAnimator counter = ValueAnimator.ofInt(1, count);
            // Each step after x1 takes 120 ms, so a count of 5 runs 480 ms, and a count of 1 runs
            // 0 ms and ends at once.
            counter.setDuration(COUNT_STEP_TIME * (count - 1));
            counter.addUpdateListener(a -> tvCount.setText("x" + a.getAnimatedValue()));
            counter.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    row.animate().alpha(0f).setStartDelay(STAY_TIME).setDuration(SLIDE_TIME).withEndAction(() -> {
                        row.setVisibility(INVISIBLE);
                        // The start delay stays on the row's animator, so it is reset here or the
                        // next slide-in would also wait 2000 ms.
                        row.animate().setStartDelay(0);
                        // The row is freed only once it is hidden, and then the next queued gift
                        // is pulled.
                        mBusy[index] = false;
                        showNext();
                    });
                }
            });
            counter.start();
        });
    }
}
