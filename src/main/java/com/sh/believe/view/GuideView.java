/*
 * Full-screen overlay that paints a translucent mask with a rounded hole cut out and a border
 * around the hole. onDraw rebuilds one even-odd path on each frame from the view bounds plus the
 * hole, so the overlapping area stays unpainted.
 */
package com.sh.believe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the screen except a highlighted box. setCircleLocation takes MeFragment's "loc" array; its
 * last four values (left, top, right, bottom on screen) are the box left clear.
 */
public class GuideView extends View {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mHole = new RectF();
    private final int[] mSelf = new int[2];
    /**
     * Held by reference; after changing the array's contents, setCircleLocation must be called
     * again to redraw.
     */
    private int[] mLocation;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0xB3000000);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(0xFFFFFFFF);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCircleLocation(int[] location) {
        mLocation = location;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // EVEN_ODD makes the area covered twice, the hole, count as outside and stay clear.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // A null array or one shorter than eight values draws the mask with no hole.
        boolean hasHole = mLocation != null && mLocation.length >= 8;
        // 10 dp corner radius, shared by the hole and its border.
        float radius = 10 * getResources().getDisplayMetrics().density;
        if (hasHole) {
            // Screen coordinates are turned into this view's coordinates.
            getLocationOnScreen(mSelf);
            // E.g. a box at screen (100,400)-(300,500) with this view at screen (0,75) becomes
            // (100,325)-(300,425).
            mHole.set(mLocation[4] - mSelf[0], mLocation[5] - mSelf[1], mLocation[6] - mSelf[0], mLocation[7] - mSelf[1]);
            mPath.addRoundRect(mHole, radius, radius, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mMaskPaint);
        if (hasHole) canvas.drawRoundRect(mHole, radius, radius, mBorderPaint);
    }
}
