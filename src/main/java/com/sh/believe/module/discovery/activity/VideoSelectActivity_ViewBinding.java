/*
 * Connects VideoSelectActivity's annotated fields and click method to its layout. The constructor
 * finds the back ImageView and the RecyclerView under the source view, stores them in the target's
 * fields, and routes back-icon clicks through a debouncing listener to onViewClicked. unbind
 * reverses all of this and may run only once.
 */
package com.sh.believe.module.discovery.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;

public class VideoSelectActivity_ViewBinding implements Unbinder {
  private VideoSelectActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back icon.
   */
  private View view7f0901ba;

  @UiThread
  public VideoSelectActivity_ViewBinding(VideoSelectActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSelectActivity_ViewBinding(final VideoSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_business_release_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_activity_business_release_back, "field 'mIvBack'", ImageView.class);
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRySelectVideo = Utils.findRequiredViewAsType(source, R.id.ry_activity_video_select_video, "field 'mRySelectVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSelectActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRySelectVideo = null;

    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
  }
}
