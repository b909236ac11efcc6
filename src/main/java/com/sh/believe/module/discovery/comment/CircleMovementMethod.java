package com.sh.believe.module.discovery.comment;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for comment texts: a touched ClickableSpan gets a pressed background and is
 * clicked on release. A touch outside any span is left to the TextView: isPassToTv() then
 * returns true, and the optional second colour highlights the whole text while pressed.
 */
public class CircleMovementMethod extends BaseMovementMethod {

    private static final int NO_COLOR = 0;

    private final int clickableSpanBgColor;
    private final int textViewBgColor;
    private ClickableSpan mPressedSpan;
    private BackgroundColorSpan mBgSpan;
    private boolean isPassToTv = true;

    /**
     * @param clickableSpanBgColor 点击名字/链接时的背景色
     */
    public CircleMovementMethod(int clickableSpanBgColor) {
        this(clickableSpanBgColor, NO_COLOR);
    }

    /**
     * @param textViewBgColor 点击文字其余部分时整段文字的背景色
     */
    public CircleMovementMethod(int clickableSpanBgColor, int textViewBgColor) {
        this.clickableSpanBgColor = clickableSpanBgColor;
        this.textViewBgColor = textViewBgColor;
    }

    /**
     * @return true if the last touch was not on a clickable span, so the TextView's own click
     * should act
     */
    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mPressedSpan = findSpan(widget, buffer, event);
            if (mPressedSpan != null) {
                isPassToTv = false;
                highlight(buffer, clickableSpanBgColor, buffer.getSpanStart(mPressedSpan), buffer.getSpanEnd(mPressedSpan));
            } else {
                isPassToTv = true;
                if (textViewBgColor != NO_COLOR) highlight(buffer, textViewBgColor, 0, buffer.length());
            }
            return mPressedSpan != null;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (mPressedSpan != null && findSpan(widget, buffer, event) != mPressedSpan) {
                mPressedSpan = null;
                clearHighlight(buffer);
            }
            return mPressedSpan != null;
        } else if (action == MotionEvent.ACTION_UP) {
            clearHighlight(buffer);
            ClickableSpan span = mPressedSpan;
            mPressedSpan = null;
            if (span != null) {
                span.onClick(widget);
                return true;
            }
            return false;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            mPressedSpan = null;
            clearHighlight(buffer);
        }
        return false;
    }

    private ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) return null;
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // A touch right of the line's end is not on the last character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[spans.length - 1] : null;
    }

    private void highlight(Spannable buffer, int color, int start, int end) {
        clearHighlight(buffer);
        mBgSpan = new BackgroundColorSpan(color);
        buffer.setSpan(mBgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void clearHighlight(Spannable buffer) {
        if (mBgSpan != null) {
            buffer.removeSpan(mBgSpan);
            mBgSpan = null;
        }
    }
}
