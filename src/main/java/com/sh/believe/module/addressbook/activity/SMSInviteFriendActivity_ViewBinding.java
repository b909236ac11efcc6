/*
 * Binds the SMS invite activity's layout views into the activity's fields with ButterKnife. It
 * also routes clicks on four of those views (back icon, right title text, select-all container and
 * add-count text) to the activity's single onViewClicked handler. The one-argument constructor
 * passes the window's decor view to the two-argument one, which does every lookup, so the
 * activity's content view must be set before either runs. unbind undoes the work by clearing the
 * target's fields and detaching the four listeners, and it can succeed only once.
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

public class SMSInviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a second unbind call is detected
   * and rejected.
   */
  private SMSInviteFriendActivity target;

  /**
   * The four view fields keep a reference to each clicked view, so unbind can remove the listener
   * it set even after the target's own fields are nulled.
   */
  private View view7f0a0334;

  private View view7f0a0541;

  private View view7f0a0580;

  private View view7f0a0613;

  @UiThread
  public SMSInviteFriendActivity_ViewBinding(SMSInviteFriendActivity target) {
    // Searches the whole window, so every id bound below must already exist in the activity's
    // content, or a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSInviteFriendActivity_ViewBinding(final SMSInviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0a0334 = view;
    // A DebouncingOnClickListener drops quick repeat clicks and then forwards the clicked view, so
    // onViewClicked must tell the four sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need only a field and no click handler are found and cast in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f0a0541 = view;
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
    // The click is bound to the container rather than to the select-all icon on the line above, so
    // a tap anywhere in that row reaches the handler.
    view = Utils.findRequiredView(source, R.id.ll_all_select_container, "field 'mLlAllSelectContainer' and method 'onViewClicked'");
    target.mLlAllSelectContainer = Utils.castView(view, R.id.ll_all_select_container, "field 'mLlAllSelectContainer'", LinearLayout.class);
    view7f0a0613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_num, "field 'mTvAddNum' and method 'onViewClicked'");
    target.mTvAddNum = Utils.castView(view, R.id.tv_add_num, "field 'mTvAddNum'", TextView.class);
    view7f0a0580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mRySearch = Utils.findRequiredViewAsType(source, R.id.ry_search_friend, "field 'mRySearch'", RecyclerView.class);
    target.mFrInvite = Utils.findRequiredViewAsType(source, R.id.fr_invite_friend_list, "field 'mFrInvite'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSInviteFriendActivity target = this.target;
    // A second call throws IllegalStateException, because the first call already nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind sees the cleared state even if a step
    // below were to fail.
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

    // Listeners are removed through the stored view references, since the target's matching fields
    // were just set to null.
    view7f0a0334.setOnClickListener(null);
    view7f0a0334 = null;
    view7f0a0541.setOnClickListener(null);
    view7f0a0541 = null;
    view7f0a0613.setOnClickListener(null);
    view7f0a0613 = null;
    view7f0a0580.setOnClickListener(null);
    view7f0a0580 = null;
  }
}
