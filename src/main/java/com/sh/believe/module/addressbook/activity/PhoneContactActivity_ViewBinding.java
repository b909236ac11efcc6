/*
 * Connects PhoneContactActivity's annotated view fields and its onViewClicked handler to the
 * inflated layout. The constructor looks up each required id under the source view, casts it to
 * the field's type and assigns it, and attaches debounced click listeners to the three clickable
 * views, which all forward to onViewClicked. unbind reverses this by nulling the fields and
 * detaching those listeners, and it may run only once.
 */
package com.sh.believe.module.addressbook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sh.believe.R;

public class PhoneContactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PhoneContactActivity target;

  /**
   * This field and the next two keep the clickable views so that unbind can remove their listeners
   * after the target's fields are cleared.
   */
  private View ivBackView;

  private View tvRightView;

  private View llAllSelectContainerView;

  @UiThread
  public PhoneContactActivity_ViewBinding(PhoneContactActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; a required id
    // that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneContactActivity_ViewBinding(final PhoneContactActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on back or
    // tv_right reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mQmuiLl = Utils.findRequiredViewAsType(source, R.id.qmui_ll, "field 'mQmuiLl'", QMUIRoundLinearLayout.class);
    target.mRyFriend = Utils.findRequiredViewAsType(source, R.id.ry_friend, "field 'mRyFriend'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mIvAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'mIvAllSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_select_container, "field 'mLlAllSelectContainer' and method 'onViewClicked'");
    target.mLlAllSelectContainer = Utils.castView(view, R.id.ll_all_select_container, "field 'mLlAllSelectContainer'", LinearLayout.class);
    llAllSelectContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddNum = Utils.findRequiredViewAsType(source, R.id.tv_add_num, "field 'mTvAddNum'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mRySearch = Utils.findRequiredViewAsType(source, R.id.ry_search_friend, "field 'mRySearch'", RecyclerView.class);
    target.mFrInvite = Utils.findRequiredViewAsType(source, R.id.fr_invite_friend_list, "field 'mFrInvite'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mQmuiLl = null;
    target.mRyFriend = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;
    target.mIvEmpty = null;
    target.mLlEmpty = null;
    target.mEdtSearch = null;
    target.mIvAllSelect = null;
    target.mLlAllSelectContainer = null;
    target.mTvAddNum = null;
    target.mLlBottom = null;
    target.mRySearch = null;
    target.mFrInvite = null;

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // onViewClicked.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llAllSelectContainerView.setOnClickListener(null);
    llAllSelectContainerView = null;
  }
}
