/*
 * Looks up the required recycler and refresh layout in DarenKnowledgeBaseFragment's root view and
 * assigns them to its fields. unbind sets them back to null and throws if it is called twice.
 */
package com.sh.believe.module.chat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.believe.R;

public class DarenKnowledgeBaseFragment_ViewBinding implements Unbinder {
  private DarenKnowledgeBaseFragment target;

  @UiThread
  public DarenKnowledgeBaseFragment_ViewBinding(DarenKnowledgeBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the named type.
    target.mDarenHomeKnowledgeBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.daren_knowledge_base_recycler_view, "field 'mDarenHomeKnowledgeBaseRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.daren_knowledge_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarenKnowledgeBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after unbind.
    target.mDarenHomeKnowledgeBaseRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
