/*
 * Finds the fragment's recycler and chat views in the root view and assigns them. It routes clicks
 * on both the chat and share buttons to onViewClicked. unbind clears those fields and listeners.
 */
package com.sh.believe.module.chat.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;

public class DarenIntroduceFragment_ViewBinding implements Unbinder {
  private DarenIntroduceFragment target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View view7f0901e5;
  private View view7f0901e6;

  @UiThread
  public DarenIntroduceFragment_ViewBinding(final DarenIntroduceFragment target, View source) {
    this.target = target;

    View view;
    target.mRyDarenInfo = Utils.findRequiredViewAsType(source, R.id.ry_daren_info, "field 'mRyDarenInfo'", RecyclerView.class);
    // The chat view is both assigned to mChat and made a click target, while the share view only
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_expert_chat, "field 'mChat' and method 'onViewClicked'");
    target.mChat = Utils.castView(view, R.id.iv_expert_chat, "field 'mChat'", ImageView.class);
    view7f0901e5 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before its reset is
    // posted, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expert_share, "method 'onViewClicked'");
    view7f0901e6 = view;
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
    DarenIntroduceFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRyDarenInfo = null;
    target.mChat = null;

    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
  }
}
