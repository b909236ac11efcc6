/*
 * Butter Knife binder that finds the title bar and the verification switch by id in the source
 * view and writes them into the activity's fields. When only the activity is passed, the source is
 * the window's decor view. unbind sets both fields back to null.
 */
package com.sh.believe.module.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.sh.believe.R;

public class PrivacySecurityActivity_ViewBinding implements Unbinder {
  private PrivacySecurityActivity target;

  @UiThread
  public PrivacySecurityActivity_ViewBinding(PrivacySecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySecurityActivity_ViewBinding(PrivacySecurityActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.scAddFriendsVerify = Utils.findRequiredViewAsType(source, R.id.sc_addFriendsVerify, "field 'scAddFriendsVerify'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySecurityActivity target = this.target;
    // Because the first call cleared target, a second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scAddFriendsVerify = null;
  }
}
