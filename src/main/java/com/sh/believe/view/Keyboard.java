/*
 * Builds the keypad in code as a GridLayout of TextViews and forwards every tap to one listener.
 */
package com.sh.believe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.sh.believe.R;

/**
 * Pay-password keypad: 12 keys in 3 columns. Positions 0..8 are "1".."9", 9 is cancel, 10 is "0"
 * and 11 is delete; a tap reports the position and the key's text.
 */
public class Keyboard extends GridLayout {

    private OnClickKeyboardListener mListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        // The cancel and delete labels come from string resources, so the value reported for
        // positions 9 and 11 depends on locale; match on position instead.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9",
                context.getString(R.string.views_key_cancel), "0", context.getString(R.string.views_key_delete)};
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, getResources().getDisplayMetrics());
        for (int i = 0; i < keys.length; i++) {
            // A final copy is captured by the lambda because i keeps changing.
            final int position = i;
            final TextView key = new TextView(context);
            key.setText(keys[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextColor(0xFF333333);
            // Function keys 9 and 11 get smaller text and their own background.
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, (i == 9 || i == 11) ? 16 : 22);
            key.setBackgroundResource((i == 9 || i == 11) ? R.drawable.views_key_function_bg : R.drawable.views_key_bg);
            key.setOnClickListener(v -> {
                // The listener is read at click time, so it may be set after construction; with
                // none set, taps do nothing.
                if (mListener != null) mListener.onKeyClick(position, key.getText().toString());
            });
            // Row is i/3 and column i%3 with weight 1, e.g. position 10 lands in row 3, column 1;
            // width 0 lets the weights split each row evenly into three.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(i / 3), GridLayout.spec(i % 3, 1f));
            params.width = 0;
            params.height = height;
            // Leaves a 1 px gap around every key.
            params.setMargins(1, 1, 1, 1);
            addView(key, params);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        mListener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
