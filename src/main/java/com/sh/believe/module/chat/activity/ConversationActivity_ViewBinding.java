/*
 * Binds views for `ConversationActivity` in the ButterKnife style. It finds each required view by
 * id under a source view, casts it to the field's type and assigns it to the activity. Three views
 * get debounced click listeners: the back icon, the more icon and the `qll_p` layout. All three
 * call the same `onViewClicked(View)` handler, so the activity tells them apart by the view it
 * receives. `unbind` reverses all of this once: it nulls the 16 activity fields, then uses its own
 * saved references to remove the three listeners.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sh.believe.R;
import com.sh.believe.view.ScrollingDigitalAnimation;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  /**
   * This and the next two fields keep the clickable views so `unbind` can still reach them after
   * the activity's fields are cleared.
   */
  private View ivBackView;

  private View ivMoreView;

  private View qllPView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Searches from the window's decor view, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // If a required id is missing, this throws an error whose message uses the description string.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, because one handler serves all three clickable views.
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The local `view` is reused for each clickable view. Its value is saved to the matching field
    // before being overwritten.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both number views are cast to `ScrollingDigitalAnimation`. If the layout uses a different
    // class for either id, the cast fails here.
    target.mRVp = Utils.findRequiredViewAsType(source, R.id.nrv_p, "field 'mRVp'", ScrollingDigitalAnimation.class);
    target.mRVv = Utils.findRequiredViewAsType(source, R.id.nrv_v, "field 'mRVv'", ScrollingDigitalAnimation.class);
    target.mTvVSendRate = Utils.findRequiredViewAsType(source, R.id.tv_setting_v_send_magnification, "field 'mTvVSendRate'", TextView.class);
    target.mTvPReceiveRate = Utils.findRequiredViewAsType(source, R.id.tv_setting_p_receiving_magnification, "field 'mTvPReceiveRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qll_p, "field 'mQMUIRoundLinearLayoutP' and method 'onViewClicked'");
    target.mQMUIRoundLinearLayoutP = Utils.castView(view, R.id.qll_p, "field 'mQMUIRoundLinearLayoutP'", com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout.class);
    qllPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mQRLRate = Utils.findRequiredViewAsType(source, R.id.qrl_rate, "field 'mQRLRate'", QMUIRoundLinearLayout.class);
    target.mCtlDaren = Utils.findRequiredViewAsType(source, R.id.ctl_daren, "field 'mCtlDaren'", ConstraintLayout.class);
    target.mQvHead = Utils.findRequiredViewAsType(source, R.id.qv_head, "field 'mQvHead'", QMUIRadiusImageView.class);
    target.mTvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'mTvCareer'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mRyFlag = Utils.findRequiredViewAsType(source, R.id.ry_flag, "field 'mRyFlag'", RecyclerView.class);
    // Bound as a plain `View`, so no cast is needed.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // Once the target is cleared, any further call throws instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mRVp = null;
    target.mRVv = null;
    target.mTvVSendRate = null;
    target.mTvPReceiveRate = null;
    target.mQMUIRoundLinearLayoutP = null;
    target.mIvArrow = null;
    target.mQRLRate = null;
    target.mCtlDaren = null;
    target.mQvHead = null;
    target.mTvCareer = null;
    target.mTvCompanyName = null;
    target.mRyFlag = null;
    target.mView = null;

    // Listeners are removed through the saved references, since the matching activity fields were
    // set to null just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    qllPView.setOnClickListener(null);
    qllPView = null;
  }
}
