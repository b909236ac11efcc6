/*
 * Connects the views of MyQrCodeActivity to its fields and sends clicks on the back icon and the
 * save button to onViewClicked. Each lookup requires the id to exist under the source view with
 * the declared type. The one-argument constructor uses the window's decor view as that source.
 * unbind nulls every bound field, detaches both click listeners, and throws if called a second
 * time.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  /**
   * Holds the back icon so unbind can detach its listener; the next field does the same for the
   * save button.
   */
  private View view7f0901cb;

  private View view7f090326;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901cb = view;
    // Debounced so a quick double tap counts as one click and does not, for example, start two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivMyQrCode = Utils.findRequiredViewAsType(source, R.id.iv_my_qr_code, "field 'ivMyQrCode'", ImageView.class);
    target.rlQrCodeContainer = Utils.findRequiredViewAsType(source, R.id.rl_qr_code_container, "field 'rlQrCodeContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.qb_save_img, "field 'qbSaveImg' and method 'onViewClicked'");
    target.qbSaveImg = Utils.castView(view, R.id.qb_save_img, "field 'qbSaveImg'", QMUIRoundButton.class);
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // Checking and then clearing target makes unbind a one-time call; the fields are nulled only
    // after this guard passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.ivMyQrCode = null;
    target.rlQrCodeContainer = null;
    target.qbSaveImg = null;

    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
  }
}
