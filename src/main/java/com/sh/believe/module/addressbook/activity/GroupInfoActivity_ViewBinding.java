/*
 * Wires GroupInfoActivity's views for ButterKnife. The constructor finds nineteen views in the
 * source tree and stores them in the activity's fields. Eight of them also get debouncing click
 * listeners that all call the single onViewClicked with the clicked view, so that method must
 * branch on the view id. The clickable views are also kept in this object's fields so unbind can
 * take their listeners off; unbind clears all nineteen activity fields and works only once.
 */
package com.sh.believe.module.addressbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  /**
   * One field per clickable view, eight in all, each set in the constructor and cleared in unbind.
   */
  private View viewIvBack;

  private View viewLlGroupName;

  private View viewLlGroupDescriptor;

  private View viewQbStartChat;

  private View viewQbDeleteGroup;

  private View viewLlSeeMoreMember;

  private View viewQvGroupHead;

  private View viewTvGroupChangeHeadTip;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is stored first; unbind reads it to detect a second call.
   */
  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views come first; a missing view or one of another type fails at once, with the
    // quoted field name in the error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mIvGroupNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_group_name_arrow, "field 'mIvGroupNameArrow'", ImageView.class);
    target.tvGroupDescription = Utils.findRequiredViewAsType(source, R.id.tv_group_description, "field 'tvGroupDescription'", TextView.class);
    target.mIvGroupDescriptionArrow = Utils.findRequiredViewAsType(source, R.id.iv_group_description_arrow, "field 'mIvGroupDescriptionArrow'", ImageView.class);
    // The member list and the two switches are bound here but get no listeners from this class.
    target.ryMember = Utils.findRequiredViewAsType(source, R.id.ry_member, "field 'ryMember'", RecyclerView.class);
    target.tvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'tvMemberNumber'", TextView.class);
    target.switchNewInfoNotice = Utils.findRequiredViewAsType(source, R.id.st_new_info_notice, "field 'switchNewInfoNotice'", Switch.class);
    target.switchTopChat = Utils.findRequiredViewAsType(source, R.id.st_top_chat, "field 'switchTopChat'", Switch.class);
    target.rlGroupQrCode = Utils.findRequiredViewAsType(source, R.id.rl_group_qr_code, "field 'rlGroupQrCode'", RelativeLayout.class);
    // Clickable views are found untyped first, because the same view is needed both cast for the
    // field and plain for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its queued
    // re-enable runs on the main thread, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and every other clickable view end in this same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_name, "field 'llGroupName' and method 'onViewClicked'");
    target.llGroupName = Utils.castView(view, R.id.ll_group_name, "field 'llGroupName'", LinearLayout.class);
    viewLlGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group name and description rows have separate ids, so onViewClicked can tell them apart.
    view = Utils.findRequiredView(source, R.id.ll_group_descriptor, "field 'mLlDescriptor' and method 'onViewClicked'");
    target.mLlDescriptor = Utils.castView(view, R.id.ll_group_descriptor, "field 'mLlDescriptor'", LinearLayout.class);
    viewLlGroupDescriptor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start-chat and delete-group buttons are cast to QMUIRoundButton for their fields.
    view = Utils.findRequiredView(source, R.id.qb_start_chat, "field 'qbStartChat' and method 'onViewClicked'");
    target.qbStartChat = Utils.castView(view, R.id.qb_start_chat, "field 'qbStartChat'", QMUIRoundButton.class);
    viewQbStartChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_delete_group, "field 'qbDeleteGroup' and method 'onViewClicked'");
    target.qbDeleteGroup = Utils.castView(view, R.id.qb_delete_group, "field 'qbDeleteGroup'", QMUIRoundButton.class);
    viewQbDeleteGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see_more_member, "field 'llSeeMoreMember' and method 'onViewClicked'");
    target.llSeeMoreMember = Utils.castView(view, R.id.ll_see_more_member, "field 'llSeeMoreMember'", LinearLayout.class);
    viewLlSeeMoreMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head image and the change-head tip are bound separately, and each reports its own id to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.qv_group_head, "field 'qvGroupHead' and method 'onViewClicked'");
    target.qvGroupHead = Utils.castView(view, R.id.qv_group_head, "field 'qvGroupHead'", QMUIRadiusImageView.class);
    viewQvGroupHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_change_head_tip, "field 'mTvChangeHeadTip' and method 'onViewClicked'");
    target.mTvChangeHeadTip = Utils.castView(view, R.id.tv_group_change_head_tip, "field 'mTvChangeHeadTip'", TextView.class);
    viewTvGroupChangeHeadTip = view;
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
    GroupInfoActivity target = this.target;
    // target is cleared first, so a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor, clickable or not, so the activity holds no
    // views after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.qvGroupHead = null;
    target.mTvChangeHeadTip = null;
    target.mTvGroupName = null;
    target.mIvGroupNameArrow = null;
    target.llGroupName = null;
    target.tvGroupDescription = null;
    target.mIvGroupDescriptionArrow = null;
    target.mLlDescriptor = null;
    target.ryMember = null;
    target.qbDeleteGroup = null;
    target.tvMemberNumber = null;
    target.llSeeMoreMember = null;
    target.qbStartChat = null;
    target.switchNewInfoNotice = null;
    target.switchTopChat = null;
    target.rlGroupQrCode = null;

    // Each listener is removed from the exact view it was set on, and then the reference is
    // dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlGroupName.setOnClickListener(null);
    viewLlGroupName = null;
    viewLlGroupDescriptor.setOnClickListener(null);
    viewLlGroupDescriptor = null;
    viewQbStartChat.setOnClickListener(null);
    viewQbStartChat = null;
    viewQbDeleteGroup.setOnClickListener(null);
    viewQbDeleteGroup = null;
    viewLlSeeMoreMember.setOnClickListener(null);
    viewLlSeeMoreMember = null;
    viewQvGroupHead.setOnClickListener(null);
    viewQvGroupHead = null;
    viewTvGroupChangeHeadTip.setOnClickListener(null);
    // After this the binding holds no views and no target, and it cannot be reused.
    viewTvGroupChangeHeadTip = null;
  }
}
