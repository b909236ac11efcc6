/*
 * Connects DetailsDataActivity's view fields to its layout by id and sends clicks on the back
 * icon, avatar, remark row, circle row and main button to onViewClicked through debouncing
 * listeners. The single-argument constructor looks up views in the window's decor view. unbind
 * reverses the binding exactly once: it clears the fields and removes the five listeners.
 */
package com.sh.believe.module.discovery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;

public class DetailsDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private DetailsDataActivity target;

  /**
   * The five clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View ivBackView;

  private View ivHeadView;

  private View rlSettingRemarksView;

  private View rlHisBscView;

  private View qbAddFriendView;

  @UiThread
  public DetailsDataActivity_ViewBinding(DetailsDataActivity target) {
    // The activity's whole window is the search root, so all ids must be in the layout that was
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsDataActivity_ViewBinding(final DetailsDataActivity target, View source) {
    this.target = target;

    View view;
    // The message string names the field and the click method, and appears in the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // cannot start an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step, and no reference to them is
    // kept.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", QMUIRadiusImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'mTvRemarkName'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_remarks, "field 'mRlSettingRemarks' and method 'onViewClicked'");
    target.mRlSettingRemarks = Utils.castView(view, R.id.rl_setting_remarks, "field 'mRlSettingRemarks'", RelativeLayout.class);
    rlSettingRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHisBusinessCircle = Utils.findRequiredViewAsType(source, R.id.tv_his_business_circle, "field 'mTvHisBusinessCircle'", TextView.class);
    target.mQivImg1 = Utils.findRequiredViewAsType(source, R.id.qiv_img1, "field 'mQivImg1'", QMUIRadiusImageView.class);
    target.mQivImg2 = Utils.findRequiredViewAsType(source, R.id.qiv_img2, "field 'mQivImg2'", QMUIRadiusImageView.class);
    target.mQivImg3 = Utils.findRequiredViewAsType(source, R.id.qiv_img3, "field 'mQivImg3'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_his_bsc, "field 'mRlHisBsc' and method 'onViewClicked'");
    target.mRlHisBsc = Utils.castView(view, R.id.rl_his_bsc, "field 'mRlHisBsc'", RelativeLayout.class);
    rlHisBscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_add_friend, "field 'mQbAddFriend' and method 'onViewClicked'");
    target.mQbAddFriend = Utils.castView(view, R.id.qb_add_friend, "field 'mQbAddFriend'", QMUIRoundButton.class);
    qbAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNodecode = Utils.findRequiredViewAsType(source, R.id.tv_node_code, "field 'mTvNodecode'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
  }

  /**
   * Callers must not call unbind twice, because the null target check throws IllegalStateException
   * on a repeat call.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailsDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvHead = null;
    target.mTvRemarkName = null;
    target.mTvNickname = null;
    target.mRlSettingRemarks = null;
    target.mTvHisBusinessCircle = null;
    target.mQivImg1 = null;
    target.mQivImg2 = null;
    target.mQivImg3 = null;
    target.mRlHisBsc = null;
    target.mQbAddFriend = null;
    target.mTvNodecode = null;
    target.mTvSignature = null;

    // Removing the listeners stops the views from calling back into a cleared activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlSettingRemarksView.setOnClickListener(null);
    rlSettingRemarksView = null;
    rlHisBscView.setOnClickListener(null);
    rlHisBscView = null;
    qbAddFriendView.setOnClickListener(null);
    qbAddFriendView = null;
  }
}
