/*
 * A full-screen payment-password popup that reuses the parent's keypad and password-field wiring
 * and adds a close icon that dismisses it without calling the pay listener.
 */
package com.sh.believe.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.sh.believe.R;

public class AuthPayPopWindow extends BasePayPop implements View.OnClickListener {

    private ImageView mIvDissmiss;

    public AuthPayPopWindow(Context context) {
        super(context);
    }

    /**
     * Runs from the parent constructor, before this class's field initializers. mIvDissmiss
     * therefore has no initializer, since one would reset it to null once the parent constructor
     * returned.
     */
    protected void initView(View contentView) {
        super.initView(contentView);
        mIvDissmiss = contentView.findViewById(R.id.iv_dismiss);
        mIvDissmiss.setOnClickListener(this);
        BarUtils.addMarginTopEqualStatusBarHeight(mIvDissmiss);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.pop_auth_pay_layout;
    }
}
