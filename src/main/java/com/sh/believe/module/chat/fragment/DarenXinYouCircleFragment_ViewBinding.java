/*
 * Connects four views of a fragment layout to fields of DarenXinYouCircleFragment with
 * ButterKnife. The constructor looks each view up by id in source and checks its type, and unbind
 * later sets the same four fields back to null.
 */
package com.sh.believe.module.chat.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sh.believe.R;

public class DarenXinYouCircleFragment_ViewBinding implements Unbinder {
  private DarenXinYouCircleFragment target;

  @UiThread
  public DarenXinYouCircleFragment_ViewBinding(final DarenXinYouCircleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout and the field types must match.
    target.mRyDarenCircle = Utils.findRequiredViewAsType(source, R.id.ry_daren_circle, "field 'mRyDarenCircle'", RecyclerView.class);
    target.editTextBodyLl = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'editTextBodyLl'", LinearLayout.class);
    target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", EditText.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.sendIv, "field 'sendIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarenXinYouCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any second unbind call throws at the check above.
    this.target = null;

    target.mRyDarenCircle = null;
    target.editTextBodyLl = null;
    target.circleEt = null;
    target.sendIv = null;
  }
}
