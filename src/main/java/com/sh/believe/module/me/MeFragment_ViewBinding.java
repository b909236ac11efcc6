/*
 * Wires a MeFragment to the views of its layout. The constructor looks up each required view under
 * a source root, stores six of them in the fragment's fields and routes clicks on the photo,
 * settings and code views to the fragment's single onViewClicked handler. unbind reverses this and
 * may run only once; afterwards the fragment fields are null and the three click listeners are
 * removed.
 */
package com.sh.believe.module.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MeFragment target;

  private View mIvPhotoView;

  /**
   * The settings and code views are bound for clicks only and have no fragment field, so these
   * references are what unbind uses to detach their listeners.
   */
  private View mIvSettingView;

  private View mIvCodeView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_fragment_me_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_fragment_me_photo, "field 'mIvPhoto'", QMUIRadiusImageView.class);
    mIvPhotoView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // calls onViewClicked once; the handler tells the views apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMeName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_name, "field 'mTvMeName'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_signature, "field 'mTvSignature'", TextView.class);
    target.mTvNodeCode = Utils.findRequiredViewAsType(source, R.id.tv_fragment_me_nodecode, "field 'mTvNodeCode'", TextView.class);
    target.mRytMe = Utils.findRequiredViewAsType(source, R.id.ry_fragment_me, "field 'mRytMe'", RecyclerView.class);
    target.mRvHead = Utils.findRequiredViewAsType(source, R.id.rvHead, "field 'mRvHead'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    mIvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "method 'onViewClicked'");
    mIvCodeView = view;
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
    MeFragment target = this.target;
    // A second call fails here rather than acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mTvMeName = null;
    target.mTvSignature = null;
    target.mTvNodeCode = null;
    target.mRytMe = null;
    target.mRvHead = null;

    // The listeners are anonymous classes that capture the fragment, so removing them stops the
    // views from referencing it.
    mIvPhotoView.setOnClickListener(null);
    mIvPhotoView = null;
    mIvSettingView.setOnClickListener(null);
    mIvSettingView = null;
    mIvCodeView.setOnClickListener(null);
    mIvCodeView = null;
  }
}
