/*
 * Binds the views of a DarenHomeActivity layout into the activity's fields and sends clicks on
 * nine of those views to the activity's single onViewClicked handler. The constructor looks up
 * each view by id under a root view and casts it to the field's type. For each clickable view it
 * also keeps a private reference, so unbind can detach the listener later. unbind may run only
 * once after construction: it nulls the activity's fields, clears every stored listener and drops
 * the target, and a second call throws.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;

public class DarenHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private DarenHomeActivity target;

  /**
   * Views that got a click listener are kept in these fields, apart from the target's fields,
   * because call_phone_button and share_name_button have no target field and unbind still needs
   * them to remove their listeners.
   */
  private View qvDarenHeadView;

  private View qbTopPrivateView;

  private View ivBackView;

  private View tvTabPrivateView;

  private View stretchButtonView;

  private View browsePeopleZanView;

  private View chatView;

  private View callPhoneButtonView;

  private View shareNameButtonView;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's whole window hierarchy.
   */
  @UiThread
  public DarenHomeActivity_ViewBinding(DarenHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarenHomeActivity_ViewBinding(final DarenHomeActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so the same object can be cast into the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.qv_daren_head, "field 'mQvDarenHead' and method 'onViewClicked'");
    target.mQvDarenHead = Utils.castView(view, R.id.qv_daren_head, "field 'mQvDarenHead'", QMUIRadiusImageView.class);
    qvDarenHeadView = view;
    // The debouncing listener ignores further clicks posted before the main thread re-enables
    // clicking, so a burst of taps reaches onViewClicked once; the activity tells the views apart
    // by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDarenRate = Utils.findRequiredViewAsType(source, R.id.tv_daren_rate, "field 'mTvDarenRate'", TextView.class);
    target.mTvNameAndSign = Utils.findRequiredViewAsType(source, R.id.tv_name_and_sign, "field 'mTvNameAndSign'", TextView.class);
    target.mTvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'mTvCareer'", TextView.class);
    // Bound as a plain View with no cast, so any widget type under this id fits.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qb_top_private, "field 'mQbTopPrivate' and method 'onViewClicked'");
    target.mQbTopPrivate = Utils.castView(view, R.id.qb_top_private, "field 'mQbTopPrivate'", QMUIRoundButton.class);
    qbTopPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'mCollapsing'", CollapsingToolbarLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_private, "field 'mTvTabPrivate' and method 'onViewClicked'");
    target.mTvTabPrivate = Utils.castView(view, R.id.tv_tab_private, "field 'mTvTabPrivate'", TextView.class);
    tvTabPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    // The field is cast as a RecyclerView whatever its name suggests; any other widget under this
    // id makes castView throw.
    target.mExpandtextview = Utils.findRequiredViewAsType(source, R.id.expandtextview, "field 'mExpandtextview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stretch_button, "field 'mStretchButton' and method 'onViewClicked'");
    target.mStretchButton = Utils.castView(view, R.id.stretch_button, "field 'mStretchButton'", TextView.class);
    stretchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mXiangXinNum = Utils.findRequiredViewAsType(source, R.id.xiangxin_num, "field 'mXiangXinNum'", TextView.class);
    target.mBrowseePeople = Utils.findRequiredViewAsType(source, R.id.recyclerView_browse_people, "field 'mBrowseePeople'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_browse_people_zan, "field 'mBrowsePeopleZan' and method 'onViewClicked'");
    target.mBrowsePeopleZan = Utils.castView(view, R.id.iv_browse_people_zan, "field 'mBrowsePeopleZan'", ImageView.class);
    browsePeopleZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPeopleZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_people_num, "field 'mPeopleZanNum'", TextView.class);
    target.mBrowserPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_browser_people_num, "field 'mBrowserPeopleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xiangxin_private_button, "field 'mChat' and method 'onViewClicked'");
    target.mChat = Utils.castView(view, R.id.xiangxin_private_button, "field 'mChat'", TextView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two ids bind only a listener and no field, so the description names just the method
    // and the view lives only in the private reference.
    view = Utils.findRequiredView(source, R.id.call_phone_button, "method 'onViewClicked'");
    callPhoneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_name_button, "method 'onViewClicked'");
    shareNameButtonView = view;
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
    // Copied to a local before this.target is cleared, so the activity's fields can still be
    // nulled afterwards.
    DarenHomeActivity target = this.target;
    // A second unbind fails fast instead of touching state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQvDarenHead = null;
    target.mTvDarenRate = null;
    target.mTvNameAndSign = null;
    target.mTvCareer = null;
    target.mView = null;
    target.mTvCompanyName = null;
    target.mQbTopPrivate = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mCollapsing = null;
    target.mAppbar = null;
    target.mTab = null;
    target.mTvTabPrivate = null;
    target.mVp = null;
    target.mLlTab = null;
    target.mExpandtextview = null;
    target.mStretchButton = null;
    target.mPhoneNum = null;
    target.mXiangXinNum = null;
    target.mBrowseePeople = null;
    target.mBrowsePeopleZan = null;
    target.mPeopleZanNum = null;
    target.mBrowserPeopleNum = null;
    target.mChat = null;

    // Listeners are removed as well as references dropped. Each anonymous listener holds the
    // activity, so a view that outlives the binding would otherwise keep the activity reachable.
    qvDarenHeadView.setOnClickListener(null);
    qvDarenHeadView = null;
    qbTopPrivateView.setOnClickListener(null);
    qbTopPrivateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTabPrivateView.setOnClickListener(null);
    tvTabPrivateView = null;
    stretchButtonView.setOnClickListener(null);
    stretchButtonView = null;
    browsePeopleZanView.setOnClickListener(null);
    browsePeopleZanView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    callPhoneButtonView.setOnClickListener(null);
    callPhoneButtonView = null;
    shareNameButtonView.setOnClickListener(null);
    shareNameButtonView = null;
  }
}
