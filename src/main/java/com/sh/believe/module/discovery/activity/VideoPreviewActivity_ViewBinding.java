/*
 * Attaches VideoPreviewActivity to its layout. The constructor looks up the top bar, the back and
 * delete image views and the VideoPlayView by id and writes them into the activity's fields. The
 * back and delete views both forward clicks to onViewClicked, which tells them apart by view id.
 * unbind nulls the fields, removes both listeners and throws on a second call.
 */
package com.sh.believe.module.discovery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;
import com.sh.believe.view.VideoPlayView;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  private View view7f0901c3;

  private View view7f0905b7;

  @UiThread
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_activity_video_preview_top, "field 'mRlTop'", RelativeLayout.class);
    // findRequiredView fails with the quoted description when the id is not in the layout, so the
    // layout and the fields must keep the same ids.
    view = Utils.findRequiredView(source, R.id.iv_activity_video_preview_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_activity_video_preview_back, "field 'mIvBack'", ImageView.class);
    view7f0901c3 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_video_preview_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_activity_video_preview_delete, "field 'mTvDelete'", ImageView.class);
    view7f0905b7 = view;
    // Same forwarding as for the back view; passing p0 lets onViewClicked switch on the id of the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoPlayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTop = null;
    target.mIvBack = null;
    target.mTvDelete = null;
    target.video = null;

    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f0905b7.setOnClickListener(null);
    view7f0905b7 = null;
  }
}
