/*
 * Connects an AboutActivity to its layout. The constructor finds each required view, assigns ten
 * of them to the activity's fields and sends clicks on seven of them to the activity's
 * onViewClicked. The activity's own window decor view serves as the search root unless another
 * root is given. unbind is allowed once; it nulls those fields and detaches the seven listeners.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are gone.
   */
  private AboutActivity target;

  /**
   * Each view reference like this one is kept only so unbind can remove its click listener.
   */
  private View ivBackView;

  private View tvRightView;

  private View rlFeaturesView;

  private View rlCheckUpdateView;

  private View rlTestWebPageView;

  private View qbUntiedView;

  private View rlLanguageView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the decor view, so the activity's content must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched once as a plain View, cast for the field, and the same view then
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both finds and casts, failing with the quoted field name if the view
    // is missing or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_features, "field 'rlFeatures' and method 'onViewClicked'");
    target.rlFeatures = Utils.castView(view, R.id.rl_features, "field 'rlFeatures'", RelativeLayout.class);
    rlFeaturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "field 'rlCheckUpdate' and method 'onViewClicked'");
    target.rlCheckUpdate = Utils.castView(view, R.id.rl_check_update, "field 'rlCheckUpdate'", RelativeLayout.class);
    rlCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_web_page, "field 'rlTestWebPage' and method 'onViewClicked'");
    target.rlTestWebPage = Utils.castView(view, R.id.rl_test_web_page, "field 'rlTestWebPage'", RelativeLayout.class);
    rlTestWebPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound to a field only and gets no click listener.
    target.tvChangeModeDown = Utils.findRequiredViewAsType(source, R.id.tv_about_us_change_mode_down, "field 'tvChangeModeDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qb_untied, "field 'mQbuntied' and method 'onViewClicked'");
    target.mQbuntied = Utils.castView(view, R.id.qb_untied, "field 'mQbuntied'", QMUIRoundButton.class);
    qbUntiedView = view;
    // Debouncing drops repeat clicks in quick succession, so one double tap does not start two
    // screens or two requests through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_language, "field 'mRlLanguage' and method 'onViewClicked'");
    target.mRlLanguage = Utils.castView(view, R.id.rl_language, "field 'mRlLanguage'", RelativeLayout.class);
    rlLanguageView = view;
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
    AboutActivity target = this.target;
    // A second unbind throws instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvVersion = null;
    target.rlFeatures = null;
    target.rlCheckUpdate = null;
    target.rlTestWebPage = null;
    target.tvChangeModeDown = null;
    target.mQbuntied = null;
    target.mRlLanguage = null;

    // The listeners are anonymous classes that capture the activity, so removing them breaks the
    // views' references back to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlFeaturesView.setOnClickListener(null);
    rlFeaturesView = null;
    rlCheckUpdateView.setOnClickListener(null);
    rlCheckUpdateView = null;
    rlTestWebPageView.setOnClickListener(null);
    rlTestWebPageView = null;
    qbUntiedView.setOnClickListener(null);
    qbUntiedView = null;
    rlLanguageView.setOnClickListener(null);
    rlLanguageView = null;
  }
}
