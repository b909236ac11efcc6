/*
 * Connects ForwardActivity's view fields to the views in its layout and sends clicks on the back
 * arrow and the select-chat row to the activity's onViewClicked. The constructor looks up each id
 * under a root view and fails if a required one is missing. It also keeps the two clickable views
 * so that unbind can later remove their listeners. unbind clears every field and may run only
 * once.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;

public class ForwardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the binding has already been released.
   */
  private ForwardActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View ivBackView;

  private View ctlSelectChatView;

  @UiThread
  public ForwardActivity_ViewBinding(ForwardActivity target) {
    // With no explicit root, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ctl_select_chat, "field 'mCtlSelectChat' and method 'onViewClicked'");
    target.mCtlSelectChat = Utils.castView(view, R.id.ctl_select_chat, "field 'mCtlSelectChat'", ConstraintLayout.class);
    ctlSelectChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRyConversation = Utils.findRequiredViewAsType(source, R.id.ry_conversation, "field 'mRyConversation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlTop = null;
    target.mCtlSelectChat = null;
    target.mRyConversation = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ctlSelectChatView.setOnClickListener(null);
    ctlSelectChatView = null;
  }
}
