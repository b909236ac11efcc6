/*
 * Shows an expert's introduction page from a DaRenInfoSelfBean passed in the arguments. initData
 * builds six list items, typed 1 to 6, that all share that one bean. It also prepares the share
 * text and the voice URL. The adapter later passes the audio row's views back through setView,
 * which starts preparing the MediaPlayer. setView can only arrive after initData has registered
 * this fragment as the adapter's callback, so the bean, URL, format and Handler already exist by
 * then. While audio plays, a Runnable on mHandler pushes progress to the SeekBar and time label.
 * Pause, completion and release remove that Runnable. The chat button calls the host
 * DarenHomeActivity, and the share button calls ShareUtils, with share errors shown as toasts.
 */
package com.sh.believe.module.chat.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sh.believe.BaseFragment;
import com.sh.believe.R;
import com.sh.believe.module.chat.activity.DarenHomeActivity;
import com.sh.believe.module.chat.adapter.DarenInfoMultipleAdapter;
import com.sh.believe.module.chat.bean.DaRenInfoSelfBean;
import com.sh.believe.module.chat.bean.DarenInfoMultipleItem;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.util.ShareUtils;
import com.sh.believe.util.UserInfoUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * <pre>
 *     desc   : 专家主页-简介界面
 * </pre>
 */
