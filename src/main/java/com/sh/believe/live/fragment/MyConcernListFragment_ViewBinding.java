/*
 * Connects MyConcernListFragment's four view fields to views looked up by id in its inflated
 * layout, and clears them again on unbind. The fields stay null until the constructor runs, and
 * unbind works only once per binding.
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

public class MyConcernListFragment_ViewBinding implements Unbinder {
  private MyConcernListFragment target;

  @UiThread
  public MyConcernListFragment_ViewBinding(MyConcernListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not of the requested type.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.rv_my_concern = Utils.findRequiredViewAsType(source, R.id.rv_my_concern, "field 'rv_my_concern'", RecyclerView.class);
    target.rv_recommend_anchor = Utils.findRequiredViewAsType(source, R.id.rv_recommend_anchor, "field 'rv_recommend_anchor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcernListFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding references to views of a destroyed
    // layout.
    target.mSwipeRefresh = null;
    target.mLlEmpty = null;
    target.rv_my_concern = null;
    target.rv_recommend_anchor = null;
  }
}
