/*
 * Wires the group-chat start screen's views into the fields of a StartGroupActivity. It also sends
 * clicks on the back icon, the right-hand title text and the choose-a-group row to that activity's
 * onViewClicked. The constructor does every lookup and attaches every listener once, against one
 * root view. unbind undoes that work by nulling each field it set and detaching the three
 * listeners, so it must run after the constructor and at most once.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.sh.believe.R;

/**
 * 发起群聊
 **/

public class StartGroupActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and nulled there; a null value is how a second unbind call is detected.
   */
  private StartGroupActivity target;

  /**
   * Only the clickable views are kept here, because unbind needs them to remove their listeners;
   * the other bound views need no reference in this class.
   */
  private View view2131296546;
  private View view2131297749;
  private View view2131297659;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set or
   * the required lookups below fail.
   */
  @UiThread
  public StartGroupActivity_ViewBinding(StartGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartGroupActivity_ViewBinding(final StartGroupActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing, the description string is what the lookup reports, so binding stops
    // with an exception naming the field instead of leaving it null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296546 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not run onViewClicked twice. All three clickable views share that handler, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are looked up and type-checked in one call, and no reference to
    // them is kept in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_choice_a_group, "field 'rlChoiceAGroup' and method 'onViewClicked'");
    target.rlChoiceAGroup = Utils.castView(view, R.id.rl_choice_a_group, "field 'rlChoiceAGroup'", RelativeLayout.class);
    view2131297659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRyFriend = Utils.findRequiredViewAsType(source, R.id.ry_friend, "field 'mRyFriend'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.mRySelectAvatar = Utils.findRequiredViewAsType(source, R.id.ry_head, "field 'mRySelectAvatar'", RecyclerView.class);
    target.mFrAllFriendContainer = Utils.findRequiredViewAsType(source, R.id.fr_all_friend, "field 'mFrAllFriendContainer'", FrameLayout.class);
    target.mRySearchResult = Utils.findRequiredViewAsType(source, R.id.ry_search_result, "field 'mRySearchResult'", RecyclerView.class);
    target.mTvSideBar = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartGroupActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivSearch = null;
    target.edtSearch = null;
    target.rlChoiceAGroup = null;
    target.mRyFriend = null;
    target.indexBar = null;
    target.mRySelectAvatar = null;
    target.mFrAllFriendContainer = null;
    target.mRySearchResult = null;
    target.mTvSideBar = null;

    // Clearing the listener drops the anonymous class and its captured activity, so the view no
    // longer keeps the activity reachable.
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131297749.setOnClickListener(null);
    view2131297749 = null;
    view2131297659.setOnClickListener(null);
    view2131297659 = null;
  }
}