public class DarenIntroduceFragment extends BaseFragment implements HttpRequestCallback,
    DarenInfoMultipleAdapter.ViewCallBack, BaseQuickAdapter.OnItemChildClickListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, UMShareListener {
  @BindView(R.id.ry_daren_info) RecyclerView mRyDarenInfo;
  @BindView(R.id.iv_expert_chat) ImageView mChat;
  /**
   * The one bean shared by all six list items; the first play changes its isvoice and
   * voicebrowsenum in place, so every item sees the new count.
   */
  DaRenInfoSelfBean daRenInfoSelfBean;
  private SeekBar mSeekBar;
  private TextView mCurrentTime, mTotalTime, mListenNumber;
  private ImageView mImageStart, mImageStop;
  private ConstraintLayout mConstraintLayout;
  SimpleDateFormat format;
  /**
   * Host activity, read for pNodeid and called for private chat and browse reporting; the cast in
   * initData requires this fragment to sit inside DarenHomeActivity.
   */
  DarenHomeActivity mActivity;
  /**友盟分享*/
  ShareUtils shareUtils = new ShareUtils();
  /** 分享url  title  content*/
  String mShareUrl,mShareTitle,mSharDescription;
  private List<DarenInfoMultipleItem> mDarenInfoMultipleItemList = new ArrayList<>();

  @Override public int getLayoutId() {
    return R.layout.fragment_daren_introduce;
  }

  @Override public void initView(View fragmentView, Bundle bundle) {
    mRyDarenInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
  }

  @Override protected void lazyLoadData() {

  }

  /**
   * Voice address taken from the bean; initMediaPlayer hides the audio row when it is empty.
   */
  String mUrl;

  @Override public void initData() {
    daRenInfoSelfBean = (DaRenInfoSelfBean) getArguments().getSerializable("daren");
    mDarenInfoMultipleItemList.clear();
    // Item types run from 1 to 6, and each item wraps the same bean instance rather than a copy.
    for (int i = 0; i < 6; i++) {
      DarenInfoMultipleItem darenInfoMultipleItem =
          new DarenInfoMultipleItem(i + 1, daRenInfoSelfBean);
      mDarenInfoMultipleItemList.add(darenInfoMultipleItem);
    }
    DarenInfoMultipleAdapter darenInfoMultipleAdapter =
        new DarenInfoMultipleAdapter(mDarenInfoMultipleItemList, getActivity());
    darenInfoMultipleAdapter.setViewCallBackListener(this);
    darenInfoMultipleAdapter.setOnItemChildClickListener(this);
    mRyDarenInfo.setAdapter(darenInfoMultipleAdapter);
    // Durations are milliseconds, and UTC keeps the local zone offset out of the minutes, so 83000
    // ms formats as "01:23".
    format = new SimpleDateFormat("mm:ss");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    // Must exist before setView triggers any playback, since startPlay, pausePlay and mRunnable
    // post to it or remove from it.
    mHandler = new Handler();
    mUrl = daRenInfoSelfBean.getData().getVoiceaddress();
    mShareUrl=daRenInfoSelfBean.getData().getShareurl();
    // With a signature the title becomes name(signature), e.g. name "A" and autograph "B" give
    // "A(B)"; an empty or null autograph leaves just the name.
    if (!TextUtils.isEmpty(daRenInfoSelfBean.getData().getAutograph())){
      mShareTitle= daRenInfoSelfBean.getData().getName()+"("+daRenInfoSelfBean.getData().getAutograph()+")";
    }else{
      mShareTitle=daRenInfoSelfBean.getData().getName();
    }
    mSharDescription=daRenInfoSelfBean.getData().getSelfintroduction();
    mActivity = (DarenHomeActivity) getActivity();
    // When the viewed expert is the signed-in user, the chat button is hidden.
    if (mActivity.pNodeid.equals(UserInfoUtils.getMyselfNodeid())) {
      mChat.setVisibility(View.GONE);
    }
  }

  @Override public void requestSuccess(Object object) throws Exception {

  }

  @Override public void requestFail(String errorMessage) throws Exception {

  }

  @OnClick({ R.id.iv_expert_chat ,R.id.iv_expert_share})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_expert_chat:
        mActivity.jumptoPrivateChat();
        break;
      // ShareUtils is set up again on every click with the current URL, title, description and
      // this fragment as listener, then shown.
      case R.id.iv_expert_share:
        shareUtils.setActivity(getActivity());
        shareUtils.setShareUrl(mShareUrl);
        shareUtils.setShareTitle(mShareTitle);
        shareUtils.setShareDescription(mSharDescription);
        shareUtils.setmUMShareListener(this);
        shareUtils.show();
        break;
      default:
        break;
    }
  }

  /** 播放音频 */
  private MediaPlayer mediaPlayer = new MediaPlayer();
  boolean isPlayer = false;

  /**
   * An empty URL hides the whole audio row and no data source is set; otherwise preparation is
   * asynchronous and the UI is filled in onPrepared.
   */
  private void initMediaPlayer(String url) {
    if (TextUtils.isEmpty(url)) {
      mConstraintLayout.setVisibility(View.GONE);
      return;
    }
    Uri myUri = Uri.parse(url);
    try {
      mediaPlayer.setDataSource(getActivity(), myUri);
      mediaPlayer.setOnCompletionListener(this);
      mediaPlayer.setOnErrorListener(this);
      mediaPlayer.prepareAsync();
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override public void onPrepared(MediaPlayer mp) {
          // SeekBar units are milliseconds to match getCurrentPosition, with the maximum set 500
          // ms below the duration: a 60000 ms clip gives max 59500.
          mSeekBar.setMax(mediaPlayer.getDuration() - 500);
          mTotalTime.setText(format.format(mediaPlayer.getDuration()) + "");
          mCurrentTime.setText("00:00");
          // The row and the start icon are made visible here, once the duration is known.
          mConstraintLayout.setVisibility(View.VISIBLE);
          mImageStart.setVisibility(View.VISIBLE);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Called by the adapter when the audio row is bound: it stores the row's views, attaches the
   * seek listener, shows the play count and begins preparing the URL.
   */
  @Override public void setView(SeekBar mSeekBar, TextView mCurrentTime, TextView mTotalTime,
      TextView mListenNumber, ImageView mImageStart, ImageView mImageStop,
      ConstraintLayout mConstraintLayout) {
    this.mSeekBar = mSeekBar;
    this.mCurrentTime = mCurrentTime;
    this.mTotalTime = mTotalTime;
    this.mListenNumber = mListenNumber;
    this.mImageStart = mImageStart;
    this.mImageStop = mImageStop;
    this.mConstraintLayout = mConstraintLayout;
    this.mSeekBar.setOnSeekBarChangeListener(seekBarListener);
    this.mListenNumber.setText(daRenInfoSelfBean.getData().getVoicebrowsenum() + "次播放");
    initMediaPlayer(mUrl);
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.image_start:
        // Only the first play of this bean is reported, with 5, to the activity, and counted
        // locally: isvoice flips to 1 and the count goes, e.g., from 12 to 13, so later taps just
        // play.
        if (daRenInfoSelfBean.getData().getIsvoice() == 0) {
          mActivity.darenBrowseOrPraise(5);
          daRenInfoSelfBean.getData().setIsvoice(1);
          daRenInfoSelfBean.getData()
              .setVoicebrowsenum(daRenInfoSelfBean.getData().getVoicebrowsenum() + 1);
          mListenNumber.setText(daRenInfoSelfBean.getData().getVoicebrowsenum() + "次播放");
        }
        startPlay();
        break;
      case R.id.image_stop:
        pausePlay();
        break;
    }
  }

  /** 暂停 */
  private void pausePlay() {
    mImageStart.setVisibility(View.VISIBLE);
    mImageStop.setVisibility(View.GONE);
    mHandler.removeCallbacks(mRunnable);
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
  }

  /** 开始 */
  private void startPlay() {
    mImageStart.setVisibility(View.GONE);
    mImageStop.setVisibility(View.VISIBLE);
    // The isPlaying guard stops a second tap from posting a second copy of mRunnable.
    if (!mediaPlayer.isPlaying()) {
      mediaPlayer.start();
      mHandler.post(mRunnable);
    }
  }

  /** 释放播放器 */
  private void releasePlayer() {
    mHandler.removeCallbacks(mRunnable);
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  Handler mHandler;

  private boolean isSeekBarChanging;//互斥变量，防止定时器与SeekBar拖动时进度冲突
  private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

    // Playback resumes and the drag flag is cleared, then the player seeks to the dragged
    // millisecond position.
    @Override public void onStopTrackingTouch(SeekBar seekBar) {
      startPlay();
      isSeekBarChanging = false;
      mediaPlayer.seekTo(seekBar.getProgress());
    }

    // Pauses and raises the flag so mRunnable stops overwriting the thumb while the user drags it.
    @Override public void onStartTrackingTouch(SeekBar seekBar) {
      pausePlay();
      isSeekBarChanging = true;
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }
  };

  /**
   * Reposts itself with no delay, so it keeps running on every Handler turn until removeCallbacks
   * is called in pausePlay, onCompletion or releasePlayer.
   */
  private Runnable mRunnable = new Runnable() {

    @Override public void run() {

      if (!isSeekBarChanging) {
        mSeekBar.setProgress(mediaPlayer.getCurrentPosition());
      }
      mCurrentTime.setText(format.format(mediaPlayer.getCurrentPosition()) + "");
      mHandler.postDelayed(mRunnable, 0);
    }
  };

  @Override public void onPause() {
    super.onPause();
    pausePlay();
  }

  @Override public void onStop() {
    super.onStop();
    pausePlay();
  }

  /**
   * Playback is paused in onPause and onStop, and the player is released here.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    releasePlayer();
  }

  @Override public boolean onError(MediaPlayer mp, int what, int extra) {
    // Returning false means the player then calls onCompletion, which resets the controls.
    return false;
  }

  /**
   * Stops the ticker and puts the controls back to the start state at 00:00.
   */
  @Override public void onCompletion(MediaPlayer mp) {
    mHandler.removeCallbacks(mRunnable);
    mImageStart.setVisibility(View.VISIBLE);
    mImageStop.setVisibility(View.GONE);
    mSeekBar.setProgress(0);
    mCurrentTime.setText("00:00");
  }

  @Override
  public void onStart(SHARE_MEDIA share_media) {

  }

  @Override
  public void onResult(SHARE_MEDIA share_media) {

  }

  /**
   * Share failure: the error message's digits are compared with "2008" to pick which toast to
   * show.
   */
  @Override
  public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    try {
      // Every non-digit character is dropped, so a message "code 2008" becomes "2008"; a null
      // message makes matcher throw, and the catch below logs it.
      String value = Pattern.compile("[^0-9]").matcher(throwable.getMessage()).replaceAll("").trim();
      if (value.equals("2008")) {
        if (share_media == SHARE_MEDIA.WEIXIN||share_media == SHARE_MEDIA.WEIXIN_CIRCLE){
          ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall),getResources().getString(R.string.str_we_chat)));
        }else if (share_media == SHARE_MEDIA.QQ){
          ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall),getResources().getString(R.string.str_qq)));
        }
        return;
      }
      ToastUtils.showShort(getResources().getString(R.string.str_share_fail));
    } catch (Exception e) {
      LogUtils.eTag(e.getMessage());
    }
  }

  @Override
  public void onCancel(SHARE_MEDIA share_media) {
    ToastUtils.showShort(getResources().getString(R.string.str_share_cancel));
  }
}
