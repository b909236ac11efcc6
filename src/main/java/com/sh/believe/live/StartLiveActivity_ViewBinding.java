/*
 * Connects StartLiveActivity to its layout. The constructor finds each of the twelve bound views
 * by id under the root view and stores it in the activity's field. It also gives ten views a click
 * listener that forwards to the activity's single onClick. Those ten views are kept here so unbind
 * can detach their listeners. unbind clears everything the constructor set, and a second call
 * fails because target is already null.
 */
package com.sh.believe.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;
import com.sh.believe.live.gift.GiftView;
import com.sh.believe.live.like.HeartLayout;
import com.sh.believe.live.panel.InputPanel;

public class StartLiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to reject a second call.
   */
  private StartLiveActivity target;

  /**
   * This and the nine view fields below hold the click targets so unbind can remove their
   * listeners; each is set once in the constructor.
   */
  private View viewIvCover;

  private View viewTvLiveSwitch;

  private View viewTvBeginLive;

  private View viewTvInputContent;

  private View viewTvRecharge;

  private View viewLyGift;

  private View viewLyShare;

  private View viewIvSwitchCamera;

  private View viewIvSwitchCamera1;

  private View viewIvClose;

  @UiThread
  public StartLiveActivity_ViewBinding(StartLiveActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartLiveActivity_ViewBinding(final StartLiveActivity target, View source) {
    this.target = target;

    // Reused holder for each view that is a click target, whether or not it is also a field.
    View view;
    // findRequiredView throws when the id is absent from the layout; the text names the field in
    // that error.
    target.view_live_ready = Utils.findRequiredView(source, R.id.view_live_ready, "field 'view_live_ready'");
    target.view_live_begin = Utils.findRequiredView(source, R.id.view_live_begin, "field 'view_live_begin'");
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", GiftView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", InputPanel.class);
    target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
    // Found once and then cast, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onClick'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    viewIvCover = view;
    // A burst of quick taps reaches onClick as one click; every listener here calls the same
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_switch, "field 'tv_live_switch' and method 'onClick'");
    target.tv_live_switch = Utils.castView(view, R.id.tv_live_switch, "field 'tv_live_switch'", TextView.class);
    viewTvLiveSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_live, "field 'tv_begin_live' and method 'onClick'");
    target.tv_begin_live = Utils.castView(view, R.id.tv_begin_live, "field 'tv_begin_live'", TextView.class);
    viewTvBeginLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Not clickable, so only the field is set.
    target.edit_live_content = Utils.findRequiredViewAsType(source, R.id.edit_live_content, "field 'edit_live_content'", EditText.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_input_content, "method 'onClick'");
    viewTvInputContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gift, "method 'onClick'");
    viewLyGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_share, "method 'onClick'");
    viewLyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "method 'onClick'");
    viewIvSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera1, "method 'onClick'");
    viewIvSwitchCamera1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    // Drops the activity's references to its views so they are not used after unbinding.
    target.view_live_ready = null;
    target.view_live_begin = null;
    target.tv_user_id = null;
    target.tv_time = null;
    target.giftView = null;
    target.heartLayout = null;
    target.inputPanel = null;
    target.rv_msg = null;
    target.iv_cover = null;
    target.tv_live_switch = null;
    target.tv_begin_live = null;
    target.edit_live_content = null;

    // Each listener is removed before the saved view is dropped, so no listener is left that calls
    // back into the activity.
    viewIvCover.setOnClickListener(null);
    viewIvCover = null;
    viewTvLiveSwitch.setOnClickListener(null);
    viewTvLiveSwitch = null;
    viewTvBeginLive.setOnClickListener(null);
    viewTvBeginLive = null;
    viewTvInputContent.setOnClickListener(null);
    viewTvInputContent = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewLyGift.setOnClickListener(null);
    viewLyGift = null;
    viewLyShare.setOnClickListener(null);
    viewLyShare = null;
    viewIvSwitchCamera.setOnClickListener(null);
    viewIvSwitchCamera = null;
    viewIvSwitchCamera1.setOnClickListener(null);
    viewIvSwitchCamera1 = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
