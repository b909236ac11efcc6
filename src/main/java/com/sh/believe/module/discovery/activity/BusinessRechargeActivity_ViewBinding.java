/*
 * Wires BusinessRechargeActivity's annotated fields and its click handler to the layout views
 * using ButterKnife helpers. The constructor finds each required view under the given root, casts
 * it to the field's type and stores it in the activity. Five of those views also get a
 * DebouncingOnClickListener that forwards taps to onViewClicked. They are kept in fields so that
 * unbind can null the activity's fields, detach those listeners and drop its own references.
 * unbind may run only once per binding.
 */
package com.sh.believe.module.discovery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;

public class BusinessRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null here marks the bindings as already released.
     */
    private BusinessRechargeActivity target;

    /**
     * Held only so that unbind can remove the click listeners from these views.
     */
    private View view7f0901c1;
    private View view7f0905b5;
    private View view7f0901be;
    private View view7f09030f;
    private View view7f0905c4;

    @UiThread
    public BusinessRechargeActivity_ViewBinding(BusinessRechargeActivity target) {
        // Uses the window's decor view as the search root. The content view must already be set,
        // because findRequiredView throws when an id is not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessRechargeActivity_ViewBinding(final BusinessRechargeActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method and appears in the exception
        // message if the view is missing or has another type.
        view = Utils.findRequiredView(source, R.id.iv_activity_recharge_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_activity_recharge_back, "field 'mIvBack'", ImageView.class);
        view7f0901c1 = view;
        // Every clickable view forwards to the same onViewClicked, which tells the views apart by
        // id. The debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_recharge_transaction_record, "field 'mTvRecord' and method 'onViewClicked'");
        target.mTvRecord = Utils.castView(view, R.id.tv_activity_recharge_transaction_record, "field 'mTvRecord'", TextView.class);
        view7f0905b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click binding are found and cast in one call and are not kept in this
        // class.
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_activity_recharge_balance, "field 'mTvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_activity_p_coin_balance_issue, "field 'mIvIssue' and method 'onViewClicked'");
        target.mIvIssue = Utils.castView(view, R.id.iv_activity_p_coin_balance_issue, "field 'mIvIssue'", ImageView.class);
        view7f0901be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtRechargeNum = Utils.findRequiredViewAsType(source, R.id.edt_activity_business_recharge_number, "field 'mEdtRechargeNum'", EditText.class);
        target.mRyRechargeNum = Utils.findRequiredViewAsType(source, R.id.ry_activity_business_recharge_number, "field 'mRyRechargeNum'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.qb_activity_business_recharge_confirm_pay, "field 'mQbConfirmPay' and method 'onViewClicked'");
        target.mQbConfirmPay = Utils.castView(view, R.id.qb_activity_business_recharge_confirm_pay, "field 'mQbConfirmPay'", TextView.class);
        view7f09030f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSvBalance = Utils.findRequiredViewAsType(source, R.id.tv_sv_balance, "field 'mTvSvBalance'", TextView.class);
        // tv_all_recharge is wired to onViewClicked like the other four clickable views.
        view = Utils.findRequiredView(source, R.id.tv_all_recharge, "field 'mTvAllRecharge' and method 'onViewClicked'");
        target.mTvAllRecharge = Utils.castView(view, R.id.tv_all_recharge, "field 'mTvAllRecharge'", TextView.class);
        view7f0905c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'mLlBalance'", LinearLayout.class);
        target.mTvBalanceDes = Utils.findRequiredViewAsType(source, R.id.tv_activity_p_coin_balance_description, "field 'mTvBalanceDes'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        target.mTvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'mTvRatio'", TextView.class);
        // These four views are bound in a different order from their declarations in the activity,
        // which does not matter because each lookup is independent.
        target.rgPay = Utils.findRequiredViewAsType(source, R.id.rgPay, "field 'rgPay'", RadioGroup.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
        target.rBDcep = Utils.findRequiredViewAsType(source, R.id.rBDcep, "field 'rBDcep'", RadioButton.class);
        target.rBWechat = Utils.findRequiredViewAsType(source, R.id.rBWechat, "field 'rBWechat'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessRechargeActivity target = this.target;
        // A second call throws instead of silently doing nothing, because target was set to null
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds the views after unbinding.
        target.mIvBack = null;
        target.mTvRecord = null;
        target.mTvBalance = null;
        target.mIvIssue = null;
        target.mEdtRechargeNum = null;
        target.mRyRechargeNum = null;
        target.mQbConfirmPay = null;
        target.mTvSvBalance = null;
        target.mTvAllRecharge = null;
        target.mLlBalance = null;
        target.mTvBalanceDes = null;
        target.mTvUnit = null;
        target.mTvRatio = null;
        target.rgPay = null;
        target.tvPayType = null;
        target.rBDcep = null;
        target.rBWechat = null;

        // Detaching the listeners stops the views from reaching the activity through the anonymous
        // listeners, which capture target.
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f0905b5.setOnClickListener(null);
        view7f0905b5 = null;
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
        view7f09030f.setOnClickListener(null);
        view7f09030f = null;
        view7f0905c4.setOnClickListener(null);
        view7f0905c4 = null;
    }
}
