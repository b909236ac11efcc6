/*
 * Binds DrivingLicenceAuthActivity's annotated view fields to views in its layout and routes
 * clicks on the two card frames and the submit button to onViewClicked. The one-argument
 * constructor looks views up in the activity window's decor view, while the two-argument
 * constructor does the actual binding. The three clickable views are kept so that unbind can
 * detach their listeners. unbind clears the target and every bound field, and it can run only
 * once.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.sh.believe.R;

public class DrivingLicenceAuthActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a second unbind throw.
   */
  private DrivingLicenceAuthActivity target;

  private View frCardFrontView;

  private View frCardObverseView;

  private View qbSubmitView;

  @UiThread
  public DrivingLicenceAuthActivity_ViewBinding(DrivingLicenceAuthActivity target) {
    // Lookups go through the whole window, so the layout must already be set; any missing required
    // view makes Utils throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivingLicenceAuthActivity_ViewBinding(final DrivingLicenceAuthActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mIvCardFront = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'mIvCardFront'", ImageView.class);
    // The same view is fetched once, then cast for the field and reused as the click source, so
    // field and listener refer to one object.
    view = Utils.findRequiredView(source, R.id.fr_card_front, "field 'mFrCardFront' and method 'onViewClicked'");
    target.mFrCardFront = Utils.castView(view, R.id.fr_card_front, "field 'mFrCardFront'", FrameLayout.class);
    // Kept only so unbind can remove the listener later.
    frCardFrontView = view;
    // The debouncing listener ignores further clicks until its posted reset runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCardObverse = Utils.findRequiredViewAsType(source, R.id.iv_card_obverse, "field 'mIvCardObverse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fr_card_obverse, "field 'mFrCardObverse' and method 'onViewClicked'");
    target.mFrCardObverse = Utils.castView(view, R.id.fr_card_obverse, "field 'mFrCardObverse'", FrameLayout.class);
    frCardObverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.etFileNo = Utils.findRequiredViewAsType(source, R.id.et_fileNo, "field 'etFileNo'", EditText.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.ivReverse = Utils.findRequiredViewAsType(source, R.id.iv_reverse, "field 'ivReverse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qb_submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.qb_submit, "field 'mSubmit'", TextView.class);
    qbSubmitView = view;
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
    DrivingLicenceAuthActivity target = this.target;
    // Reading and clearing target before anything else makes repeated unbinding fail fast instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvCardFront = null;
    target.mFrCardFront = null;
    target.mIvCardObverse = null;
    target.mFrCardObverse = null;
    target.mTvName = null;
    target.etFileNo = null;
    target.ivFront = null;
    target.ivReverse = null;
    target.mSubmit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target activity.
    frCardFrontView.setOnClickListener(null);
    frCardFrontView = null;
    frCardObverseView.setOnClickListener(null);
    frCardObverseView = null;
    qbSubmitView.setOnClickListener(null);
    qbSubmitView = null;
  }
}
