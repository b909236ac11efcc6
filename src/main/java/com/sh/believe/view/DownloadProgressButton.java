/*
 * A pill-shaped text button that draws its own outline, fill and progress bar beneath the text
 * from a state and a 0 to 100 progress. setState, setProgressText and setNormalBackground update
 * the fields and text colour, then invalidate; onDraw paints the shape from those fields before
 * the TextView draws the label on top.
 */
package com.sh.believe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Download button for emoticons. States: 0 not downloaded, 1 downloading, 2 paused, 3 downloaded.
 * While downloading, the filled part of the button shows the progress.
 */
public class DownloadProgressButton extends AppCompatTextView {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;

    private static final int COLOR_MAIN = 0xFF3F8CFF;
    private static final int COLOR_PROGRESS = 0xFFC5DBFF;
    private static final int COLOR_FINISH = 0xFF999999;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Set by setState, or switched to downloading by setProgressText.
     */
    private int mState = STATE_NORMAL;
    /**
     * Percentage of the width filled by the progress bar.
     */
    private float mProgress;
    private boolean mNormalBackground;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        updateTextColor();
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        // Progress survives a switch between downloading and paused, so pausing freezes the bar;
        // any other state resets it to 0.
        if (state != STATE_DOWNLOADING && state != STATE_PAUSE) mProgress = 0;
        updateTextColor();
        invalidate();
    }

    public void setCurrentText(String text) {
        setText(text);
        invalidate();
    }

    /**
     * @param progress 0 到 100
     */
    public void setProgressText(String text, float progress) {
        // Every progress update forces the downloading state, even from paused.
        mState = STATE_DOWNLOADING;
        // Clamped, e.g. 120 becomes 100 and -5 becomes 0; the cast below truncates, so 42.9 shows
        // as "42%".
        mProgress = Math.max(0, Math.min(100, progress));
        setText(text + (int) mProgress + "%");
        updateTextColor();
        invalidate();
    }

    /**
     * true: the not-downloaded state is drawn filled with white text instead of outlined.
     */
    public void setNormalBackground(boolean normalBackground) {
        mNormalBackground = normalBackground;
        updateTextColor();
        invalidate();
    }

    private void updateTextColor() {
        if (mState == STATE_FINISH) {
            setTextColor(COLOR_FINISH);
        } else if (mState == STATE_NORMAL && mNormalBackground) {
            setTextColor(0xFFFFFFFF);
        } else {
            setTextColor(COLOR_MAIN);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 1 dp stroke; the rect is inset by half of it so the outline is not cut at the view
        // edges.
        float stroke = getResources().getDisplayMetrics().density;
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // Half the height as radius makes both ends fully round.
        float radius = getHeight() / 2f;
        int color = mState == STATE_FINISH ? COLOR_FINISH : COLOR_MAIN;
        if (mState == STATE_DOWNLOADING || mState == STATE_PAUSE) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_PROGRESS);
            canvas.save();
            // Clipping the filled pill to the left fraction of the width draws the bar, e.g.
            // progress 40 on a 200 px button fills 80 px.
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            canvas.restore();
        } else if (mState == STATE_NORMAL && mNormalBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(color);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        // The outline is drawn in every state, in COLOR_FINISH when finished and COLOR_MAIN
        // otherwise.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(color);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Called last so the label sits above the shapes.
        super.onDraw(canvas);
    }
}
