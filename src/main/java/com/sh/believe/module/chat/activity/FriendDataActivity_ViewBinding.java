/*
 * Connects FriendDataActivity's annotated view fields to its layout and sends clicks on six views,
 * from the back arrow to the add-friend avatar, to the activity's single onViewClicked handler.
 * The constructor looks up every id under a root view and fails if a required one is missing. Each
 * clickable view is also stored in a private field so that unbind can remove its listener. unbind
 * sets the activity's fields and these stored views to null, and throws if it is called twice.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;

public class FriendDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the binding has already been released.
   */
  private FriendDataActivity target;

  /**
   * This field and the five like it below are kept only so unbind can detach the click listeners
   * set on them.
   */
  private View ivBackView;

  private View rlSettingRemarksView;

  private View tvClearChatView;

  private View qbDeleteFriendView;

  private View qvMyselfHeadView;

  private View qvAddFriendView;

  @UiThread
  public FriendDataActivity_ViewBinding(FriendDataActivity target) {
    // With no explicit root, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDataActivity_ViewBinding(final FriendDataActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error about a missing id says
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_remarks, "field 'mRlSettingRemarks' and method 'onViewClicked'");
    target.mRlSettingRemarks = Utils.castView(view, R.id.rl_setting_remarks, "field 'mRlSettingRemarks'", RelativeLayout.class);
    rlSettingRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch gets no click listener here; FriendDataActivity attaches its own checked-change
    // listener in initView.
    target.switchTopChat = Utils.findRequiredViewAsType(source, R.id.st_top_chat, "field 'switchTopChat'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_chat, "field 'mTvClear' and method 'onViewClicked'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear_chat, "field 'mTvClear'", TextView.class);
    tvClearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_delete_friend, "field 'mQbDeleteFriend' and method 'onViewClicked'");
    target.mQbDeleteFriend = Utils.castView(view, R.id.qb_delete_friend, "field 'mQbDeleteFriend'", QMUIRoundButton.class);
    qbDeleteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qv_my_self_head, "field 'mQvMyself' and method 'onViewClicked'");
    target.mQvMyself = Utils.castView(view, R.id.qv_my_self_head, "field 'mQvMyself'", QMUIRadiusImageView.class);
    qvMyselfHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qv_add_friend, "field 'mQvAddFriend' and method 'onViewClicked'");
    target.mQvAddFriend = Utils.castView(view, R.id.qv_add_friend, "field 'mQvAddFriend'", QMUIRadiusImageView.class);
    qvAddFriendView = view;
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
    FriendDataActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlSettingRemarks = null;
    target.switchTopChat = null;
    target.mTvClear = null;
    target.mQbDeleteFriend = null;
    target.mQvMyself = null;
    target.mQvAddFriend = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSettingRemarksView.setOnClickListener(null);
    rlSettingRemarksView = null;
    tvClearChatView.setOnClickListener(null);
    tvClearChatView = null;
    qbDeleteFriendView.setOnClickListener(null);
    qbDeleteFriendView = null;
    qvMyselfHeadView.setOnClickListener(null);
    qvMyselfHeadView = null;
    qvAddFriendView.setOnClickListener(null);
    qvAddFriendView = null;
  }
}
