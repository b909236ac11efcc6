/*
 * Connects DarenSearchActivity to its layout. The constructor looks up each bound view by id in
 * the source view, casts it to the field's type and assigns it. It also gives the back, cancel and
 * delete-history views click listeners that forward to onViewClicked. unbind reverses this by
 * nulling every field and removing those listeners, and it may run only once per instance.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.believe.R;

public class DarenSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private DarenSearchActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;
  private View tvCancelView;
  private View ivDeleteHisView;

  @UiThread
  public DarenSearchActivity_ViewBinding(DarenSearchActivity target) {
    // With no explicit source, views are looked up in the activity's window decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarenSearchActivity_ViewBinding(final DarenSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails with an error that names the field and method from this description, so
    // a layout without this id cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mRyDarenHotSearch = Utils.findRequiredViewAsType(source, R.id.ry_daren_hot_search, "field 'mRyDarenHotSearch'", RecyclerView.class);
    target.mLlDarenHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_daren_hot_search, "field 'mLlDarenHotSearch'", LinearLayout.class);
    target.mRyDarenHistorySearch = Utils.findRequiredViewAsType(source, R.id.ry_daren_history_search, "field 'mRyDarenHistorySearch'", RecyclerView.class);
    target.mLlDarenHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_daren_history_search, "field 'mLlDarenHistorySearch'", LinearLayout.class);
    target.mRySearch = Utils.findRequiredViewAsType(source, R.id.ry_search, "field 'mRySearch'", RecyclerView.class);
    target.mTvHotSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'mTvHotSearchTitle'", TextView.class);
    target.mTvHisSearchTtitle = Utils.findRequiredViewAsType(source, R.id.tv_his_search, "field 'mTvHisSearchTtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_his, "field 'mIvDeleteHis' and method 'onViewClicked'");
    target.mIvDeleteHis = Utils.castView(view, R.id.iv_delete_his, "field 'mIvDeleteHis'", ImageView.class);
    ivDeleteHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarenSearchActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEdtInput = null;
    target.mTvCancel = null;
    target.mLlTop = null;
    target.mRyDarenHotSearch = null;
    target.mLlDarenHotSearch = null;
    target.mRyDarenHistorySearch = null;
    target.mLlDarenHistorySearch = null;
    target.mRySearch = null;
    target.mTvHotSearchTitle = null;
    target.mTvHisSearchTtitle = null;
    target.mIvDeleteHis = null;
    target.mSmartRefreshLayout = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDeleteHisView.setOnClickListener(null);
    ivDeleteHisView = null;
  }
}
