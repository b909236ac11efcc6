/*
 * Binds PaySuccessActivity's annotated fields to views found under a root view and wires the
 * return button to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. Each lookup throws with the field name in its message when the id is missing or the
 * view has the wrong type. unbind nulls every bound field and removes the click listener; it may
 * run only once, and a second call throws IllegalStateException.
 */
package com.sh.believe.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * The return view is kept here so that unbind can remove its click listener after the target's
   * fields are cleared.
   */
  private View mTvReturnView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvActivityPayToMerchantsTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_pay_to_merchants_title, "field 'tvActivityPayToMerchantsTitle'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_activity_pay_to_merchants, "field 'mTvSubject'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_activity_pay_to_merchants_money, "field 'mTvAmount'", TextView.class);
    target.llActivityPayToMerchantsTitle = Utils.findRequiredViewAsType(source, R.id.ll_activity_pay_to_merchants_title, "field 'llActivityPayToMerchantsTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_pay_to_merchants_return, "field 'mTvReturn' and method 'onViewClicked'");
    target.mTvReturn = Utils.castView(view, R.id.tv_activity_pay_to_merchants_return, "field 'mTvReturn'", TextView.class);
    mTvReturnView = view;
    // DebouncingOnClickListener drops taps that come too close together, so repeated taps do not
    // start several returns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A null target means unbind already ran, so it throws rather than clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityPayToMerchantsTitle = null;
    target.mTvSubject = null;
    target.mTvAmount = null;
    target.llActivityPayToMerchantsTitle = null;
    target.mTvReturn = null;

    mTvReturnView.setOnClickListener(null);
    mTvReturnView = null;
  }
}
