/*
 * Connects PersonalInformationActivity's annotated fields and its onViewClicked handler to the
 * layout. Each view is found by id and stored in the matching field. The back button, avatar row,
 * nickname row, binding label and phone row also get debounced click listeners that pass the raw
 * view to onViewClicked, which switches on its id. The five clickable views are kept so unbind can
 * detach their listeners; unbind nulls every bound field and fails if called a second time.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private PersonalInformationActivity target;

  /**
   * These five views are held only so unbind can remove their click listeners.
   */
  private View ivBackView;
  private View rlHeadView;
  private View rlNicknameView;
  private View tvUeView;
  private View rlPhoneView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time with this description if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while a previous click is still pending,
    // which keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on uncast, since onViewClicked takes a plain View and chooses its
        // action by getId().
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mQvHead = Utils.findRequiredViewAsType(source, R.id.qv_head, "field 'mQvHead'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onViewClicked'");
    target.mRlHead = Utils.castView(view, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'mRlNickname' and method 'onViewClicked'");
    target.mRlNickname = Utils.castView(view, R.id.rl_nickname, "field 'mRlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNodeCode = Utils.findRequiredViewAsType(source, R.id.tv_node_code, "field 'mTvNodeCode'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ue, "field 'mTvUe' and method 'onViewClicked'");
    target.mTvUe = Utils.castView(view, R.id.tv_ue, "field 'mTvUe'", TextView.class);
    tvUeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone row is bound only for its click; the activity has no field for it, so unbind has
    // only the listener to clear.
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    rlPhoneView = view;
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
    PersonalInformationActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mQvHead = null;
    target.mRlHead = null;
    target.mTvNickname = null;
    target.mRlNickname = null;
    target.mTvNodeCode = null;
    target.mTvPhone = null;
    target.mTvUe = null;

    // Listeners are removed from the held views so they no longer point at the activity once
    // bindings are released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    tvUeView.setOnClickListener(null);
    tvUeView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
  }
}
