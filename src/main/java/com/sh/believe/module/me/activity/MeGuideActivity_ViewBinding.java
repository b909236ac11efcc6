/*
 * Binds MeGuideActivity's GuideView field and routes clicks on tv_know to its no-argument onClick.
 * unbind reverses both and throws if called a second time.
 */
package com.sh.believe.module.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;
import com.sh.believe.view.GuideView;

public class MeGuideActivity_ViewBinding implements Unbinder {
  private MeGuideActivity target;

  /**
   * The clicked view is kept only so unbind can remove its listener, since the activity has no
   * field for it.
   */
  private View tvKnowView;

  @UiThread
  public MeGuideActivity_ViewBinding(MeGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeGuideActivity_ViewBinding(final MeGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tipView, "field 'mTipView'", GuideView.class);
    // The description names only the method, because this view is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
    tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;

    // Detaching the listener releases the captured activity from the view.
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
