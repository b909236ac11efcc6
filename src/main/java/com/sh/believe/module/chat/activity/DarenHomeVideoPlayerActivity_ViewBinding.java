/*
 * Fills the three view fields of DarenHomeVideoPlayerActivity from a root view and clears them
 * again. It adds no listeners, since the activity sets its own in initData. Each lookup throws if
 * its id is missing or has the wrong type, and unbind may run only once.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sh.believe.R;
import com.sh.believe.view.DarenHomeVideoPlayView;

public class DarenHomeVideoPlayerActivity_ViewBinding implements Unbinder {
  private DarenHomeVideoPlayerActivity target;

  @UiThread
  public DarenHomeVideoPlayerActivity_ViewBinding(DarenHomeVideoPlayerActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarenHomeVideoPlayerActivity_ViewBinding(DarenHomeVideoPlayerActivity target, View source) {
    this.target = target;

    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_video_share, "field 'mImageShare'", ImageView.class);
    target.mImageZan = Utils.findRequiredViewAsType(source, R.id.image_video_zan, "field 'mImageZan'", ImageView.class);
    target.mDarenHomeVideoPlayView = Utils.findRequiredViewAsType(source, R.id.daren_home_video_play_view, "field 'mDarenHomeVideoPlayView'", DarenHomeVideoPlayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarenHomeVideoPlayerActivity target = this.target;
    // A second unbind fails fast instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageShare = null;
    target.mImageZan = null;
    target.mDarenHomeVideoPlayView = null;
  }
}
