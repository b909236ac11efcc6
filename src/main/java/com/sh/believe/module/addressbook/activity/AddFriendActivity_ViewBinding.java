/*
 * Connects AddFriendActivity's annotated fields to the views found in a source view. For each of
 * the six views, it stores the view on the target, keeps its own reference and sets a debouncing
 * listener that forwards the click to target.onViewClicked. unbind reverses this by clearing the
 * target's fields, removing the listeners and dropping the references. It can run only once.
 */
package com.sh.believe.module.addressbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sh.believe.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AddFriendActivity target;

  /**
   * Each of these six view references is kept so unbind can remove the listener it installed.
   */
  private View tvBackView;
  private View qllSearchPhoneView;
  private View ivMyQrCodeView;
  private View ctlScanView;
  private View ctlContactView;
  private View ivInviteFriendView;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the activity's decor view as the root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not of
    // the expected type, so a layout change fails here at bind time.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores rapid repeated taps before calling onViewClicked with the
    // clicked view, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qll_search_phone, "field 'qllSearchPhone' and method 'onViewClicked'");
    target.qllSearchPhone = Utils.castView(view, R.id.qll_search_phone, "field 'qllSearchPhone'", QMUIRoundLinearLayout.class);
    qllSearchPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_qr_code, "field 'ivMyQrCode' and method 'onViewClicked'");
    target.ivMyQrCode = Utils.castView(view, R.id.iv_my_qr_code, "field 'ivMyQrCode'", ImageView.class);
    ivMyQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctl_scan, "field 'ctlScan' and method 'onViewClicked'");
    target.ctlScan = Utils.castView(view, R.id.ctl_scan, "field 'ctlScan'", ConstraintLayout.class);
    ctlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctl_contact, "field 'ctlContact' and method 'onViewClicked'");
    target.ctlContact = Utils.castView(view, R.id.ctl_contact, "field 'ctlContact'", ConstraintLayout.class);
    ctlContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite_friend, "field 'mIvInvite' and method 'onViewClicked'");
    target.mIvInvite = Utils.castView(view, R.id.iv_invite_friend, "field 'mIvInvite'", ImageView.class);
    ivInviteFriendView = view;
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
    AddFriendActivity target = this.target;
    // A second unbind, or an unbind after clearing, fails with this exception rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call sees the bindings as gone.
    this.target = null;

    target.mTvBack = null;
    target.qllSearchPhone = null;
    target.ivMyQrCode = null;
    target.ctlScan = null;
    target.ctlContact = null;
    target.mIvInvite = null;

    // Removing each listener drops its hold on the target activity before the reference itself is
    // released.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    qllSearchPhoneView.setOnClickListener(null);
    qllSearchPhoneView = null;
    ivMyQrCodeView.setOnClickListener(null);
    ivMyQrCodeView = null;
    ctlScanView.setOnClickListener(null);
    ctlScanView = null;
    ctlContactView.setOnClickListener(null);
    ctlContactView = null;
    ivInviteFriendView.setOnClickListener(null);
    ivInviteFriendView = null;
  }
}
