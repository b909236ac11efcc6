/*
 * Connects ChatRoomTestActivity's annotated fields to the views in the layout and routes clicks on
 * the send, reward and view1 views to its onClick. The constructor looks up each required view by
 * id, casts it to the field type where needed, and keeps the clickable ones so unbind can detach
 * their listeners. The one-argument constructor searches the window's decor view, so the layout
 * has to be set before binding. After unbind every field is null, and calling unbind a second time
 * throws.
 */
package com.sh.believe.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;
import com.sh.believe.live.gift.GiftView;

public class ChatRoomTestActivity_ViewBinding implements Unbinder {
  private ChatRoomTestActivity target;

  private View btnSendView;

  private View btnRewardView;

  private View view1View;

  @UiThread
  public ChatRoomTestActivity_ViewBinding(ChatRoomTestActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomTestActivity_ViewBinding(final ChatRoomTestActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.ly_test_chat_room, "field 'rootView'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    // DebouncingOnClickListener filters repeated clicks before forwarding them; all three
    // clickable views call the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", GiftView.class);
    view = Utils.findRequiredView(source, R.id.btn_reward, "field 'btn_reward' and method 'onClick'");
    target.btn_reward = Utils.castView(view, R.id.btn_reward, "field 'btn_reward'", Button.class);
    btnRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onClick'");
    target.view1 = view;
    view1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomTestActivity target = this.target;
    // target being null means unbind already ran, so a second call fails fast rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tv_message = null;
    target.edit_content = null;
    target.btn_send = null;
    target.giftView = null;
    target.btn_reward = null;
    target.view1 = null;
    target.view_pager = null;

    // Detaches the click listeners so the released views no longer call back into the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnRewardView.setOnClickListener(null);
    btnRewardView = null;
    view1View.setOnClickListener(null);
    view1View = null;
  }
}
