/*
 * Butter Knife binder that finds each view by id in the source view, which is the window's decor
 * view when only the activity is passed, and assigns it to the activity's package-visible fields.
 * The five views that accept clicks get a debouncing listener that forwards to onViewClicked.
 * Those views are also kept here so that unbind can remove their listeners after clearing the
 * activity's fields.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;

public class ReceivingMagnificationActivity_ViewBinding implements Unbinder {
  private ReceivingMagnificationActivity target;

  /**
   * Held only so that unbind can detach this view's listener after target has been cleared.
   */
  private View mBackView;

  private View mMinusView;

  private View mPlusView;

  private View mNumberBgView;

  private View mSaveView;

  @UiThread
  public ReceivingMagnificationActivity_ViewBinding(ReceivingMagnificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivingMagnificationActivity_ViewBinding(final ReceivingMagnificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mBackView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset has run on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the right-hand text are bound without any click handler.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_magnification_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_magnification_minus, "field 'mIvMinus'", ImageView.class);
    mMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_magnification_plus, "field 'mIvPlus' and method 'onViewClicked'");
    target.mIvPlus = Utils.castView(view, R.id.iv_magnification_plus, "field 'mIvPlus'", ImageView.class);
    mPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtMagnification = Utils.findRequiredViewAsType(source, R.id.edt_magnification, "field 'mEdtMagnification'", EditText.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // This view gets a listener too, although onViewClicked does nothing in its case.
    view = Utils.findRequiredView(source, R.id.iv_number_bg, "field 'mIvNumberBg' and method 'onViewClicked'");
    target.mIvNumberBg = Utils.castView(view, R.id.iv_number_bg, "field 'mIvNumberBg'", ImageView.class);
    mNumberBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_save, "field 'mQbSave' and method 'onViewClicked'");
    target.mQbSave = Utils.castView(view, R.id.qb_save, "field 'mQbSave'", QMUIRoundButton.class);
    mSaveView = view;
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
    ReceivingMagnificationActivity target = this.target;
    // Because target was cleared by the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvMinus = null;
    target.mIvPlus = null;
    target.mEdtMagnification = null;
    target.mTvTip = null;
    target.mIvNumberBg = null;
    target.mQbSave = null;

    // Removing the listeners stops the forwarding listeners from being called after unbind.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mMinusView.setOnClickListener(null);
    mMinusView = null;
    mPlusView.setOnClickListener(null);
    mPlusView = null;
    mNumberBgView.setOnClickListener(null);
    mNumberBgView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
