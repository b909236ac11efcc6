/*
 * Injects the top bar and the list view into PeopleNearbyActivity's fields by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws if a view is missing or of the wrong type.
 */
package com.sh.believe.module.discovery.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.sh.believe.R;

public class PeopleNearbyActivity_ViewBinding implements Unbinder {
  private PeopleNearbyActivity target;

  @UiThread
  public PeopleNearbyActivity_ViewBinding(PeopleNearbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleNearbyActivity_ViewBinding(PeopleNearbyActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.ryFragmentPeopleNearby = Utils.findRequiredViewAsType(source, R.id.ry_fragment_people_nearby, "field 'ryFragmentPeopleNearby'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleNearbyActivity target = this.target;
    // A second unbind finds target null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.ryFragmentPeopleNearby = null;
  }
}
