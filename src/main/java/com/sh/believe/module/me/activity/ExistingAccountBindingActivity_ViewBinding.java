/*
 * Looks up the views of an ExistingAccountBindingActivity inside a root view, stores them in the
 * activity's fields and sends clicks on five of them (the timer text, the login button, the
 * password-login text, the back icon and the country selector) to the activity's onViewClicked.
 * The constructor does all of the binding in one pass, so the layout must already be inflated.
 * unbind reverses it: it clears the activity's fields, detaches the five listeners and drops its
 * own references. The target field also serves as the bound or unbound flag, so unbind may run
 * only once per instance.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ExistingAccountBindingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ExistingAccountBindingActivity target;

  /**
   * Each of these five fields holds a clickable view only so that unbind can remove its listener,
   * because the matching activity fields are nulled before the listeners are detached.
   */
  private View timerClickView;

  private View loginClickView;

  private View pwdLoginClickView;

  private View backClickView;

  private View countryClickView;

  @UiThread
  public ExistingAccountBindingActivity_ViewBinding(ExistingAccountBindingActivity target) {
    // Searches the whole window through its decor view, so setContentView must have run before
    // this call; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExistingAccountBindingActivity_ViewBinding(final ExistingAccountBindingActivity target,
      View source) {
    this.target = target;

    // The quoted description names the field in the exception that is thrown when the id is
    // missing from source or the view has another type.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mEdtViewLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_view_login_phone, "field 'mEdtViewLoginPhone'", EditText.class);
    View view;
    // A view that is both a field and a click target is found once and then cast. The same object
    // is stored in the field, kept for unbind and given a listener, and the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_view_login_timer, "field 'mTvViewLoginTimer' and method 'onViewClicked'");
    target.mTvViewLoginTimer = Utils.castView(view, R.id.tv_view_login_timer, "field 'mTvViewLoginTimer'", TextView.class);
    timerClickView = view;
    // The debouncing listener drops rapid repeat clicks before it calls doClick. All five
    // listeners call the same onViewClicked, which must tell the views apart by the clicked view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_view_login_login, "field 'mQbViewLoginLogin' and method 'onViewClicked'");
    target.mQbViewLoginLogin = Utils.castView(view, R.id.qb_view_login_login, "field 'mQbViewLoginLogin'", QMUIRoundButton.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_login_pwd_login, "field 'mTvViewLoginPwdLogin' and method 'onViewClicked'");
    target.mTvViewLoginPwdLogin = Utils.castView(view, R.id.tv_view_login_pwd_login, "field 'mTvViewLoginPwdLogin'", TextView.class);
    pwdLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCstViewLoginContainer = Utils.findRequiredViewAsType(source, R.id.cst_view_login_container, "field 'mCstViewLoginContainer'", ConstraintLayout.class);
    target.mQll = Utils.findRequiredViewAsType(source, R.id.qll, "field 'mQll'", QMUIRoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvPwdOrCodeIcon = Utils.findRequiredViewAsType(source, R.id.iv_view_login_pwd_or_code, "field 'mIvPwdOrCodeIcon'", ImageView.class);
    target.mEdtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_view_login_pwd, "field 'mEdtLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_login_select_country, "field 'mLloginSelectCountry' and method 'onViewClicked'");
    target.mLloginSelectCountry = Utils.castView(view, R.id.ll_login_select_country, "field 'mLloginSelectCountry'", LinearLayout.class);
    countryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvLoginCountry = Utils.findRequiredViewAsType(source, R.id.tv_login_country, "field 'mTvLoginCountry'", TextView.class);
    target.mLlPhoneLoginCode = Utils.findRequiredViewAsType(source, R.id.ll_login_phone_code, "field 'mLlPhoneLoginCode'", LinearLayout.class);
    target.mEdtLoginCode = Utils.findRequiredViewAsType(source, R.id.edt_login_phone_code, "field 'mEdtLoginCode'", EditText.class);
    target.mLlLoginPwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'mLlLoginPwd'", LinearLayout.class);
    target.mTvLoginPlus = Utils.findRequiredViewAsType(source, R.id.tv_login_plus, "field 'mTvLoginPlus'", TextView.class);
    target.mTvLoginCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_login_country_code, "field 'mTvLoginCountryCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExistingAccountBindingActivity target = this.target;
    // A second unbind call throws here, before the code reaches the click views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before anything else, so the instance is marked unbound at
    // once.
    this.target = null;

    target.mIvBg = null;
    target.mEdtViewLoginPhone = null;
    target.mTvViewLoginTimer = null;
    target.mQbViewLoginLogin = null;
    target.mTvViewLoginPwdLogin = null;
    target.mCstViewLoginContainer = null;
    target.mQll = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvPwdOrCodeIcon = null;
    target.mEdtLoginPwd = null;
    target.mLloginSelectCountry = null;
    target.mTvLoginCountry = null;
    target.mLlPhoneLoginCode = null;
    target.mEdtLoginCode = null;
    target.mLlLoginPwd = null;
    target.mTvLoginPlus = null;
    target.mTvLoginCountryCode = null;

    // The listeners are removed through the kept references, because the activity's own fields
    // were just set to null. Each reference is then dropped as well.
    timerClickView.setOnClickListener(null);
    timerClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    pwdLoginClickView.setOnClickListener(null);
    pwdLoginClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    countryClickView.setOnClickListener(null);
    countryClickView = null;
  }
}
