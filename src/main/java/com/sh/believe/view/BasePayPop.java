/*
 * An abstract full-screen popup that collects a payment password through an on-screen keypad. The
 * constructor inflates the layout that the subclass names, then calls initView to connect keypad
 * presses to the password field. Backspace and cancel keys are handled specially, and every other
 * key appends its value. When the field reports complete input, or cancel is pressed, the popup
 * dismisses itself before notifying the optional PayEnterPassWordListener.
 */
package com.sh.believe.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sh.believe.R;

public abstract class BasePayPop extends PopupWindow {

    protected Context mContext;
    protected PayEditText mPayEditText;
    protected Keyboard mKeyboard;
    private PayEnterPassWordListener mListener;

    public BasePayPop(Context context) {
        super(context);
        mContext = context;
        // getLayoutResource and initView run here, before subclass constructors finish, so
        // overrides must not rely on subclass fields being set.
        View view = View.inflate(context, getLayoutResource(), null);
        setContentView(view);
        initView(view);
        initPop();
    }

    private void initPop() {
        // With no background drawable and MATCH_PARENT in both directions, the layout itself
        // covers the whole screen.
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOnPayListener(PayEnterPassWordListener listener) {
        this.mListener = listener;
    }

    protected void initView(View contentView) {
        mKeyboard = contentView.findViewById(R.id.keyboardView);
        mPayEditText = contentView.findViewById(R.id.payEditText);
        mKeyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Keypad positions are fixed: 11 is backspace and 9 is cancel. Any other position,
                // such as a digit key, passes its value to the field.
                if (position == 11) {//回退
                    mPayEditText.remove();
                } else if (position == 9) {//取消
                    dismiss();
                    if (mListener != null) mListener.onCancel();
                } else {
                    mPayEditText.add(value);
                }
            }
        });
        mPayEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String pwd) {
                // Dismissal happens before the callback, so the listener sees a closed popup, and
                // a null listener still closes it.
                dismiss();
                if (mListener != null) mListener.onInputFinished(pwd);
            }
        });
    }

    /**
     * @return pop的布局文件id
     */
    protected abstract int getLayoutResource();

    /**
     * 输入支付密码回调
     */
    public interface PayEnterPassWordListener {
        //输入密码结束
        void onInputFinished(String pwd);

        //点击取消
        void onCancel();
    }
}
