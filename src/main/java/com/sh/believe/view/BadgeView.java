package com.sh.believe.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sh.believe.R;

/**
 * Red count badge placed inside a target layout. A count of 0 or less hides it; more than 99
 * shows "99+".
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setBackgroundResource(R.drawable.views_badge_bg);
        int min = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setMinWidth(min);
        setMinHeight(min);
        setPadding(min / 4, 0, min / 4, 0);
        setVisibility(GONE);
    }

    /**
     * Moves the badge into target, leaving any layout it was in before.
     */
    public void setTargetView(LinearLayout target) {
        if (getParent() == target) return;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        target.addView(this, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(VISIBLE);
    }
}
