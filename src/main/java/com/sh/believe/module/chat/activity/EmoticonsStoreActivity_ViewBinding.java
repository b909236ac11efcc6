/*
 * Connects EmoticonsStoreActivity's annotated fields to views in its layout by id and routes
 * clicks on the back icon, search bar and "more" label to onViewClicked. Each click listener is a
 * debouncing one, and the three clickable views are kept so unbind can detach them. unbind clears
 * every bound field and listener and may run only once.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.believe.R;

public class EmoticonsStoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EmoticonsStoreActivity target;

  /**
   * References to the three clickable views, held only so unbind can remove their listeners.
   */
  private View view7f0901cb;

  private View view7f09033c;

  private View view7f090680;

  @UiThread
  public EmoticonsStoreActivity_ViewBinding(EmoticonsStoreActivity target) {
    // With no source view given, the activity's window decor view serves as the root for all id
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmoticonsStoreActivity_ViewBinding(final EmoticonsStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0901cb = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap does not, for example,
    // start the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qmui_ll_search, "field 'mQmuiLlSearch' and method 'onViewClicked'");
    target.mQmuiLlSearch = Utils.castView(view, R.id.qmui_ll_search, "field 'mQmuiLlSearch'", QMUIRoundLinearLayout.class);
    view7f09033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_emoticon_item, "field 'mTvMoreEmoticonItem' and method 'onViewClicked'");
    target.mTvMoreEmoticonItem = Utils.castView(view, R.id.tv_more_emoticon_item, "field 'mTvMoreEmoticonItem'", TextView.class);
    view7f090680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRySingleEmoticon = Utils.findRequiredViewAsType(source, R.id.ry_hot_emoticon, "field 'mRySingleEmoticon'", RecyclerView.class);
    target.mTvEmoticonPackage = Utils.findRequiredViewAsType(source, R.id.tv_emoticon_package, "field 'mTvEmoticonPackage'", TextView.class);
    target.mRyEmoticonPackage = Utils.findRequiredViewAsType(source, R.id.ry_emoticon_package, "field 'mRyEmoticonPackage'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmoticonsStoreActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mQmuiLlSearch = null;
    target.mTvMoreEmoticonItem = null;
    target.mRySingleEmoticon = null;
    target.mTvEmoticonPackage = null;
    target.mRyEmoticonPackage = null;
    target.mSmartRefreshLayout = null;

    // Removing the listeners drops their references to the activity once the views are released.
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f09033c.setOnClickListener(null);
    view7f09033c = null;
    view7f090680.setOnClickListener(null);
    view7f090680 = null;
  }
}
