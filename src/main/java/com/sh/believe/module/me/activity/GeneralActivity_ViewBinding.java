/*
 * Wires GeneralActivity's view fields to its layout. The constructor looks up each view by id and
 * stores it on the activity. For six of the views (four switches and two text rows) it also
 * attaches a click listener that forwards the tap to target.onClick. Those six views are kept in
 * private fields so unbind can detach their listeners. unbind may run only once; it clears the
 * activity's fields and the listeners and throws if the bindings were already cleared.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.sh.believe.R;

public class GeneralActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private GeneralActivity target;

  /**
   * This field and the five like it below are held only so unbind can remove their click
   * listeners.
   */
  private View scPayRemindView;

  private View scSendMessageVView;

  private View tvRateView;

  private View tvCacheView;

  private View scKnowledgeBaseDesView;

  private View scDownloadEmoDesView;

  @UiThread
  public GeneralActivity_ViewBinding(GeneralActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralActivity_ViewBinding(final GeneralActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, each required lookup throws an exception
    // naming the field instead of leaving it null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvBelieveFriends = Utils.findRequiredViewAsType(source, R.id.tv_believeFriends, "field 'tvBelieveFriends'", TextView.class);
    target.tvBelieveFriendsDes = Utils.findRequiredViewAsType(source, R.id.tv_believeFriendsDes, "field 'tvBelieveFriendsDes'", TextView.class);
    // Found once as a plain View so the same instance can be cast for the field, saved for unbind,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.sc_payRemind, "field 'scPayRemind' and method 'onClick'");
    target.scPayRemind = Utils.castView(view, R.id.sc_payRemind, "field 'scPayRemind'", SwitchCompat.class);
    scPayRemindView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // reaches onClick once. The tapped view is passed on so onClick can tell the six views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sendV = Utils.findRequiredViewAsType(source, R.id.sendV, "field 'sendV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sc_sendMessageV, "field 'scSendMessageV' and method 'onClick'");
    target.scSendMessageV = Utils.castView(view, R.id.sc_sendMessageV, "field 'scSendMessageV'", SwitchCompat.class);
    scSendMessageVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate, "field 'tvRate' and method 'onClick'");
    target.tvRate = Utils.castView(view, R.id.tv_rate, "field 'tvRate'", TextView.class);
    tvRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'onClick'");
    target.tvCache = Utils.castView(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
    tvCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvknowledgeBase = Utils.findRequiredViewAsType(source, R.id.knowledgeBase, "field 'tvknowledgeBase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sc_knowledgeBaseDes, "field 'scKnowledgeBaseDes' and method 'onClick'");
    target.scKnowledgeBaseDes = Utils.castView(view, R.id.sc_knowledgeBaseDes, "field 'scKnowledgeBaseDes'", SwitchCompat.class);
    scKnowledgeBaseDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_downloadEmoDes, "field 'scDownloadEmoDes' and method 'onClick'");
    target.scDownloadEmoDes = Utils.castView(view, R.id.sc_downloadEmoDes, "field 'scDownloadEmoDes'", SwitchCompat.class);
    scDownloadEmoDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralActivity target = this.target;
    // A second call finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBelieveFriends = null;
    target.tvBelieveFriendsDes = null;
    target.scPayRemind = null;
    target.sendV = null;
    target.scSendMessageV = null;
    target.tvRate = null;
    target.tvCache = null;
    target.tvknowledgeBase = null;
    target.scKnowledgeBaseDes = null;
    target.scDownloadEmoDes = null;

    // Removing the listeners means the views no longer hold anonymous classes that reference the
    // activity.
    scPayRemindView.setOnClickListener(null);
    scPayRemindView = null;
    scSendMessageVView.setOnClickListener(null);
    scSendMessageVView = null;
    tvRateView.setOnClickListener(null);
    tvRateView = null;
    tvCacheView.setOnClickListener(null);
    tvCacheView = null;
    scKnowledgeBaseDesView.setOnClickListener(null);
    scKnowledgeBaseDesView = null;
    scDownloadEmoDesView.setOnClickListener(null);
    scDownloadEmoDesView = null;
  }
}
