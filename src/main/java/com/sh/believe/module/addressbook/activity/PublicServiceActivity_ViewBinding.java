/*
 * Connects PublicServiceActivity's annotated view fields and its onViewClicked handler to the
 * views of its layout. The constructor looks up each required id, assigns it to the matching
 * field, and for tv_back and iv_search_public installs a debouncing listener that forwards to
 * onViewClicked. It keeps those two views so unbind can detach their listeners. unbind clears
 * every field and listener and may be called only once.
 */
package com.sh.believe.module.addressbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;

public class PublicServiceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private PublicServiceActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View view7f0905ce;

  /**
   * Kept only so unbind can remove the click listener from the search icon.
   */
  private View view7f090225;

  @UiThread
  public PublicServiceActivity_ViewBinding(PublicServiceActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicServiceActivity_ViewBinding(final PublicServiceActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is absent, so a layout missing any bound view
    // breaks at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    view7f0905ce = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_public, "field 'mIvSearchPublic' and method 'onViewClicked'");
    target.mIvSearchPublic = Utils.castView(view, R.id.iv_search_public, "field 'mIvSearchPublic'", ImageView.class);
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRyPublic = Utils.findRequiredViewAsType(source, R.id.ry_public, "field 'mRyPublic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicServiceActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvSearchPublic = null;
    target.mRyPublic = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // them.
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
