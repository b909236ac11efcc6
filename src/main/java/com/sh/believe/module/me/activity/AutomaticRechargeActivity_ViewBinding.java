/*
 * Binds AutomaticRechargeActivity's eight view fields and wires the back icon and the save button
 * to onViewClicked. For those two views one required lookup serves both the field and the click
 * handler. The view is found once, cast to the field type, kept in a private field and given a
 * debouncing listener that forwards the click. unbind clears the fields, detaches both listeners
 * and drops the stored views, and throws if the binding was already cleared.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;

public class AutomaticRechargeActivity_ViewBinding implements Unbinder {
  private AutomaticRechargeActivity target;

  private View ivBackView;
  private View qbSaveView;

  @UiThread
  public AutomaticRechargeActivity_ViewBinding(AutomaticRechargeActivity target) {
    // Defaults the lookup root to the activity window's decor view, so the layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutomaticRechargeActivity_ViewBinding(final AutomaticRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so if the id is missing the error
    // reports both uses at once.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageView and throws with the field name
    // otherwise, without a second lookup.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener lets a quick double tap on back call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mSwitchAutoRecharge = Utils.findRequiredViewAsType(source, R.id.st_whether_auto_recharge, "field 'mSwitchAutoRecharge'", Switch.class);
    target.mEdtRechargeAmount = Utils.findRequiredViewAsType(source, R.id.edt_recharge_amount, "field 'mEdtRechargeAmount'", EditText.class);
    target.mLlRechargeAmount = Utils.findRequiredViewAsType(source, R.id.ll_recharge_amount, "field 'mLlRechargeAmount'", LinearLayout.class);
    // The save button follows the same one-lookup pattern and is cast to QMUIRoundButton, so the
    // layout must use that widget class.
    view = Utils.findRequiredView(source, R.id.qb_save_setting, "field 'mQbSaveSetting' and method 'onViewClicked'");
    target.mQbSaveSetting = Utils.castView(view, R.id.qb_save_setting, "field 'mQbSaveSetting'", QMUIRoundButton.class);
    qbSaveView = view;
    // Debouncing here keeps a fast double tap on save from opening the password pop-up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip label has no listener and is bound as a plain required field.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutomaticRechargeActivity target = this.target;
    // Once target has been cleared, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mSwitchAutoRecharge = null;
    target.mEdtRechargeAmount = null;
    target.mLlRechargeAmount = null;
    target.mQbSaveSetting = null;
    target.mTvTip = null;

    // Both listeners are removed before the stored views are dropped, so the anonymous classes no
    // longer reach the activity through those views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    qbSaveView.setOnClickListener(null);
    qbSaveView = null;
  }
}
