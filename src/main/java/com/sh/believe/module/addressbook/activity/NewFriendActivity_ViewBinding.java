/*
 * Connects NewFriendActivity to its layout: the constructor finds each view by id, stores it in
 * the activity's fields and routes clicks on the back and add-friend views to onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and it may run only once.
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

public class NewFriendActivity_ViewBinding implements Unbinder {
  private NewFriendActivity target;

  private View tvBackView;

  private View ivAddFriendView;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    // Without an explicit source view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    tvBackView = view;
    // The debouncing wrapper forwards only clicks that pass its filter to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_friend, "field 'mIvAddFriend' and method 'onViewClicked'");
    target.mIvAddFriend = Utils.castView(view, R.id.iv_add_friend, "field 'mIvAddFriend'", ImageView.class);
    ivAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRyNewFriend = Utils.findRequiredViewAsType(source, R.id.ry_new_friend, "field 'mRyNewFriend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendActivity target = this.target;
    // A second call throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvAddFriend = null;
    target.mRyNewFriend = null;

    // The listeners are detached so that the views no longer refer to the activity through them.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivAddFriendView.setOnClickListener(null);
    ivAddFriendView = null;
  }
}
