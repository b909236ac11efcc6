/*
 * Stand-in for the cn.zwx video player (a JiaoZi-style player), written from the app's callers:
 * plays one URL or file path with Android's MediaPlayer on a TextureView, with play/pause, a seek bar,
 * swipe to seek (horizontal) or change volume (vertical, right half), and fullscreen by moving the view
 * onto the activity's decor view. Only one player plays at a time (CURRENT_JZVD).
 */
package cn.zwx;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public abstract class Jzvd extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_AUTO_COMPLETE = 4;
    public static final int STATE_ERROR = 5;
    private static final int THRESHOLD = 80;

    /** 当前在播放（或最近播放）的播放器 */
    public static Jzvd CURRENT_JZVD;

    // 这些字段在构造时由 init() 赋值，不能带初始值（否则会在 init 之后被覆盖）
    public int state;
    public int screen;
    public String url;
    public String title;
    protected MediaPlayer mediaPlayer;
    protected TextureView textureView;
    protected SurfaceTexture savedSurface;
    protected Surface surface;
    public ViewGroup textureViewContainer;
    public ViewGroup bottomContainer;
    public TextView startButton;
    public TextView fullscreenButton;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public SeekBar progressBar;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mTouchingProgressBar;
    protected float mDownX;
    protected float mDownY;
    protected long mGestureDownPosition;
    protected long mSeekTimePosition;
    protected int mGestureDownVolume;
    protected AudioManager mAudioManager;
    protected Runnable mProgressTask;
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalLayoutParams;

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** 建好控件；子类覆盖时先调用 super.init */
    public void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        textureViewContainer = new FrameLayout(context);
        textureViewContainer.setId(getResources().getIdentifier("surface_container", "id", context.getPackageName()));
        textureViewContainer.setOnClickListener(this);
        textureViewContainer.setOnTouchListener(this);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startButton = label(context, "播放");
        startButton.setBackgroundColor(0x99000000);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x99000000);
        currentTimeTextView = label(context, "00:00");
        progressBar = new SeekBar(context);
        progressBar.setMax(100);
        progressBar.setOnSeekBarChangeListener(this);
        totalTimeTextView = label(context, "00:00");
        fullscreenButton = label(context, "全屏");
        fullscreenButton.setOnClickListener(this);
        bottom.addView(currentTimeTextView);
        bottom.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(totalTimeTextView);
        bottom.addView(fullscreenButton);
        bottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mProgressTask = () -> {
            if (mediaPlayer != null && state == STATE_PLAYING) {
                if (!mTouchingProgressBar && !mChangePosition) {
                    showProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
                postDelayed(mProgressTask, 300);
            }
        };
    }

    protected static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public static String stringForTime(long ms) {
        long s = Math.max(0, ms) / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    protected void showProgress(long position, long duration) {
        if (duration > 0) {
            progressBar.setProgress((int) (position * 100 / duration));
        }
        currentTimeTextView.setText(stringForTime(position));
        totalTimeTextView.setText(stringForTime(duration));
    }

    /** url：网络地址或本地路径；screen：SCREEN_NORMAL / SCREEN_FULLSCREEN */
    public void setUp(String url, String title, int screen) {
        this.url = url;
        this.title = title;
        this.screen = screen;
        onStateNormal();
    }

    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            releaseAllVideos();
        }
        releaseMedia();
        CURRENT_JZVD = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            onStatePlaying();
        });
        mediaPlayer.setOnCompletionListener(mp -> onStateAutoComplete());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError(what, extra);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            onInfo(what, extra);
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> fitVideo(width, height));
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        onStatePreparing();
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** 按视频宽高比缩放画面，居中 */
    protected void fitVideo(int width, int height) {
        int cw = textureViewContainer.getWidth(), ch = textureViewContainer.getHeight();
        if (textureView == null || width <= 0 || height <= 0 || cw <= 0 || ch <= 0) {
            return;
        }
        float scale = Math.min(cw / (float) width, ch / (float) height);
        textureView.setLayoutParams(new LayoutParams((int) (width * scale), (int) (height * scale), Gravity.CENTER));
    }

    /** 释放 MediaPlayer 和画面 */
    protected void releaseMedia() {
        removeCallbacks(mProgressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (savedSurface != null) {
            savedSurface.release();
            savedSurface = null;
        }
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
            textureView = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        if (savedSurface == null) {
            savedSurface = st;
            surface = new Surface(st);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        } else {
            textureView.setSurfaceTexture(savedSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        // 切换全屏时控件会离开窗口，保留画面继续用
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
        removeCallbacks(mProgressTask);
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        removeCallbacks(mProgressTask);
        post(mProgressTask);
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        removeCallbacks(mProgressTask);
    }

    public void onStateError() {
        state = STATE_ERROR;
        removeCallbacks(mProgressTask);
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        removeCallbacks(mProgressTask);
        if (mediaPlayer != null) {
            showProgress(mediaPlayer.getDuration(), mediaPlayer.getDuration());
        }
    }

    public void onInfo(int what, int extra) {
    }

    public void onError(int what, int extra) {
        onStateError();
        releaseMedia();
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (state == STATE_PLAYING) {
                mediaPlayer.pause();
                onStatePause();
            } else if (state == STATE_PAUSE) {
                mediaPlayer.start();
                onStatePlaying();
            } else if (state != STATE_PREPARING) {
                startVideo();
            }
        } else if (v == fullscreenButton) {
            if (screen == SCREEN_FULLSCREEN) {
                gotoScreenNormal();
            } else {
                gotoScreenFullscreen();
            }
        }
    }

    /** 画面上横向滑动调进度，右半边竖向滑动调音量 */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != textureViewContainer) {
            return false;
        }
        float dx = event.getX() - mDownX, dy = event.getY() - mDownY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mChangePosition = false;
                mChangeVolume = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mChangePosition && !mChangeVolume) {
                    if (Math.abs(dx) > THRESHOLD && mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
                        mChangePosition = true;
                        mGestureDownPosition = mediaPlayer.getCurrentPosition();
                    } else if (Math.abs(dy) > THRESHOLD && mDownX > getWidth() / 2f) {
                        mChangeVolume = true;
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
                if (mChangePosition) {
                    long duration = mediaPlayer.getDuration();
                    mSeekTimePosition = Math.max(0, Math.min(duration, mGestureDownPosition + (long) (dx * duration / getWidth())));
                    showProgress(mSeekTimePosition, duration);
                }
                if (mChangeVolume) {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = Math.max(0, Math.min(max, mGestureDownVolume - (int) (dy * 3 * max / getHeight())));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition && mediaPlayer != null) {
                    mediaPlayer.seekTo((int) mSeekTimePosition);
                }
                break;
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mediaPlayer != null && state != STATE_PREPARING) {
            currentTimeTextView.setText(stringForTime((long) progress * mediaPlayer.getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            mediaPlayer.seekTo((int) ((long) seekBar.getProgress() * mediaPlayer.getDuration() / 100));
        }
    }

    protected Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    /** 把控件移到 Activity 的 DecorView 上铺满，横屏 */
    public void gotoScreenFullscreen() {
        if (screen == SCREEN_FULLSCREEN || !(getParent() instanceof ViewGroup)) {
            return;
        }
        Activity activity = getActivity();
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalLayoutParams = getLayoutParams();
        mNormalParent.removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        screen = SCREEN_FULLSCREEN;
        fullscreenButton.setText("退出全屏");
    }

    /** 回到全屏前的父控件和位置，竖屏 */
    public void gotoScreenNormal() {
        if (screen != SCREEN_FULLSCREEN || mNormalParent == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        mNormalParent.addView(this, mNormalIndex, mNormalLayoutParams);
        setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        screen = SCREEN_NORMAL;
        fullscreenButton.setText("全屏");
    }

    /** 横过手机时（x 为重力加速度 x 分量）自动全屏 */
    public void autoFullscreen(float x) {
        if (state == STATE_PLAYING && screen == SCREEN_NORMAL) {
            gotoScreenFullscreen();
            getActivity().setRequestedOrientation(x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    /** 全屏时退出全屏并返回 true，否则返回 false */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.gotoScreenNormal();
            return true;
        }
        return false;
    }

    /** 停止并释放当前播放器 */
    public static void releaseAllVideos() {
        Jzvd jzvd = CURRENT_JZVD;
        if (jzvd != null) {
            CURRENT_JZVD = null;
            jzvd.gotoScreenNormal();
            jzvd.releaseMedia();
            jzvd.onStateNormal();
        }
    }
}
