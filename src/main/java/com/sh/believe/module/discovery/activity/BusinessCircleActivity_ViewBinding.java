/*
 * Connects BusinessCircleActivity's annotated fields to views in its layout and sends clicks on
 * seven of those views to the activity's single onViewClicked. The constructor finds each view by
 * id and assigns it to the activity field. For the clickable ones it also keeps the view in a
 * field here and attaches a debouncing listener. unbind clears all the activity fields, then
 * removes those listeners, and may run only once per binding.
 */
package com.sh.believe.module.discovery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;

public class BusinessCircleActivity_ViewBinding implements Unbinder {
  private BusinessCircleActivity target;

  /**
   * These fields hold only the views that got a click listener, so that unbind can remove it from
   * them.
   */
  private View ivBackView;
  private View ivPublishView;
  private View ivBackgroundView;
  private View ivHeadView;
  private View tvVView;
  private View tvPView;
  private View sendIvView;

  /**
   * Uses the window's decor view as the root, so every id below must be inside the activity's
   * window.
   */
  @UiThread
  public BusinessCircleActivity_ViewBinding(BusinessCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCircleActivity_ViewBinding(final BusinessCircleActivity target, View source) {
    this.target = target;

    target.mRyBusiness = Utils.findRequiredViewAsType(source, R.id.ry_activity_business_circle_friend, "field 'mRyBusiness'", RecyclerView.class);
    View view;
    // The view is fetched first and cast second so that the untyped reference can be kept and
    // given the listener; the text names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_item_business_circle_head_back, "field 'mIvIBack' and method 'onViewClicked'");
    target.mIvIBack = Utils.castView(view, R.id.iv_item_business_circle_head_back, "field 'mIvIBack'", ImageView.class);
    ivBackView = view;
    // All seven listeners call the same onViewClicked, so that method has to tell the views apart
    // by the view passed in, and DebouncingOnClickListener drops a quick repeat click before it
    // arrives there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_business_circle_head_publish, "field 'mIvIPublish' and method 'onViewClicked'");
    target.mIvIPublish = Utils.castView(view, R.id.iv_item_business_circle_head_publish, "field 'mIvIPublish'", ImageView.class);
    ivPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_business_circle_head_background, "field 'mIvBackground' and method 'onViewClicked'");
    target.mIvBackground = Utils.castView(view, R.id.iv_item_business_circle_head_background, "field 'mIvBackground'", ImageView.class);
    ivBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_business_circle_head_photo, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_item_business_circle_head_photo, "field 'mIvHead'", QMUIRadiusImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only looked up and cast.
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_item_business_circle_head_name, "field 'mTvHeadName'", TextView.class);
    // These ids are cast to TextView, so the layout must declare TextView, or a subclass, for
    // them.
    target.mTvHeadZan = Utils.findRequiredViewAsType(source, R.id.iv_item_business_circle_head_zan, "field 'mTvHeadZan'", TextView.class);
    target.mTvHeadCai = Utils.findRequiredViewAsType(source, R.id.iv_item_business_circle_head_cai, "field 'mTvHeadCai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_business_circle_head_v, "field 'mTvV' and method 'onViewClicked'");
    target.mTvV = Utils.castView(view, R.id.tv_item_business_circle_head_v, "field 'mTvV'", TextView.class);
    tvVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_business_circle_head_p, "field 'mTvP' and method 'onViewClicked'");
    target.mTvP = Utils.castView(view, R.id.tv_item_business_circle_head_p, "field 'mTvP'", TextView.class);
    tvPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlVp1 = Utils.findRequiredViewAsType(source, R.id.ll_item_business_circle_head_vp1, "field 'mLlVp1'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRlBodyLayout = Utils.findRequiredViewAsType(source, R.id.rl_activity_business_circle_bodylayout, "field 'mRlBodyLayout'", RelativeLayout.class);
    target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", EditText.class);
    // sendIv is wired like the header views, so a click on it also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.sendIv, "field 'sendIv' and method 'onViewClicked'");
    target.sendIv = Utils.castView(view, R.id.sendIv, "field 'sendIv'", ImageView.class);
    sendIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextBodyLl = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'editTextBodyLl'", LinearLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mTvSetBgTip = Utils.findRequiredViewAsType(source, R.id.tv_item_business_circle_head_tip, "field 'mTvSetBgTip'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_item_business_circle_head_signature, "field 'mTvSignature'", TextView.class);
    target.mIvMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'mIvMask'", ImageView.class);
  }

  /**
   * Fields of the activity are cleared first; the click listeners are removed after.
   */
  @Override
  @CallSuper
  public void unbind() {
    BusinessCircleActivity target = this.target;
    // this.target is cleared before the work, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRyBusiness = null;
    target.mIvIBack = null;
    target.mIvIPublish = null;
    target.mIvBackground = null;
    target.mIvHead = null;
    target.mTvHeadName = null;
    target.mTvHeadZan = null;
    target.mTvHeadCai = null;
    target.mTvV = null;
    target.mTvP = null;
    target.mLlVp1 = null;
    target.mToolbar = null;
    target.mRlBodyLayout = null;
    target.circleEt = null;
    target.sendIv = null;
    target.editTextBodyLl = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.refreshLayout = null;
    target.mTvSetBgTip = null;
    target.mTvSignature = null;
    target.mIvMask = null;

    // Each listener holds the activity as target, so removing it breaks that link from the view
    // back to the activity; the held views are then dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
    ivBackgroundView.setOnClickListener(null);
    ivBackgroundView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvVView.setOnClickListener(null);
    tvVView = null;
    tvPView.setOnClickListener(null);
    tvPView = null;
    sendIvView.setOnClickListener(null);
    sendIvView = null;
  }
}
