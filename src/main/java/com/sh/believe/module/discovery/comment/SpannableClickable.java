package com.sh.believe.module.discovery.comment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span drawn in its own colour without underline; the subclass gives onClick.
 */
public abstract class SpannableClickable extends ClickableSpan {

    /** Default colour of names and links. */
    private static final int DEFAULT_COLOR = 0xFF576B95;

    private final int textColor;

    public SpannableClickable() {
        this(DEFAULT_COLOR);
    }

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
