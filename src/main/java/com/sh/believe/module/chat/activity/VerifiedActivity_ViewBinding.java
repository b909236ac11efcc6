/*
 * Binds the verification screen's views into VerifiedActivity's fields. It sends clicks on the two
 * card frames, the submit text and the PCN link to that activity's onViewClicked. The constructor
 * does all binding once, against a root view. unbind nulls the twelve fields and detaches the four
 * listeners, and may be called only once.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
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

/**
 * 实名认证
 **/

public class VerifiedActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and nulled there, which is how a repeated unbind call is detected.
   */
  private VerifiedActivity target;

  /**
   * One reference per clicked view, including the PCN link, which has no field in the activity;
   * unbind needs each one to detach its listener.
   */
  private View view2131296547;
  private View view2131296546;
  private View view2131297067;
  private View view2131297516;

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mIvCardFront = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'mIvCardFront'", ImageView.class);
    // A missing view stops binding with an exception that quotes this description, naming both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.fr_card_front, "field 'mFrCardFront' and method 'onViewClicked'");
    target.mFrCardFront = Utils.castView(view, R.id.fr_card_front, "field 'mFrCardFront'", FrameLayout.class);
    view2131296547 = view;
    // The debouncing listener ignores clicks that come in quick succession. Every clickable view
    // here forwards to the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCardObverse = Utils.findRequiredViewAsType(source, R.id.iv_card_obverse, "field 'mIvCardObverse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fr_card_obverse, "field 'mFrCardObverse' and method 'onViewClicked'");
    target.mFrCardObverse = Utils.castView(view, R.id.fr_card_obverse, "field 'mFrCardObverse'", FrameLayout.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInputName = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'mTvInputName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'mTvInputNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qb_submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.qb_submit, "field 'mSubmit'", TextView.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.ivReverse = Utils.findRequiredViewAsType(source, R.id.iv_reverse, "field 'ivReverse'", ImageView.class);
    // Only a listener is needed here: the activity has no field for this view, so it is looked up
    // but never cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_bindPcnVerify, "method 'onViewClicked'");
    view2131297516 = view;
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
    VerifiedActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvCardFront = null;
    target.mFrCardFront = null;
    target.mIvCardObverse = null;
    target.mFrCardObverse = null;
    target.mTvName = null;
    target.mTvInputName = null;
    target.mTvNumber = null;
    target.mTvInputNumber = null;
    target.mSubmit = null;
    target.ivFront = null;
    target.ivReverse = null;

    // Detaching the listeners releases the captured activity, so the views no longer keep it
    // reachable.
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
  }
}
