/*
 * Builds a payment summary popup on top of BasePayPop, with a close icon, pay value, pay-type icon
 * and label, balance, deduction and a struck-through amount. initView binds each view from the
 * layout given by getLayoutResource, and every setter writes into those bound fields, so the
 * setters only work once initView has run. Most setters also switch their view to VISIBLE, so
 * optional rows appear only when the caller supplies a value. The close icon is the only view
 * wired to onClick, which dismisses the popup.
 */
package com.sh.believe.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sh.believe.R;

public class SimplePayPopWindow extends BasePayPop implements View.OnClickListener {
    private ImageView mIvDelete;
    private TextView mTvPayValue;
    private TextView mTvDeduction;
    private TextView mTvBalance;
    private TextView mTvAmount;
    private TextView mTvPayType;
    private ImageView mIvPayType;

    public SimplePayPopWindow( Context context ) {
        super(context);
    }


    @Override
    protected void initView(View view ) {
        super.initView(view);
        mIvDelete = view.findViewById(R.id.iv_delete);
        // Only the delete icon gets this listener, so any click that reaches onClick means close.
        mIvDelete.setOnClickListener(this);
        mTvPayValue = view.findViewById(R.id.tv_payValue);
        mIvPayType = view.findViewById(R.id.iv_payType);
        mTvAmount = view.findViewById(R.id.tv_amount);
        mTvDeduction = view.findViewById(R.id.tv_deduction);
        mTvPayType = view.findViewById(R.id.tv_payType);
        mTvBalance = view.findViewById(R.id.tv_balance);
    }

    @Override
    public void onClick( View v ) {
        dismiss();
    }

    public void setTvPayValue( String s ) {
        mTvPayValue.setText(s);
    }

    public void setPayTypeImageUrl( String url ) {
        mIvPayType.setVisibility(View.VISIBLE);
        // Glide loads the image asynchronously into the icon, with the request bound to mContext
        // from the base class.
        Glide.with(mContext).load(url).into(mIvPayType);

    }

    public void setPayTypeImageResource( String resId ) {
        mIvPayType.setVisibility(View.VISIBLE);
        // The value goes to Glide's load exactly as in the URL variant, so it is handled as a
        // String model, not as an int resource id.
        Glide.with(mContext).load(resId).into(mIvPayType);
    }

    public void setTvPayType( String text ) {
        mTvPayType.setVisibility(View.VISIBLE);
        mTvPayType.setText(text);
    }

    public void setTvBalance( String balance ) {
        // Showing a balance also makes the pay-type label visible, even when setTvPayType was
        // never called.
        mTvPayType.setVisibility(View.VISIBLE);
        mTvBalance.setVisibility(View.VISIBLE);
        // The balance is inserted into the numberKeyboard_balance format string, so the string
        // resource decides the text around the number.
        mTvBalance.setText(mContext.getString(R.string.numberKeyboard_balance, balance));
    }

    public void setTvDeduction( String deduction ) {
        mTvDeduction.setVisibility(View.VISIBLE);
        mTvDeduction.setText(deduction);
    }

    public void setTvAmount( String amount ) {
        mTvAmount.setVisibility(View.VISIBLE);
        // After the text is set, the paint flags are OR-ed with the strike-through flag, which
        // keeps flags already set, and calling this again changes nothing.
        mTvAmount.setText(amount);
        // 为 TextView 塞入一个删除线
        mTvAmount.getPaint().setFlags(mTvAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.pop_simple_pay_layout;
    }

}
