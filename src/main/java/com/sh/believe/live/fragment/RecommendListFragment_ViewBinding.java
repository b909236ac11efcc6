/*
 * Connects RecommendListFragment's three view fields to views found by id in its inflated layout,
 * and nulls them on unbind. The fields stay null until the constructor runs, and unbind can be
 * called only once.
 */
package com.sh.believe.live.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.believe.R;

public class RecommendListFragment_ViewBinding implements Unbinder {
  private RecommendListFragment target;

  @UiThread
  public RecommendListFragment_ViewBinding(RecommendListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has a different type.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.rv_live_room = Utils.findRequiredViewAsType(source, R.id.rv_live_room, "field 'rv_live_room'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListFragment target = this.target;
    // Clearing target first makes any repeated unbind throw rather than silently succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mLlEmpty = null;
    target.rv_live_room = null;
  }
}
