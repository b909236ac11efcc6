/*
 * Binds the login/register screen's views into fields of LoginorRegisterActivity and routes clicks
 * on twelve of them to its single onViewClicked handler. The clicked view is passed along, so the
 * activity can branch on its id. The constructor does every lookup once. unbind then reverses it:
 * it nulls the activity's view fields and detaches each listener from the views kept in this
 * object's private fields. Call the two in that order, once each; a second unbind throws.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class LoginorRegisterActivity_ViewBinding implements Unbinder {
  private LoginorRegisterActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove listeners after those fields are nulled; forgetPwdView has no activity field at
   * all.
   */
  private View topLoginView;

  private View topRegisterView;

  private View pcnLoginView;

  private View loginTimerView;

  private View loginButtonView;

  private View loginStyleView;

  private View registerTimerView;

  private View registerButtonView;

  private View registerProtocolView;

  private View selectCountryView;

  private View loginSelectCountryView;

  private View forgetPwdView;

  @UiThread
  public LoginorRegisterActivity_ViewBinding(LoginorRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginorRegisterActivity_ViewBinding(final LoginorRegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field, saved
    // for unbind, then given a listener.
    View view;
    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvTopBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_login, "field 'mBtnTopLogin' and method 'onViewClicked'");
    target.mBtnTopLogin = Utils.castView(view, R.id.btn_top_login, "field 'mBtnTopLogin'", Button.class);
    topLoginView = view;
    // The debouncing listener filters out repeated clicks arriving in quick succession, so a
    // double tap does not call onViewClicked twice for one gesture; passing p0 lets the shared
    // handler tell its sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every clickable view below follows the same four steps; adding a new clickable id means
    // adding its saved-view field, this block and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.btn_top_register, "field 'mBtnTopRegister' and method 'onViewClicked'");
    target.mBtnTopRegister = Utils.castView(view, R.id.btn_top_register, "field 'mBtnTopRegister'", Button.class);
    topRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners use the combined find-and-cast call; only clickable ones need the
    // intermediate view kept.
    target.frContainer = Utils.findRequiredViewAsType(source, R.id.fr_login_or_register_container, "field 'frContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pcn_login, "field 'tvPcnLogin' and method 'onViewClicked'");
    target.tvPcnLogin = Utils.castView(view, R.id.tv_pcn_login, "field 'tvPcnLogin'", TextView.class);
    pcnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPcnLoginContainer = Utils.findRequiredViewAsType(source, R.id.ll_pcn_login_container, "field 'llPcnLoginContainer'", LinearLayout.class);
    target.mEdtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_view_login_phone, "field 'mEdtLoginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_view_login_timer, "field 'mTvLoginTimer' and method 'onViewClicked'");
    target.mTvLoginTimer = Utils.castView(view, R.id.tv_view_login_timer, "field 'mTvLoginTimer'", TextView.class);
    loginTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_view_login_pwd, "field 'mEdtLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qb_view_login_login, "field 'mQbLogin' and method 'onViewClicked'");
    target.mQbLogin = Utils.castView(view, R.id.qb_view_login_login, "field 'mQbLogin'", QMUIRoundButton.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_login_pwd_login, "field 'mTvLoginStyle' and method 'onViewClicked'");
    target.mTvLoginStyle = Utils.castView(view, R.id.tv_view_login_pwd_login, "field 'mTvLoginStyle'", TextView.class);
    loginStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCstLoginContainer = Utils.findRequiredViewAsType(source, R.id.cst_view_login_container, "field 'mCstLoginContainer'", ConstraintLayout.class);
    target.mEdtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edt_view_register_phone, "field 'mEdtRegisterPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_view_register_timer, "field 'mTvRegisterTimer' and method 'onViewClicked'");
    target.mTvRegisterTimer = Utils.castView(view, R.id.tv_view_register_timer, "field 'mTvRegisterTimer'", TextView.class);
    registerTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtRegisterCode = Utils.findRequiredViewAsType(source, R.id.edt_view_register_code, "field 'mEdtRegisterCode'", EditText.class);
    target.mEdtRegisterPwd = Utils.findRequiredViewAsType(source, R.id.edt_view_register_pwd, "field 'mEdtRegisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qb_view_register_register, "field 'mQbRegister' and method 'onViewClicked'");
    target.mQbRegister = Utils.castView(view, R.id.qb_view_register_register, "field 'mQbRegister'", QMUIRoundButton.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbRegisterAgree = Utils.findRequiredViewAsType(source, R.id.cb_view_register_agree, "field 'mCbRegisterAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_view_register_protocol, "field 'mTvRegisterProtocol' and method 'onViewClicked'");
    target.mTvRegisterProtocol = Utils.castView(view, R.id.tv_view_register_protocol, "field 'mTvRegisterProtocol'", TextView.class);
    registerProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCstRegisterContainer = Utils.findRequiredViewAsType(source, R.id.cst_view_register_container, "field 'mCstRegisterContainer'", ConstraintLayout.class);
    // The element under this id must be a QMUIRoundLinearLayout or a subclass, or the cast check
    // throws.
    target.mQMUILoginOrRegisterContainer = Utils.findRequiredViewAsType(source, R.id.qrl_login_or_register_container, "field 'mQMUILoginOrRegisterContainer'", QMUIRoundLinearLayout.class);
    target.mIvPwdOrCodeIcon = Utils.findRequiredViewAsType(source, R.id.iv_view_login_pwd_or_code, "field 'mIvPwdOrCodeIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_country, "field 'mRlSelectCountry' and method 'onViewClicked'");
    target.mRlSelectCountry = Utils.castView(view, R.id.rl_select_country, "field 'mRlSelectCountry'", RelativeLayout.class);
    selectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
    target.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
    target.mEdtRigisterInvitationCode = Utils.findRequiredViewAsType(source, R.id.edt_view_register_invitation_code, "field 'mEdtRigisterInvitationCode'", EditText.class);
    target.mLlInvitationCode = Utils.findRequiredViewAsType(source, R.id.ll_invitation_code, "field 'mLlInvitationCode'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mViewInvitationDivide = Utils.findRequiredView(source, R.id.view_register_invitation_code_divide, "field 'mViewInvitationDivide'");
    view = Utils.findRequiredView(source, R.id.ll_login_select_country, "field 'mLloginSelectCountry' and method 'onViewClicked'");
    target.mLloginSelectCountry = Utils.castView(view, R.id.ll_login_select_country, "field 'mLloginSelectCountry'", LinearLayout.class);
    loginSelectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLoginCountry = Utils.findRequiredViewAsType(source, R.id.tv_login_country, "field 'mTvLoginCountry'", TextView.class);
    target.mLlPhoneLoginCode = Utils.findRequiredViewAsType(source, R.id.ll_login_phone_code, "field 'mLlPhoneLoginCode'", LinearLayout.class);
    target.mEdtLoginCode = Utils.findRequiredViewAsType(source, R.id.edt_login_phone_code, "field 'mEdtLoginCode'", EditText.class);
    target.mLlLoginPwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'mLlLoginPwd'", LinearLayout.class);
    target.mTvLoginPlus = Utils.findRequiredViewAsType(source, R.id.tv_login_plus, "field 'mTvLoginPlus'", TextView.class);
    target.mTvLoginCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_login_country_code, "field 'mTvLoginCountryCode'", TextView.class);
    // Looked up only to attach the handler; no activity field receives this view, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before any nulling, so a repeated call
    // sees null and throws instead of running again on a released activity. Overrides must call
    // this because of @CallSuper.
    LoginorRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so any later use of
    // them in the activity throws NullPointerException.
    target.mIvTopBg = null;
    target.mBtnTopLogin = null;
    target.mBtnTopRegister = null;
    target.frContainer = null;
    target.tvPcnLogin = null;
    target.llPcnLoginContainer = null;
    target.mEdtLoginPhone = null;
    target.mTvLoginTimer = null;
    target.mEdtLoginPwd = null;
    target.mQbLogin = null;
    target.mTvLoginStyle = null;
    target.mCstLoginContainer = null;
    target.mEdtRegisterPhone = null;
    target.mTvRegisterTimer = null;
    target.mEdtRegisterCode = null;
    target.mEdtRegisterPwd = null;
    target.mQbRegister = null;
    target.mCbRegisterAgree = null;
    target.mTvRegisterProtocol = null;
    target.mCstRegisterContainer = null;
    target.mQMUILoginOrRegisterContainer = null;
    target.mIvPwdOrCodeIcon = null;
    target.mRlSelectCountry = null;
    target.mTvCountry = null;
    target.mTvCountryCode = null;
    target.mEdtRigisterInvitationCode = null;
    target.mLlInvitationCode = null;
    target.mViewInvitationDivide = null;
    target.mLloginSelectCountry = null;
    target.mTvLoginCountry = null;
    target.mLlPhoneLoginCode = null;
    target.mEdtLoginCode = null;
    target.mLlLoginPwd = null;
    target.mTvLoginPlus = null;
    target.mTvLoginCountryCode = null;

    // The listeners capture target, so detaching them releases the activity from views that may
    // outlive it. Each saved view is dropped right after. These fields are non-null here only
    // because the constructor set all twelve.
    topLoginView.setOnClickListener(null);
    topLoginView = null;
    topRegisterView.setOnClickListener(null);
    topRegisterView = null;
    pcnLoginView.setOnClickListener(null);
    pcnLoginView = null;
    loginTimerView.setOnClickListener(null);
    loginTimerView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    loginStyleView.setOnClickListener(null);
    loginStyleView = null;
    registerTimerView.setOnClickListener(null);
    registerTimerView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    registerProtocolView.setOnClickListener(null);
    registerProtocolView = null;
    selectCountryView.setOnClickListener(null);
    selectCountryView = null;
    loginSelectCountryView.setOnClickListener(null);
    loginSelectCountryView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
