/*
 * Builds its two child TextViews in code: the content view and a toggle below it. setText resets
 * the view to the folded state and waits for the next pre-draw pass, when the line count is known,
 * to decide whether the toggle is shown. Tapping the toggle flips isExpand, and setExpanded turns
 * that flag into the max-line limit and the toggle label.
 */
package com.sh.believe.module.discovery.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.believe.R;
import com.sh.believe.util.UrlUtils;

/**
 * Post text folded to MAX_LINES lines with a "全文/收起" toggle below, shown only when the text is
 * longer. Links and phone numbers in the text are clickable.
 */
public class ExpandTextView extends LinearLayout {

    private static final int MAX_LINES = 6;

    private final TextView mTvContent;
    private final TextView mTvToggle;
    private boolean isExpand;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvContent = new TextView(context);
        mTvContent.setTextColor(0xFF333333);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The movement method makes spans in the formatted text clickable and greys a span while
        // it is pressed.
        mTvContent.setMovementMethod(new CircleMovementMethod(0xFFCCCCCC));
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mTvToggle = new TextView(context);
        mTvToggle.setTextColor(0xFF576B95);
        mTvToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvToggle.setVisibility(GONE);
        mTvToggle.setOnClickListener(v -> setExpanded(!isExpand));
        addView(mTvToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the text folded; the toggle appears once the laid-out text turns out longer.
     */
    public void setText(String text) {
        // Hidden first so that a view reused for short text does not keep the toggle left over
        // from a previous long text.
        mTvToggle.setVisibility(GONE);
        mTvContent.setText(UrlUtils.formatUrlString(text));
        setExpanded(false);
        // getLineCount is only reliable after layout, so the check waits for the pre-draw pass.
        mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on the first call, so each setText checks once and listeners do not pile
                // up on the observer.
                mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                if (mTvContent.getLineCount() > MAX_LINES) mTvToggle.setVisibility(VISIBLE);
                return true;
            }
        });
    }

    private void setExpanded(boolean expand) {
        isExpand = expand;
        // Integer.MAX_VALUE lifts the limit entirely while the text is expanded.
        mTvContent.setMaxLines(expand ? Integer.MAX_VALUE : MAX_LINES);
        mTvToggle.setText(expand ? R.string.views_expand_collapse : R.string.views_expand_full);
    }
}
