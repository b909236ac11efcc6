/*
 * Connects TransactionRecordActivity to its layout. The constructor finds the back ImageView and
 * the RecyclerView by id, stores them in the activity's fields and makes the back view call
 * onViewClicked, and unbind reverses all of this.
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

public class TransactionRecordActivity_ViewBinding implements Unbinder {
  private TransactionRecordActivity target;

  private View view7f0901c2;

  @UiThread
  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target) {
    // The window's decor view is used as the root, so the ids are searched for in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionRecordActivity_ViewBinding(final TransactionRecordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_transaction_record_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_activity_transaction_record_back, "field 'mIvBack'", ImageView.class);
    // The view is kept so that unbind can remove its click listener.
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRyRecord = Utils.findRequiredViewAsType(source, R.id.ry_activity_transaction_record, "field 'mRyRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionRecordActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRyRecord = null;

    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
  }
}
