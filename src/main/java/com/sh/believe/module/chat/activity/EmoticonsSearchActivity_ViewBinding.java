/*
 * Binds the view fields of EmoticonsSearchActivity to their layout ids and sends the clicks of
 * four of those views to its onViewClicked method. The constructor looks up each view under the
 * given root and fails at once if an id is missing or has the wrong type. The four clickable views
 * are also kept in this object. unbind can then detach their listeners as well as clear the
 * activity's fields. unbind may run only once, after the activity's views are no longer used.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.believe.R;

public class EmoticonsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EmoticonsSearchActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the same holds for the three fields
   * below.
   */
  private View viewIvBack;

  private View viewIvDeleteHis;

  private View viewTvCancel;

  private View viewTvMore;

  @UiThread
  public EmoticonsSearchActivity_ViewBinding(EmoticonsSearchActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmoticonsSearchActivity_ViewBinding(final EmoticonsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    target.mTvHotSearch = Utils.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'mTvHotSearch'", TextView.class);
    target.mRyEmoticonHotSearch = Utils.findRequiredViewAsType(source, R.id.ry_emoticon_hot_search, "field 'mRyEmoticonHotSearch'", RecyclerView.class);
    target.mLlEmoticonHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_emoticon_hot_search, "field 'mLlEmoticonHotSearch'", LinearLayout.class);
    target.mTvHisSearch = Utils.findRequiredViewAsType(source, R.id.tv_his_search, "field 'mTvHisSearch'", TextView.class);
    target.mRyEmoticonHistorySearch = Utils.findRequiredViewAsType(source, R.id.ry_emoticon_history_search, "field 'mRyEmoticonHistorySearch'", RecyclerView.class);
    target.mLlEmoticonHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_emoticon_history_search, "field 'mLlEmoticonHistorySearch'", LinearLayout.class);
    target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
    target.mRyEmoticonPackage = Utils.findRequiredViewAsType(source, R.id.ry_recommend_emoticon, "field 'mRyEmoticonPackage'", RecyclerView.class);
    target.mRySingleEmoticon = Utils.findRequiredViewAsType(source, R.id.ry_emoticon_top, "field 'mRySingleEmoticon'", RecyclerView.class);
    target.mRlEmoSingleTitle = Utils.findRequiredViewAsType(source, R.id.rl_emo_single_title, "field 'mRlEmoSingleTitle'", RelativeLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvRecommendEmoticonTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_emoticon_title, "field 'mTvRecommendEmoticonTitle'", TextView.class);
    // Fetched as a plain View first, because the same view also gets a click listener; its error
    // text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // A debouncing listener filters out rapid repeated clicks. The clicked view is passed on, so
    // the one onViewClicked method serves all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_his, "field 'mIvDeleteHis' and method 'onViewClicked'");
    target.mIvDeleteHis = Utils.castView(view, R.id.iv_delete_his, "field 'mIvDeleteHis'", ImageView.class);
    viewIvDeleteHis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    viewTvMore = view;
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
    EmoticonsSearchActivity target = this.target;
    // A second unbind, or an unbind after a failed bind, ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a partly completed unbind counts as done.
    this.target = null;

    // Nulling every field lets the activity drop its references to the views once unbind has run.
    target.mIvBack = null;
    target.mRlEmpty = null;
    target.mTvHotSearch = null;
    target.mRyEmoticonHotSearch = null;
    target.mLlEmoticonHotSearch = null;
    target.mTvHisSearch = null;
    target.mIvDeleteHis = null;
    target.mRyEmoticonHistorySearch = null;
    target.mLlEmoticonHistorySearch = null;
    target.mEdtInput = null;
    target.mTvCancel = null;
    target.mRyEmoticonPackage = null;
    target.mRySingleEmoticon = null;
    target.mRlEmoSingleTitle = null;
    target.mLlTop = null;
    target.mTvMore = null;
    target.mNestedScrollView = null;
    target.mSmartRefreshLayout = null;
    target.mTvRecommendEmoticonTitle = null;

    // Detaching the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDeleteHis.setOnClickListener(null);
    viewIvDeleteHis = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
