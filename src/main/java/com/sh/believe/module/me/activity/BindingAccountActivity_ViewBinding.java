/*
 * Connects BindingAccountActivity's annotated fields and click handler to views inside a given
 * root view. The constructor looks up each id and casts the view to the field's type. For six of
 * those views it also attaches a debouncing listener that forwards to onViewClicked, and keeps the
 * view in a field of its own. unbind reverses this: it nulls every field on the activity, removes
 * the six listeners and drops its own reference, so it can run only once.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sh.believe.R;

public class BindingAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private BindingAccountActivity target;

  /**
   * Kept only so unbind can remove the listener from this same view; the five fields below serve
   * the same purpose.
   */
  private View view7f080047;

  private View view7f080287;

  private View view7f080401;

  private View view7f080405;

  private View view7f080130;

  private View view7f080120;

  /**
   * Uses the activity window's decor view as the root, so each id is searched for across the whole
   * window.
   */
  @UiThread
  public BindingAccountActivity_ViewBinding(BindingAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingAccountActivity_ViewBinding(final BindingAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mEdtViewRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edt_view_register_phone, "field 'mEdtViewRegisterPhone'", EditText.class);
    // Each clickable view is looked up once, then cast for its field, stored for unbind and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_view_register_timer, "field 'mTvViewRegisterTimer' and method 'onViewClicked'");
    target.mTvViewRegisterTimer = Utils.castView(view, R.id.tv_view_register_timer, "field 'mTvViewRegisterTimer'", TextView.class);
    view7f080047 = view;
    // The debouncing listener ignores repeated clicks until the current one has been handled, then
    // passes the clicked view to onViewClicked, where its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtViewRegisterCode = Utils.findRequiredViewAsType(source, R.id.edt_view_register_code, "field 'mEdtViewRegisterCode'", EditText.class);
    target.mEdtViewRegisterPwd = Utils.findRequiredViewAsType(source, R.id.edt_view_register_pwd, "field 'mEdtViewRegisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qb_view_register_register, "field 'mQbViewRegisterRegister' and method 'onViewClicked'");
    target.mQbViewRegisterRegister = Utils.castView(view, R.id.qb_view_register_register, "field 'mQbViewRegisterRegister'", QMUIRoundButton.class);
    view7f080287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbViewRegisterAgree = Utils.findRequiredViewAsType(source, R.id.cb_view_register_agree, "field 'mCbViewRegisterAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_view_register_protocol, "field 'mTvViewRegisterProtocol' and method 'onViewClicked'");
    target.mTvViewRegisterProtocol = Utils.castView(view, R.id.tv_view_register_protocol, "field 'mTvViewRegisterProtocol'", TextView.class);
    view7f080405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCstViewRegisterContainer = Utils.findRequiredViewAsType(source, R.id.cst_view_register_container, "field 'mCstViewRegisterContainer'", ConstraintLayout.class);
    target.mQll = Utils.findRequiredViewAsType(source, R.id.qll, "field 'mQll'", QMUIRoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onViewClicked'");
    target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", TextView.class);
    view7f080401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f080130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvItemBusinessCircleHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_business_circle_head_title, "field 'mTvItemBusinessCircleHeadTitle'", TextView.class);
    target.mEdtRigisterInvitationCode = Utils.findRequiredViewAsType(source, R.id.edt_view_register_invitation_code, "field 'mEdtRigisterInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_select_country, "field 'mRlSelectCountry' and method 'onViewClicked'");
    target.mRlSelectCountry = Utils.castView(view, R.id.rl_select_country, "field 'mRlSelectCountry'", RelativeLayout.class);
    view7f080120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
    target.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
    target.mLlInvitationCode = Utils.findRequiredViewAsType(source, R.id.ll_invitation_code, "field 'mLlInvitationCode'", LinearLayout.class);
    // Bound as a plain View without a cast, matching the field's declared type.
    target.mViewInvitationDivide = Utils.findRequiredView(source, R.id.view_register_invitation_code_divide, "field 'mViewInvitationDivide'");
  }

  /**
   * Allowed at most once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BindingAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above rejects any later call.
    this.target = null;

    // After these assignments the activity's view fields are null, and any activity code that
    // reads them would throw NullPointerException.
    target.mIvBg = null;
    target.mEdtViewRegisterPhone = null;
    target.mTvViewRegisterTimer = null;
    target.mEdtViewRegisterCode = null;
    target.mEdtViewRegisterPwd = null;
    target.mQbViewRegisterRegister = null;
    target.mCbViewRegisterAgree = null;
    target.mTvViewRegisterProtocol = null;
    target.mCstViewRegisterContainer = null;
    target.mQll = null;
    target.mTvBind = null;
    target.mIvBack = null;
    target.mTvItemBusinessCircleHeadTitle = null;
    target.mEdtRigisterInvitationCode = null;
    target.mRlSelectCountry = null;
    target.mTvCountry = null;
    target.mTvCountryCode = null;
    target.mLlInvitationCode = null;
    target.mViewInvitationDivide = null;

    // Listeners are removed through the stored views, because the target's fields were already
    // cleared above.
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f080287.setOnClickListener(null);
    view7f080287 = null;
    view7f080405.setOnClickListener(null);
    view7f080405 = null;
    view7f080401.setOnClickListener(null);
    view7f080401 = null;
    view7f080130.setOnClickListener(null);
    view7f080130 = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}
