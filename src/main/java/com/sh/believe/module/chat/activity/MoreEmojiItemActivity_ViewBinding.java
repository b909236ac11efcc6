/*
 * Connects MoreEmojiItemActivity's view fields to views found under a layout root and later clears
 * them. The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument constructor looks up each required view by id and casts it to its field type. It
 * also wires the back button's click to onViewClicked() with no argument. unbind() may run once; a
 * second call throws.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.believe.R;

public class MoreEmojiItemActivity_ViewBinding implements Unbinder {
  private MoreEmojiItemActivity target;

  /**
   * Keeps the back button so unbind() can detach its click listener afterwards.
   */
  private View view2131296715;

  @UiThread
  public MoreEmojiItemActivity_ViewBinding(MoreEmojiItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreEmojiItemActivity_ViewBinding(final MoreEmojiItemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296715 = view;
    // Debounced listener: taps arriving in quick succession after the first are dropped, so one
    // burst of taps gives one onViewClicked() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRyMoreEmojiItem = Utils.findRequiredViewAsType(source, R.id.ry_more_emoji_item, "field 'mRyMoreEmojiItem'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreEmojiItemActivity target = this.target;
    // A second unbind() fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRyMoreEmojiItem = null;
    target.mSmartRefreshLayout = null;

    view2131296715.setOnClickListener(null);
    view2131296715 = null;
  }
}
