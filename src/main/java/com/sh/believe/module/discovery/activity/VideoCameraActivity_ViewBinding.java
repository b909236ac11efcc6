/*
 * Looks up the JCameraView with id jcameraview under the given root and stores it in
 * VideoCameraActivity's mJCameraView. unbind clears that field and the stored activity, and throws
 * if it is called twice.
 */
package com.sh.believe.module.discovery.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.sh.believe.R;

public class VideoCameraActivity_ViewBinding implements Unbinder {
  private VideoCameraActivity target;

  @UiThread
  public VideoCameraActivity_ViewBinding(VideoCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCameraActivity_ViewBinding(VideoCameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type.
    target.mJCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'mJCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJCameraView = null;
  }
}
