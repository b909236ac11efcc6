/*
 * Binds views for `AggregationTypeActivity` in the ButterKnife style. It looks up views by id
 * under a source view, stores them in the activity's fields, and puts a debounced click listener
 * on the back view that calls `onViewClicked`. `unbind` clears those fields and removes the
 * listener. It can succeed only once per binding.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;

public class AggregationTypeActivity_ViewBinding implements Unbinder {
  private AggregationTypeActivity target;

  private View ivBackView;

  @UiThread
  public AggregationTypeActivity_ViewBinding(AggregationTypeActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AggregationTypeActivity_ViewBinding(final AggregationTypeActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so that `unbind` can detach the listener after the activity's fields are nulled.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AggregationTypeActivity target = this.target;
    // A second call to `unbind` reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
