/*
 * Connects AuthenticationActivity's annotated fields and its onClick method to views in a layout.
 * The constructor looks up the title bar and the two status labels. It gives the two row views
 * debouncing click listeners that forward each click to target.onClick. The row views are kept so
 * that unbind can detach those listeners. unbind clears the target's fields and listeners and may
 * run only once.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.sh.believe.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View rlUserView;
  private View rlDrivingView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the window's decor view as the lookup root when no source view is given, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // another type, so layout and field types must agree.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tvRealName'", TextView.class);
    target.tvDrivingLicence = Utils.findRequiredViewAsType(source, R.id.tv_drivingLicence, "field 'tvDrivingLicence'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    rlUserView = view;
    // The debouncing listener lets a rapid double tap reach onClick once rather than opening two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driving, "method 'onClick'");
    rlDrivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // After the first unbind the target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvRealName = null;
    target.tvDrivingLicence = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity before the
    // stored views are released.
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    rlDrivingView.setOnClickListener(null);
    rlDrivingView = null;
  }
}
