/*
 * Connects PublicServiceInfoActivity's thirteen annotated view fields and its onViewClicked
 * handler to the views of its layout. The constructor looks up each required id and assigns the
 * result to the matching field. For iv_back, tv_enter_public, tv_cancel_follow and tv_add_follow
 * it also installs a debouncing listener that forwards to onViewClicked. It keeps those four views
 * so unbind can detach the listeners; unbind clears every field and listener and may run only
 * once.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;

public class PublicServiceInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, and a second unbind then throws.
   */
  private PublicServiceInfoActivity target;

  /**
   * This field and the three after it hold the four clickable views, kept only so unbind can
   * remove their listeners.
   */
  private View view7f0901cb;

  private View view7f090623;

  private View view7f0905dc;

  private View view7f0905be;

  @UiThread
  public PublicServiceInfoActivity_ViewBinding(PublicServiceInfoActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicServiceInfoActivity_ViewBinding(final PublicServiceInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails here with the description naming both the field and the method, so layout
    // mismatches show up when the page opens.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0901cb = view;
    // Debounced: a click that arrives while an earlier one is still being handled is dropped, so
    // follow or unsubscribe is not sent twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step; a view of the wrong class
    // fails with the field description.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mQvPublicServiceHead = Utils.findRequiredViewAsType(source, R.id.qv_public_service_head, "field 'mQvPublicServiceHead'", QMUIRadiusImageView.class);
    target.mTvPublicServiceName = Utils.findRequiredViewAsType(source, R.id.tv_public_service_name, "field 'mTvPublicServiceName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvPublicServiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_public_service_desc, "field 'mTvPublicServiceDesc'", TextView.class);
    // The layout must hold a Switch at this id, since the activity attaches its checked-change
    // listener to this field.
    target.mSwitchNewInfoNotice = Utils.findRequiredViewAsType(source, R.id.st_new_info_notice, "field 'mSwitchNewInfoNotice'", Switch.class);
    target.mRlNotify = Utils.findRequiredViewAsType(source, R.id.rl_notify, "field 'mRlNotify'", RelativeLayout.class);
    // All four click listeners forward to the same onViewClicked, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_enter_public, "field 'mTvEnterPublic' and method 'onViewClicked'");
    target.mTvEnterPublic = Utils.castView(view, R.id.tv_enter_public, "field 'mTvEnterPublic'", TextView.class);
    view7f090623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_follow, "field 'mTvCancelFollow' and method 'onViewClicked'");
    target.mTvCancelFollow = Utils.castView(view, R.id.tv_cancel_follow, "field 'mTvCancelFollow'", TextView.class);
    view7f0905dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPublicBottom = Utils.findRequiredViewAsType(source, R.id.ll_public_bottom, "field 'mLlPublicBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_follow, "field 'mTvAddFollow' and method 'onViewClicked'");
    target.mTvAddFollow = Utils.castView(view, R.id.tv_add_follow, "field 'mTvAddFollow'", TextView.class);
    view7f0905be = view;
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
    PublicServiceInfoActivity target = this.target;
    // Reading target into a local first lets the method null the field and still clear the
    // activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; using them afterwards gives
    // null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mQvPublicServiceHead = null;
    target.mTvPublicServiceName = null;
    target.mTvId = null;
    target.mTvPublicServiceDesc = null;
    target.mSwitchNewInfoNotice = null;
    target.mRlNotify = null;
    target.mTvEnterPublic = null;
    target.mTvCancelFollow = null;
    target.mLlPublicBottom = null;
    target.mTvAddFollow = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f090623.setOnClickListener(null);
    view7f090623 = null;
    view7f0905dc.setOnClickListener(null);
    view7f0905dc = null;
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
  }
}
