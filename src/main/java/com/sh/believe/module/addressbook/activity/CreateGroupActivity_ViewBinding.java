/*
 * Wires CreateGroupActivity's views for ButterKnife. The constructor finds seven views in the
 * source tree, stores them in the activity's fields, and sets debouncing click listeners on the
 * back icon, the group head image and the confirm button, all calling onViewClicked with the
 * clicked view. unbind clears the fields, removes those listeners and can run only once.
 */
package com.sh.believe.module.addressbook.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewIvBack;

  private View viewQvGroupHead;

  private View viewBtnConfirm;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // Uses the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails at once, with the quoted field named in the
    // message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mEdtGroupName = Utils.findRequiredViewAsType(source, R.id.edt_group_name, "field 'mEdtGroupName'", EditText.class);
    target.mEdtGroupDescription = Utils.findRequiredViewAsType(source, R.id.edt_group_description, "field 'mEdtGroupDescription'", EditText.class);
    // Found untyped first, because the same view is needed both cast for the field and plain for
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clicks share one method, so onViewClicked must tell them apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qv_group_head, "field 'mQvGroupHead' and method 'onViewClicked'");
    target.mQvGroupHead = Utils.castView(view, R.id.qv_group_head, "field 'mQvGroupHead'", QMUIRadiusImageView.class);
    viewQvGroupHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEdtGroupName = null;
    target.mEdtGroupDescription = null;
    target.mQvGroupHead = null;
    target.mBtnConfirm = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewQvGroupHead.setOnClickListener(null);
    viewQvGroupHead = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
