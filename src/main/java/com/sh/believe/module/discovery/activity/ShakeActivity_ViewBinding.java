/*
 * Injects ShakeActivity's bound view fields by id, links userLayout's click to onViewClicked, and
 * undoes both in unbind. The one-argument constructor searches the window's decor view. Each
 * lookup throws if its view is missing or has the wrong type, so a layout that drops an id fails
 * at bind time rather than later. The clicked view is the only view kept in this object, because
 * unbind must reach it to remove the listener.
 */
package com.sh.believe.module.discovery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.sh.believe.R;

public class ShakeActivity_ViewBinding implements Unbinder {
  private ShakeActivity target;

  /**
   * Held only so unbind can detach the click listener from userLayout.
   */
  private View viewUserLayout;

  @UiThread
  public ShakeActivity_ViewBinding(ShakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShakeActivity_ViewBinding(final ShakeActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mainShakeTop = Utils.findRequiredViewAsType(source, R.id.main_shake_top, "field 'mainShakeTop'", ImageView.class);
    target.mainShakeBottom = Utils.findRequiredViewAsType(source, R.id.main_shake_bottom, "field 'mainShakeBottom'", ImageView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.main_linear_bottom, "field 'mBottomLayout'", LinearLayout.class);
    target.myUserHeadIv = Utils.findRequiredViewAsType(source, R.id.myUserHeadIv, "field 'myUserHeadIv'", QMUIRadiusImageView.class);
    target.mainLinearTop = Utils.findRequiredViewAsType(source, R.id.main_linear_top, "field 'mainLinearTop'", LinearLayout.class);
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.userHeadIv, "field 'userHeadIv'", QMUIRadiusImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distanceTv, "field 'distanceTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    // userLayout is looked up once as a plain View and then cast, so the same instance serves as
    // both the field and the click source; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.userLayout, "field 'userLayout' and method 'onViewClicked'");
    target.userLayout = Utils.castView(view, R.id.userLayout, "field 'userLayout'", RelativeLayout.class);
    viewUserLayout = view;
    // DebouncingOnClickListener filters rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'mLlLoadingView'", LinearLayout.class);
    target.mQMUILoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mQMUILoadingView'", QMUILoadingView.class);
    target.mTvFindFriend = Utils.findRequiredViewAsType(source, R.id.tv_shark_find_friend, "field 'mTvFindFriend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakeActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mainShakeTop = null;
    target.mainShakeBottom = null;
    target.mBottomLayout = null;
    target.myUserHeadIv = null;
    target.mainLinearTop = null;
    target.userHeadIv = null;
    target.nickNameTv = null;
    target.distanceTv = null;
    target.contentLayout = null;
    target.userLayout = null;
    target.mLlLoadingView = null;
    target.mQMUILoadingView = null;
    target.mTvFindFriend = null;

    // The anonymous listener captures target, so removing it releases that reference.
    viewUserLayout.setOnClickListener(null);
    viewUserLayout = null;
  }
}
