/*
 * Links the eight view fields of AuthenticationInfoActivity to views in its layout; this binding
 * assigns fields only and attaches no click listeners. The one-argument constructor searches the
 * activity's decor view, and the two-argument form searches a given root. unbind nulls every field
 * so the activity no longer points at those views, and it throws if called a second time.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.sh.believe.R;

public class AuthenticationInfoActivity_ViewBinding implements Unbinder {
  private AuthenticationInfoActivity target;

  @UiThread
  public AuthenticationInfoActivity_ViewBinding(AuthenticationInfoActivity target) {
    // The whole window is searched, so the layout must already be inflated, because every lookup
    // below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationInfoActivity_ViewBinding(AuthenticationInfoActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the quoted field name, so
    // layout ids and field types must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCertificateName = Utils.findRequiredViewAsType(source, R.id.tv_certificateName, "field 'tvCertificateName'", TextView.class);
    target.tvCertificateType = Utils.findRequiredViewAsType(source, R.id.tv_certificateType, "field 'tvCertificateType'", TextView.class);
    target.tvCertificateNumberType = Utils.findRequiredViewAsType(source, R.id.tv_certificateNumberType, "field 'tvCertificateNumberType'", TextView.class);
    target.tvCertificateNumber = Utils.findRequiredViewAsType(source, R.id.tv_certificateNumber, "field 'tvCertificateNumber'", TextView.class);
    target.tvCertificatePhoto = Utils.findRequiredViewAsType(source, R.id.tv_certificatePhoto, "field 'tvCertificatePhoto'", TextView.class);
    target.tvCertificateAudit = Utils.findRequiredViewAsType(source, R.id.tv_certificateAudit, "field 'tvCertificateAudit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationInfoActivity target = this.target;
    // The first unbind clears target, so a repeat call throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so code that runs later and touches these views
    // would see null.
    target.titleBar = null;
    target.tvType = null;
    target.tvCertificateName = null;
    target.tvCertificateType = null;
    target.tvCertificateNumberType = null;
    target.tvCertificateNumber = null;
    target.tvCertificatePhoto = null;
    target.tvCertificateAudit = null;
  }
}
