/*
 * Connects AddressBookFragment's annotated fields to views in its layout. The constructor looks up
 * each id in the source view, checks its type and assigns the field, then attaches click
 * forwarders to the add and search icons that call onViewClicked. unbind reverses all of this and
 * may be called only once.
 */
package com.sh.believe.module.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  /**
   * Holds the iv_add_friend view only so unbind can detach its click listener.
   */
  private View view2131296710;

  /**
   * Holds the iv_search_friend view for the same reason.
   */
  private View view2131296804;

  @UiThread
  public AddressBookFragment_ViewBinding(final AddressBookFragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming the field and method, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_add_friend, "field 'mIvFriend' and method 'onViewClicked'");
    target.mIvFriend = Utils.castView(view, R.id.iv_add_friend, "field 'mIvFriend'", ImageView.class);
    view2131296710 = view;
    // Both icons route to the same onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_friend, "field 'mIvSearchFriend' and method 'onViewClicked'");
    target.mIvSearchFriend = Utils.castView(view, R.id.iv_search_friend, "field 'mIvSearchFriend'", ImageView.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mLlNewFriendPrompt is not bound here; the fragment assigns it itself.
    target.mRyFriend = Utils.findRequiredViewAsType(source, R.id.ry_friend, "field 'mRyFriend'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_business_circle_head_title, "field 'tvTitle'", TextView.class);
    target.mTvSideBar = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBar'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment no longer holds views from the layout.
    target.mIvFriend = null;
    target.mIvSearchFriend = null;
    target.mRyFriend = null;
    target.mIndexBar = null;
    target.mRlTop = null;
    target.tvTitle = null;
    target.mTvSideBar = null;
    target.mLlEmpty = null;

    // Removing the listeners drops the views' references to the fragment, which each forwarder
    // captured.
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
  }
}
