/*
 * Connects GroupMemberActivity's annotated view fields and its back-button click to the views of
 * its layout, and releases them again. The one-argument constructor uses the window's decor view
 * as the root, so it can only run after the content view is set. Each lookup throws if a view is
 * missing or has the wrong type. unbind clears every field and the click listener, and may be
 * called only once.
 */
package com.sh.believe.module.addressbook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.sh.believe.R;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View ivBackView;

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRyGroupUser = Utils.findRequiredViewAsType(source, R.id.ry_group_user, "field 'mRyGroupUser'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mQmuiLl = Utils.findRequiredViewAsType(source, R.id.qmui_ll, "field 'mQmuiLl'", QMUIRoundRelativeLayout.class);
    target.mRyMemberSearchResult = Utils.findRequiredViewAsType(source, R.id.ry_member_search_result, "field 'mRyMemberSearchResult'", RecyclerView.class);
    target.mFrContainer = Utils.findRequiredViewAsType(source, R.id.fr_container, "field 'mFrContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRyGroupUser = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;
    target.mEdtSearch = null;
    target.mTvSearch = null;
    target.mQmuiLl = null;
    target.mRyMemberSearchResult = null;
    target.mFrContainer = null;

    // Removing the listener drops the back button's hold on the activity through the anonymous
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
