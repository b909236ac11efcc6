/*
 * Connects AddressActivity's title bar, placeholder layout, address list and add button to views
 * found by id. The add button sends taps to onViewClicked through a debouncing listener. unbind
 * removes that listener and clears every bound field and the activity reference, and it may run
 * only once.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.sh.believe.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View viewAddAddress;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_noAddress, "field 'llNoAddress'", LinearLayout.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    // Found as a plain View so it can be cast into the field, stored for unbind and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_addAddress, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_addAddress, "field 'tvAddAddress'", TextView.class);
    viewAddAddress = view;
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
    AddressActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llNoAddress = null;
    target.rvAddress = null;
    target.tvAddAddress = null;

    // Detaching the listener drops the button's reference to the activity.
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
  }
}
