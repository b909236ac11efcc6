/*
 * Wires SplashActivity's views into its fields and routes clicks on the start button, the timer
 * button and the count text to onViewClicked, which tells them apart by view id. It keeps its own
 * references to the three clickable views so unbind can remove their listeners after clearing the
 * activity's fields.
 */
package com.sh.believe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Held only so unbind can detach the click listener; the other two view fields serve the same
   * purpose.
   */
  private View viewQbStartMain;

  private View viewQbTimer;

  private View viewTvCount;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks the ids up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view's class doesn't match, so the
    // layout must contain all nine views.
    target.mRlBottomBg = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bg, "field 'mRlBottomBg'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mVpSplashGuide = Utils.findRequiredViewAsType(source, R.id.vp_splash_guid, "field 'mVpSplashGuide'", ViewPager.class);
    target.mIvRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'mIvRedPoint'", ImageView.class);
    target.mLlPointGroup = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'mLlPointGroup'", LinearLayout.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    // Found as a plain View first, so the same instance serves the cast field, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.qb_start_main, "field 'mQbStartMain' and method 'onViewClicked'");
    target.mQbStartMain = Utils.castView(view, R.id.qb_start_main, "field 'mQbStartMain'", QMUIRoundButton.class);
    viewQbStartMain = view;
    // Taps that repeat before the main thread re-enables clicks are dropped, so a very fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_timer, "field 'mQbTimer' and method 'onViewClicked'");
    target.mQbTimer = Utils.castView(view, R.id.qb_timer, "field 'mQbTimer'", QMUIRoundButton.class);
    viewQbTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    viewTvCount = view;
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
    SplashActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBottomBg = null;
    target.mImageView = null;
    target.mVpSplashGuide = null;
    target.mIvRedPoint = null;
    target.mLlPointGroup = null;
    target.mQbStartMain = null;
    target.mRlContainer = null;
    target.mQbTimer = null;
    target.tvCount = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    viewQbStartMain.setOnClickListener(null);
    viewQbStartMain = null;
    viewQbTimer.setOnClickListener(null);
    viewQbTimer = null;
    viewTvCount.setOnClickListener(null);
    viewTvCount = null;
  }
}
