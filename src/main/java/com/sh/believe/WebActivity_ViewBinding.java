/*
 * Wires WebActivity's title bar, progress bar, WebView and menu views into its fields, and sends
 * clicks on back, close, more and both parts of the custom JS control to onViewClicked. The
 * activity therefore tells the five clickable views apart by id in one handler. References to
 * those five views are kept here only so unbind can detach their listeners after setting the
 * activity's fields to null.
 */
package com.sh.believe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;
import com.tencent.smtt.sdk.WebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Private copies of the five clickable views; unbind needs them because it clears the activity's
   * own fields first.
   */
  private View viewIvBack;

  private View viewIvActivityWebClose;

  private View viewIvActivityWebMore;

  private View viewIvJsDefinition;

  private View viewTvJsDefinition;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or has a different type; mView only needs to be
    // some View.
    target.mLlJsdefinition = Utils.findRequiredViewAsType(source, R.id.ll_js_definition, "field 'mLlJsdefinition'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_web_title, "field 'mTitle'", TextView.class);
    target.mLlRightNav = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRightNav'", LinearLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", View.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_web_pb, "field 'mProgressBar'", ProgressBar.class);
    // The expected class is the Tencent smtt WebView, so the layout's webview element must be that
    // type and not the platform WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    // Each clickable view is looked up once and reused for the field, the stored reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Taps that repeat before the main thread re-enables clicks are dropped, so a very fast double
    // tap on back produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_web_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_activity_web_close, "field 'mIvClose'", ImageView.class);
    viewIvActivityWebClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_web_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_activity_web_more, "field 'mIvMore'", ImageView.class);
    viewIvActivityWebMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The JS control's icon and text both route to onViewClicked, so tapping either one enters the
    // same handler with a different view id.
    view = Utils.findRequiredView(source, R.id.iv_js_definition, "field 'mIvJsdefinition' and method 'onViewClicked'");
    target.mIvJsdefinition = Utils.castView(view, R.id.iv_js_definition, "field 'mIvJsdefinition'", ImageView.class);
    viewIvJsDefinition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_js_definition, "field 'mTvJsdefinition' and method 'onViewClicked'");
    target.mTvJsdefinition = Utils.castView(view, R.id.tv_js_definition, "field 'mTvJsdefinition'", TextView.class);
    viewTvJsDefinition = view;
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
    WebActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlJsdefinition = null;
    target.mTvJsdefinition = null;
    target.mIvJsdefinition = null;
    target.mIvBack = null;
    target.mTitle = null;
    target.mLlRightNav = null;
    target.mView = null;
    target.mProgressBar = null;
    target.webView = null;
    target.mRlTop = null;
    target.mIvMore = null;
    target.mIvClose = null;

    // Removing the listeners drops the anonymous classes' hold on the activity; these references
    // are non-null only between construction and the first unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvActivityWebClose.setOnClickListener(null);
    viewIvActivityWebClose = null;
    viewIvActivityWebMore.setOnClickListener(null);
    viewIvActivityWebMore = null;
    viewIvJsDefinition.setOnClickListener(null);
    viewIvJsDefinition = null;
    viewTvJsDefinition.setOnClickListener(null);
    viewTvJsDefinition = null;
  }
}
