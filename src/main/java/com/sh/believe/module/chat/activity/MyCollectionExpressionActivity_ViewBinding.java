/*
 * Binds MyCollectionExpressionActivity's eight view fields under a layout root and later releases
 * them. Three views get debounced click listeners: the back button, the select-all row and the
 * delete text. Each listener passes the clicked view to onViewClicked(View), which tells them
 * apart by id. The one-argument constructor uses the window's decor view as the root. unbind()
 * nulls every field and detaches the three listeners; a second call throws.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;

public class MyCollectionExpressionActivity_ViewBinding implements Unbinder {
  private MyCollectionExpressionActivity target;

  /**
   * The three view fields here hold the clickable views only so unbind() can remove their
   * listeners; the other bound views need no such handle.
   */
  private View view2131296715;

  private View view2131296876;

  private View view2131297771;

  @UiThread
  public MyCollectionExpressionActivity_ViewBinding(MyCollectionExpressionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionExpressionActivity_ViewBinding(final MyCollectionExpressionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // layout lacking any of these views breaks at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single handler switch on the view id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRyCollectionEmo = Utils.findRequiredViewAsType(source, R.id.ry_collection_emo, "field 'mRyCollectionEmo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect_all_select, "field 'mLlCollectAllSelect' and method 'onViewClicked'");
    target.mLlCollectAllSelect = Utils.castView(view, R.id.ll_collect_all_select, "field 'mLlCollectAllSelect'", LinearLayout.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect_delete, "field 'mTvCollectDelete' and method 'onViewClicked'");
    target.mTvCollectDelete = Utils.castView(view, R.id.tv_collect_delete, "field 'mTvCollectDelete'", TextView.class);
    view2131297771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mIvAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'mIvAllSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionExpressionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind() hits the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRyCollectionEmo = null;
    target.mLlCollectAllSelect = null;
    target.mTvCollectDelete = null;
    target.mRlBottom = null;
    target.mIvAllSelect = null;

    // Removing the listeners stops these views from holding references back to the activity
    // through the anonymous listeners.
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131297771.setOnClickListener(null);
    view2131297771 = null;
  }
}
