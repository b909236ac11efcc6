/*
 * Builds a horizontal input bar in code: a single-line EditText that fills the spare width and a
 * send TextView. Both the keyboard's send action and a tap on the button call send(), which passes
 * the current text and the type from setType to the listener and then empties the field.
 */
package com.sh.believe.live.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.believe.R;

/**
 * Live-room input bar: a text field and a send button. Send hands the text and the type set with
 * setType to the listener and clears the field.
 */
public class InputPanel extends LinearLayout {

    private final EditText mEtInput;
    private InputPanelListener mListener;
    private int mType;

    public InputPanel(Context context) {
        this(context, null);
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        // 8dp converted to pixels for this screen, reused for the padding and the button margin.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);

        mEtInput = new EditText(context);
        mEtInput.setHint(R.string.views_input_hint);
        mEtInput.setSingleLine(true);
        mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEtInput.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false so the keyboard handles them as usual; returning
            // true marks the send as consumed.
            if (actionId != EditorInfo.IME_ACTION_SEND) return false;
            send();
            return true;
        });
        // Zero width with weight 1 lets the field take all the width the button leaves.
        addView(mEtInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TextView tvSend = new TextView(context);
        tvSend.setText(R.string.views_input_send);
        tvSend.setTextColor(0xFFFFFFFF);
        tvSend.setGravity(Gravity.CENTER);
        tvSend.setBackgroundResource(R.drawable.views_send_bg);
        tvSend.setPadding(pad * 2, pad, pad * 2, pad);
        tvSend.setOnClickListener(v -> send());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = pad;
        addView(tvSend, params);
    }

    private void send() {
        // The text goes out as typed; the field is cleared even when no listener is set, and mType
        // is 0 until setType is called.
        if (mListener != null) mListener.onSendClick(mEtInput.getText().toString(), mType);
        mEtInput.setText("");
    }

    public void setPanelListener(InputPanelListener listener) {
        mListener = listener;
    }

    /**
     * @param type 消息类型，发送时原样交给 onSendClick
     */
    public void setType(int type) {
        mType = type;
    }

    public interface InputPanelListener {
        void onSendClick(String content, int type);
    }
}
