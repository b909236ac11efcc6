/*
 * Finds FeedBackActivity's eight view fields inside a root view and connects the commit and close
 * views to the activity's onClick through debouncing listeners; the close view gets a listener but
 * no field. unbind clears the fields, detaches both listeners and may be called only once, because
 * the target reference is its bound flag.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.sh.believe.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which makes a second unbind call throw.
   */
  private FeedBackActivity target;

  /**
   * Kept only so that unbind can remove the listeners. The close view has no activity field
   * through which it could be reached.
   */
  private View commitClickView;

  private View closeClickView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvAddPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_addPhotoCount, "field 'tvAddPhotoCount'", TextView.class);
    View view;
    // The commit view is looked up once and serves as both the tvCommit field and a click target.
    // Both listeners call the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    // The close view is only a click target, so it is kept here but never stored in the activity.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etPhone = null;
    target.etDescription = null;
    target.rvPhoto = null;
    target.tvAddPhotoCount = null;
    target.tvCommit = null;
    target.clContent = null;
    target.llSuccess = null;

    // The listeners are removed through the kept references, because the activity's tvCommit field
    // is already null and the close view never had a field.
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
