/*
 * Connects NotifySettingActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id and stores it in the activity's field. It gives the three
 * switches debounced click listeners that cast the clicked view to SwitchCompat and call onClick.
 * The clickable views are kept in fields so unbind can detach their listeners; unbind clears
 * everything and can run only once.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.sh.believe.R;

public class NotifySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NotifySettingActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View scChatMessageView;
  private View scSystemDynamicView;
  private View scShowDetailView;

  @UiThread
  public NotifySettingActivity_ViewBinding(NotifySettingActivity target) {
    // Binds against the window's decor view, so the whole inflated layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifySettingActivity_ViewBinding(final NotifySettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // A required lookup fails with the given description if the id is missing from the layout,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.sc_chatMessage, "field 'scChatMessage' and method 'onClick'");
    target.scChatMessage = Utils.castView(view, R.id.sc_chatMessage, "field 'scChatMessage'", SwitchCompat.class);
    scChatMessageView = view;
    // The debouncing listener drops a click that arrives while a previous click is still pending,
    // so one quick double tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The cast fails with a message naming onClick's first parameter if the clicked view is
        // not a SwitchCompat.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_systemDynamic, "field 'scSystemDynamic' and method 'onClick'");
    target.scSystemDynamic = Utils.castView(view, R.id.sc_systemDynamic, "field 'scSystemDynamic'", SwitchCompat.class);
    scSystemDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_showDetail, "field 'scShowDetail' and method 'onClick'");
    target.scShowDetail = Utils.castView(view, R.id.sc_showDetail, "field 'scShowDetail'", SwitchCompat.class);
    scShowDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, SwitchCompat.class));
      }
    });
    target.rlSystemNotification = Utils.findRequiredViewAsType(source, R.id.rl_systemNotification, "field 'rlSystemNotification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySettingActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scChatMessage = null;
    target.scSystemDynamic = null;
    target.scShowDetail = null;
    target.rlSystemNotification = null;

    // Listeners are removed so the views no longer hold a reference to the activity after
    // unbinding.
    scChatMessageView.setOnClickListener(null);
    scChatMessageView = null;
    scSystemDynamicView.setOnClickListener(null);
    scSystemDynamicView = null;
    scShowDetailView.setOnClickListener(null);
    scShowDetailView = null;
  }
}
