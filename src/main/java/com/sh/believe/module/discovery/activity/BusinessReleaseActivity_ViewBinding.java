/*
 * Binds BusinessReleaseActivity's view fields and sends clicks on its six clickable views to
 * onViewClicked, then undoes both in unbind. The constructor looks up each view by id under the
 * given root, and Utils fails if a required view is missing or has the wrong type. Views that take
 * clicks are also kept in fields of this class so that unbind can detach their listeners. unbind
 * nulls the activity's fields and those listeners.
 */
package com.sh.believe.module.discovery.activity;

import android.view.View;
import android.widget.CheckBox;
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

import com.sh.believe.R;

public class BusinessReleaseActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; that null state is how a second unbind is detected.
   */
  private BusinessReleaseActivity target;

  /**
   * This and the other View fields keep only the clickable views, so their listeners can be
   * removed in unbind.
   */
  private View view7f0901ba;

  private View view7f090492;

  private View view7f090493;

  private View view7f090494;

  private View view7f09059c;

  private View view7f09059d;

  @UiThread
  public BusinessReleaseActivity_ViewBinding(BusinessReleaseActivity target) {
    // Uses the window's decor view as the root, so it finds the layout's views only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessReleaseActivity_ViewBinding(final BusinessReleaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_business_release_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_activity_business_release_back, "field 'mIvBack'", ImageView.class);
    view7f0901ba = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_business_release_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_activity_business_release_cancel, "field 'mTvCancel'", TextView.class);
    view7f09059c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one step, and no field here keeps
    // them.
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_activity_business_release_content, "field 'mEdtContent'", EditText.class);
    target.mRyPic = Utils.findRequiredViewAsType(source, R.id.ry_activity_business_release_pic, "field 'mRyPic'", RecyclerView.class);
    target.mCbFree = Utils.findRequiredViewAsType(source, R.id.cb_activity_business_release_free, "field 'mCbFree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_business_release_free_browsing, "field 'mRlFreeBrowsing' and method 'onViewClicked'");
    target.mRlFreeBrowsing = Utils.castView(view, R.id.rl_activity_business_release_free_browsing, "field 'mRlFreeBrowsing'", RelativeLayout.class);
    view7f090492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_business_release_paid_browsing, "field 'mRlPaidBrowsing' and method 'onViewClicked'");
    target.mRlPaidBrowsing = Utils.castView(view, R.id.rl_activity_business_release_paid_browsing, "field 'mRlPaidBrowsing'", RelativeLayout.class);
    view7f090493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_business_release_confirm_release, "field 'mTvConfirmRelease' and method 'onViewClicked'");
    target.mTvConfirmRelease = Utils.castView(view, R.id.tv_activity_business_release_confirm_release, "field 'mTvConfirmRelease'", TextView.class);
    view7f09059d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFrVideo = Utils.findRequiredViewAsType(source, R.id.fr_activity_business_release_video, "field 'mFrVideo'", FrameLayout.class);
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_activity_business_release_video, "field 'mIvVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_business_release_video, "field 'mRlVideo' and method 'onViewClicked'");
    target.mRlVideo = Utils.castView(view, R.id.rl_activity_business_release_video, "field 'mRlVideo'", RelativeLayout.class);
    view7f090494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLookPrice = Utils.findRequiredViewAsType(source, R.id.tv_look_price, "field 'mTvLookPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessReleaseActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the bound views.
    target.mIvBack = null;
    target.mTvCancel = null;
    target.mEdtContent = null;
    target.mRyPic = null;
    target.mCbFree = null;
    target.mRlFreeBrowsing = null;
    target.mRlPaidBrowsing = null;
    target.mTvConfirmRelease = null;
    target.mFrVideo = null;
    target.mIvVideo = null;
    target.mRlVideo = null;
    target.mTvLookPrice = null;

    // Removing each listener drops the listener's reference to the activity held by the view.
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f09059c.setOnClickListener(null);
    view7f09059c = null;
    view7f090492.setOnClickListener(null);
    view7f090492 = null;
    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f09059d.setOnClickListener(null);
    view7f09059d = null;
    view7f090494.setOnClickListener(null);
    view7f090494 = null;
  }
}
