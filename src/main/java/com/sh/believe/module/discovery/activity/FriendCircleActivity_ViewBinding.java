/*
 * Wires FriendCircleActivity's views into its fields and its click handling. The constructors look
 * up each view by id, cast it to the field's type and assign it. For seven of these views they
 * also install a listener that forwards the click to target.onViewClicked along with the clicked
 * view. References to those seven clickable views are kept here so unbind can detach their
 * listeners. unbind nulls every assigned field and listener. It can succeed only once per binding,
 * because the first call clears the target reference.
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

public class FriendCircleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set in the constructor and nulled by unbind, which
   * uses its null state to detect a second unbind.
   */
  private FriendCircleActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener after the
   * target's own fields are nulled.
   */
  private View viewIvItemBusinessCircleHeadBack;

  private View viewIvItemBusinessCircleHeadPublish;

  private View viewSendIv;

  private View viewIvItemBusinessCircleHeadBackground;

  private View viewIvItemBusinessCircleHeadPhoto;

  private View viewTvItemBusinessCircleHeadV;

  private View viewTvItemBusinessCircleHeadP;

  @UiThread
  public FriendCircleActivity_ViewBinding(FriendCircleActivity target) {
    // Convenience form that binds against the whole window decor view, so every id must be
    // reachable from the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendCircleActivity_ViewBinding(final FriendCircleActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw view found for an id until that view is
    // cast into the field and saved for unbind.
    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error, so a layout change that drops an
    // id fails here at bind time.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRyBusiness = Utils.findRequiredViewAsType(source, R.id.ry_activity_business_circle_friend, "field 'mRyBusiness'", RecyclerView.class);
    target.editTextBodyLl = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'editTextBodyLl'", LinearLayout.class);
    target.mRlBodyLayout = Utils.findRequiredViewAsType(source, R.id.rl_activity_business_circle_bodylayout, "field 'mRlBodyLayout'", RelativeLayout.class);
    target.mIvMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'mIvMask'", ImageView.class);
    target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", EditText.class);
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_item_business_circle_head_name, "field 'mTvHeadName'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_item_business_circle_head_signature, "field 'mTvSignature'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_business_circle_head_title, "field 'mTvTitle'", TextView.class);
    // Clickable views take two steps: findRequiredView gets the view once and castView types it
    // for the field. The same instance then gets the listener, so the field and the click source
    // are always one object.
    view = Utils.findRequiredView(source, R.id.tv_item_business_circle_head_v, "field 'mTvV' and method 'onViewClicked'");
    target.mTvV = Utils.castView(view, R.id.tv_item_business_circle_head_v, "field 'mTvV'", TextView.class);
    viewTvItemBusinessCircleHeadV = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the current one has
    // been handled, so a fast double tap reaches onViewClicked once. All seven listeners share
    // that one handler, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHeadZan = Utils.findRequiredViewAsType(source, R.id.iv_item_business_circle_head_zan, "field 'mTvHeadZan'", TextView.class);
    target.mTvHeadCai = Utils.findRequiredViewAsType(source, R.id.iv_item_business_circle_head_cai, "field 'mTvHeadCai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_business_circle_head_p, "field 'mTvP' and method 'onViewClicked'");
    target.mTvP = Utils.castView(view, R.id.tv_item_business_circle_head_p, "field 'mTvP'", TextView.class);
    viewTvItemBusinessCircleHeadP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlVp1 = Utils.findRequiredViewAsType(source, R.id.ll_item_business_circle_head_vp1, "field 'mLlVp1'", LinearLayout.class);
    target.mTvSetBgTip = Utils.findRequiredViewAsType(source, R.id.tv_item_business_circle_head_tip, "field 'mTvSetBgTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_item_business_circle_head_back, "field 'mIvIBack' and method 'onViewClicked'");
    target.mIvIBack = Utils.castView(view, R.id.iv_item_business_circle_head_back, "field 'mIvIBack'", ImageView.class);
    viewIvItemBusinessCircleHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_business_circle_head_publish, "field 'mIvIPublish' and method 'onViewClicked'");
    target.mIvIPublish = Utils.castView(view, R.id.iv_item_business_circle_head_publish, "field 'mIvIPublish'", ImageView.class);
    viewIvItemBusinessCircleHeadPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendIv, "field 'sendIv' and method 'onViewClicked'");
    target.sendIv = Utils.castView(view, R.id.sendIv, "field 'sendIv'", ImageView.class);
    viewSendIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_business_circle_head_background, "field 'mIvBackground' and method 'onViewClicked'");
    target.mIvBackground = Utils.castView(view, R.id.iv_item_business_circle_head_background, "field 'mIvBackground'", ImageView.class);
    viewIvItemBusinessCircleHeadBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_business_circle_head_photo, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_item_business_circle_head_photo, "field 'mIvHead'", QMUIRadiusImageView.class);
    viewIvItemBusinessCircleHeadPhoto = view;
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
    // Copied to a local before the field is cleared, so the lines below can still reach the
    // activity.
    FriendCircleActivity target = this.target;
    // A second call finds target already null and fails fast instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views. Any use of these fields after unbind
    // sees null.
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.mToolbar = null;
    target.refreshLayout = null;
    target.mRyBusiness = null;
    target.editTextBodyLl = null;
    target.mRlBodyLayout = null;
    target.mIvIPublish = null;
    target.mIvBackground = null;
    target.mIvIBack = null;
    target.mIvMask = null;
    target.circleEt = null;
    target.sendIv = null;
    target.mIvHead = null;
    target.mTvHeadName = null;
    target.mTvSignature = null;
    target.mTvTitle = null;
    target.mTvV = null;
    target.mTvHeadZan = null;
    target.mTvHeadCai = null;
    target.mTvP = null;
    target.mLlVp1 = null;
    target.mTvSetBgTip = null;

    // Listeners are removed before the saved references are dropped. Each anonymous listener holds
    // the target, so leaving it on the view would keep the activity reachable from that view.
    viewIvItemBusinessCircleHeadBack.setOnClickListener(null);
    viewIvItemBusinessCircleHeadBack = null;
    viewIvItemBusinessCircleHeadPublish.setOnClickListener(null);
    viewIvItemBusinessCircleHeadPublish = null;
    viewSendIv.setOnClickListener(null);
    viewSendIv = null;
    viewIvItemBusinessCircleHeadBackground.setOnClickListener(null);
    viewIvItemBusinessCircleHeadBackground = null;
    viewIvItemBusinessCircleHeadPhoto.setOnClickListener(null);
    viewIvItemBusinessCircleHeadPhoto = null;
    viewTvItemBusinessCircleHeadV.setOnClickListener(null);
    viewTvItemBusinessCircleHeadV = null;
    viewTvItemBusinessCircleHeadP.setOnClickListener(null);
    viewTvItemBusinessCircleHeadP = null;
  }
}
