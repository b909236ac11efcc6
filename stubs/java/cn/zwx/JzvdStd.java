/*
 * Stand-in for the cn.zwx video player (a JiaoZi-style player), written from the app's callers:
 * the standard player UI on top of Jzvd: a top bar (back, title, close "videoFinish"), a loading
 * spinner, and the changeUiTo* steps that show or hide the controls for each state. A tap on the picture
 * toggles the controls; while playing they hide again after 2.5 s.
 */
package cn.zwx;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    // 由 init() 赋值，不带初始值
    public LinearLayout topContainer;
    public TextView backButton;
    public TextView titleTextView;
    public TextView videoFinish;
    public ProgressBar loadingProgressBar;
    protected Runnable mDismissControlTask;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        topContainer = new LinearLayout(context);
        topContainer.setGravity(Gravity.CENTER_VERTICAL);
        topContainer.setBackgroundColor(0x99000000);
        backButton = label(context, "返回");
        backButton.setOnClickListener(this);
        titleTextView = label(context, "");
        videoFinish = label(context, "关闭");
        topContainer.addView(backButton);
        topContainer.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        topContainer.addView(videoFinish);
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mDismissControlTask = () -> {
            if (state == STATE_PLAYING) {
                changeUiToPlayingClear();
            }
        };
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        titleTextView.setText(title);
        backButton.setVisibility(screen == SCREEN_FULLSCREEN ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == textureViewContainer) {
            onClickUiToggle();
        } else if (v == backButton) {
            backPress();
        } else {
            super.onClick(v);
            startDismissControlTimer();
        }
    }

    /** 点画面：控件显示时隐藏，隐藏时显示 */
    public void onClickUiToggle() {
        boolean shown = topContainer.getVisibility() == VISIBLE;
        if (state == STATE_PLAYING) {
            if (shown) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
                startDismissControlTimer();
            }
        } else if (state == STATE_PAUSE) {
            if (shown) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        }
    }

    protected void startDismissControlTimer() {
        removeCallbacks(mDismissControlTask);
        if (state == STATE_PLAYING) {
            postDelayed(mDismissControlTask, 2500);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUiToPlayingShow();
        startDismissControlTimer();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUiToPauseShow();
        removeCallbacks(mDismissControlTask);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        changeUiToComplete();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            loadingProgressBar.setVisibility(VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            loadingProgressBar.setVisibility(GONE);
        }
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        backButton.setVisibility(screen == SCREEN_FULLSCREEN ? VISIBLE : GONE);
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        backButton.setVisibility(screen == SCREEN_FULLSCREEN ? VISIBLE : GONE);
    }

    /** 顶栏、底栏、中间按钮（文字）、加载圈 */
    protected void setAllControlsVisibility(int top, int bottom, int start, String startText, int loading) {
        topContainer.setVisibility(top);
        bottomContainer.setVisibility(bottom);
        startButton.setVisibility(start);
        startButton.setText(startText);
        loadingProgressBar.setVisibility(loading);
    }

    public void changeUiToNormal() {
        setAllControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, "播放", GONE);
    }

    public void changeUiToPreparing() {
        setAllControlsVisibility(VISIBLE, INVISIBLE, INVISIBLE, "播放", VISIBLE);
    }

    public void changeUiToPlayingShow() {
        setAllControlsVisibility(VISIBLE, VISIBLE, VISIBLE, "暂停", GONE);
    }

    public void changeUiToPlayingClear() {
        setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, "暂停", GONE);
    }

    public void changeUiToPauseShow() {
        setAllControlsVisibility(VISIBLE, VISIBLE, VISIBLE, "播放", GONE);
    }

    public void changeUiToPauseClear() {
        setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, "播放", GONE);
    }

    public void changeUiToComplete() {
        setAllControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, "重播", GONE);
    }

    public void changeUiToError() {
        setAllControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, "重试", GONE);
    }
}
