/*
 * Binds views for `DarenAllCategoriesActivity` in the ButterKnife style. It assigns the title bar
 * and the category `RecyclerView` from a source view into the activity's fields, and clears both
 * fields on `unbind`. No click listeners are attached here, because the activity handles clicks
 * itself.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.sh.believe.R;

public class DarenAllCategoriesActivity_ViewBinding implements Unbinder {
  private DarenAllCategoriesActivity target;

  @UiThread
  public DarenAllCategoriesActivity_ViewBinding(DarenAllCategoriesActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarenAllCategoriesActivity_ViewBinding(DarenAllCategoriesActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a `TitleBar`.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRyAllCategories = Utils.findRequiredViewAsType(source, R.id.ry_all_categories, "field 'mRyAllCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarenAllCategoriesActivity target = this.target;
    // Allows only one `unbind`; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRyAllCategories = null;
  }
}
