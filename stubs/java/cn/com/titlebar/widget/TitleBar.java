/*
 * Stand-in for the cn.com.titlebar TitleBar widget, written from the app's callers: a bar with a back part on the
 * left ("返回") and a title in the centre (from android:text in XML, or getCenterTextView().setText). Clicks go
 * to the OnTitleBarClickListener as onClicked(view, action, text of the part): action 2 is the left part (the
 * callers close the screen on it), action 3 the title.
 */
package cn.com.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private static final int ACTION_LEFT = 2;
    private static final int ACTION_CENTER = 3;

    private final TextView mLeftTextView;
    private final TextView mCenterTextView;
    private OnTitleBarClickListener mListener;

    public interface OnTitleBarClickListener {
        void onClicked(View v, int action, String extra);
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        mCenterTextView = new TextView(context);
        mCenterTextView.setText(title);
        mCenterTextView.setTextColor(Color.BLACK);
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterTextView.setTypeface(Typeface.DEFAULT_BOLD);
        mCenterTextView.setSingleLine(true);
        addView(mCenterTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mLeftTextView = new TextView(context);
        mLeftTextView.setText("返回");
        mLeftTextView.setTextColor(Color.BLACK);
        mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mLeftTextView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftTextView.setPadding(pad, 0, pad, 0);
        addView(mLeftTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mLeftTextView.setOnClickListener(v -> click(v, ACTION_LEFT, mLeftTextView));
        mCenterTextView.setOnClickListener(v -> click(v, ACTION_CENTER, mCenterTextView));
    }

    private void click(View v, int action, TextView part) {
        if (mListener != null) mListener.onClicked(v, action, part.getText().toString());
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        mListener = listener;
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }
}
