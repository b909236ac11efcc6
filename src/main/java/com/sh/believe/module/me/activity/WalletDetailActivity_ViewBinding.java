/*
 * Binds the activity's back button, pager and container by id and routes back-button clicks to
 * onViewClicked. The one-argument constructor searches the window's decor view. unbind clears the
 * fields and the click listener, and calling it a second time throws.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;

public class WalletDetailActivity_ViewBinding implements Unbinder {
  private WalletDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ivBackView;

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailActivity_ViewBinding(final WalletDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVpHeader = Utils.findRequiredViewAsType(source, R.id.vp_header, "field 'mVpHeader'", ViewPager.class);
    target.mFrcontainer = Utils.findRequiredViewAsType(source, R.id.fr_container, "field 'mFrcontainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any later unbind fail the check above.
    this.target = null;

    target.mIvBack = null;
    target.mVpHeader = null;
    target.mFrcontainer = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
