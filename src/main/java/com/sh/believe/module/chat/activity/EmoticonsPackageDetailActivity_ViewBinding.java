/*
 * Binds the emoticon detail screen's views into the activity's fields by resource id, and sends
 * clicks on the back and download views to onViewClicked. The one-argument constructor binds from
 * the window's decor view. unbind nulls every bound field, removes both click listeners and clears
 * target, so a second call throws.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;
import com.sh.believe.view.DownloadProgressButton;

public class EmoticonsPackageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EmoticonsPackageDetailActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View ivBackView;

  private View qbDownloadView;

  @UiThread
  public EmoticonsPackageDetailActivity_ViewBinding(EmoticonsPackageDetailActivity target) {
    // The decor view covers the whole window, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmoticonsPackageDetailActivity_ViewBinding(final EmoticonsPackageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives immediately after another, so rapid
    // double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each findRequiredViewAsType both requires the view and checks that it is of the given class,
    // throwing otherwise.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvEmoticon = Utils.findRequiredViewAsType(source, R.id.iv_emoticon, "field 'mIvEmoticon'", ImageView.class);
    target.mTvEmoticonName = Utils.findRequiredViewAsType(source, R.id.tv_emoticon_name, "field 'mTvEmoticonName'", TextView.class);
    target.mTvEmoticonAuthor = Utils.findRequiredViewAsType(source, R.id.tv_emoticon_author, "field 'mTvEmoticonAuthor'", TextView.class);
    target.mTvEmoticonSize = Utils.findRequiredViewAsType(source, R.id.tv_emoticon_size, "field 'mTvEmoticonSize'", TextView.class);
    target.mTvEmoticonSendPrice = Utils.findRequiredViewAsType(source, R.id.tv_emoticon_send_price, "field 'mTvEmoticonSendPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qb_download, "field 'mQbDownload' and method 'onViewClicked'");
    target.mQbDownload = Utils.castView(view, R.id.qb_download, "field 'mQbDownload'", DownloadProgressButton.class);
    qbDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEmoticonIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_emoticon_introduction, "field 'mTvEmoticonIntroduction'", TextView.class);
    target.mQbPreview = Utils.findRequiredViewAsType(source, R.id.qb_preview, "field 'mQbPreview'", QMUIRoundButton.class);
    target.mRyEmoticon = Utils.findRequiredViewAsType(source, R.id.ry_emoticon, "field 'mRyEmoticon'", RecyclerView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvCopyrightBelongs = Utils.findRequiredViewAsType(source, R.id.tv_copyright_belongs, "field 'mTvCopyrightBelongs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmoticonsPackageDetailActivity target = this.target;
    // Prevents a second unbind from clearing fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvEmoticon = null;
    target.mTvEmoticonName = null;
    target.mTvEmoticonAuthor = null;
    target.mTvEmoticonSize = null;
    target.mTvEmoticonSendPrice = null;
    target.mQbDownload = null;
    target.mTvEmoticonIntroduction = null;
    target.mQbPreview = null;
    target.mRyEmoticon = null;
    target.mTvAuthor = null;
    target.mTvCopyrightBelongs = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    qbDownloadView.setOnClickListener(null);
    qbDownloadView = null;
  }
}
