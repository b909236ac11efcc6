/*
 * Lets the user pick a whole-second range of a local video and writes that range to a new MP4
 * without re-encoding. initData reads the duration, sizes both sliders to it in seconds and starts
 * playback. The shared slider listener keeps the start no later than the end and seeks the preview
 * to the start. trim converts the slider seconds to microseconds and runs copyRange on an IO
 * thread. Back on the main thread it either posts the new file path and closes, or re-enables the
 * button and shows an error.
 */
package com.sh.believe.module.discovery.activity;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.TrimVideoPathEvent;
import com.sh.believe.util.RxBus;
import com.sh.believe.util.VideoUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 剪辑选中的视频（extra videoPath）：用两个滑块选起止秒数，完成后把这一段复制到
 * small_video/trimmedVideo 目录，通过 RxBus 发 TrimVideoPathEvent 给发布动态页，然后关闭
 */
public class TrimVideoActivity extends BaseActivity {

    private String mVideoPath;
    /**
     * Video length in whole seconds, truncated from milliseconds. It is also the maximum of both
     * sliders, which count seconds.
     */
    private int mDurationSec;
    private SeekBar mSbStart;
    private SeekBar mSbEnd;
    private TextView mTvRange;
    private TextView mTvFinish;
    private VideoView mVideoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trim_video;
    }

    @Override
    public void initView() {
        mVideoPath = getIntent().getStringExtra("videoPath");
        mSbStart = findViewById(R.id.sb_activity_trim_video_start);
        mSbEnd = findViewById(R.id.sb_activity_trim_video_end);
        mTvRange = findViewById(R.id.tv_activity_trim_video_range);
        mTvFinish = findViewById(R.id.tv_activity_trim_video_finish);
        mVideoView = findViewById(R.id.vv_activity_trim_video);
        findViewById(R.id.iv_activity_trim_video_back).setOnClickListener(v -> finish());
        mTvFinish.setOnClickListener(v -> trim());
    }

    @Override
    public void initData() {
        // Example: a 12,800 ms video gives 12, so the sliders run from 0 to 12. A missing or
        // unreadable file gives 0, which leaves both sliders at 0 so trim refuses it.
        mDurationSec = (int) (readDurationMs(mVideoPath) / 1000);
        mSbStart.setMax(mDurationSec);
        mSbEnd.setMax(mDurationSec);
        mSbEnd.setProgress(mDurationSec);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 起点不能超过终点
                if (seekBar == mSbStart && progress > mSbEnd.getProgress()) {
                    // setProgress re-enters this listener with fromUser false and a value equal to
                    // the other slider. The nested call therefore passes both checks without
                    // clamping again and never seeks.
                    mSbStart.setProgress(mSbEnd.getProgress());
                } else if (seekBar == mSbEnd && progress < mSbStart.getProgress()) {
                    mSbEnd.setProgress(mSbStart.getProgress());
                }
                showRange();
                if (fromUser && seekBar == mSbStart) {
                    // Slider values are seconds and seekTo takes milliseconds, so 3 seeks to 3000.
                    // Moving the end slider does not move the preview.
                    mVideoView.seekTo(mSbStart.getProgress() * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        mSbStart.setOnSeekBarChangeListener(listener);
        mSbEnd.setOnSeekBarChangeListener(listener);
        showRange();
        if (!TextUtils.isEmpty(mVideoPath)) {
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    private void showRange() {
        mTvRange.setText(getString(R.string.area9_trim_video_range,
                VideoUtil.convertSecondsToTime(mSbStart.getProgress()),
                VideoUtil.convertSecondsToTime(mSbEnd.getProgress())));
    }

    private void trim() {
        // Requires the end to be at least one second after the start, since equal values would
        // give an empty clip.
        if (TextUtils.isEmpty(mVideoPath) || mSbEnd.getProgress() <= mSbStart.getProgress()) {
            ToastUtils.showShort(getString(R.string.area9_trim_video_too_short));
            return;
        }
        String dir = VideoUtil.getTrimmedVideoDir(this, "small_video/trimmedVideo");
        String out = new File(dir, "trim_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // Example: start 3 gives 3,000,000, the microsecond unit MediaExtractor uses for sample
        // times. With the 12,800 ms video, an end at 12 leaves endUs unbounded, so the last 0.8 s
        // is not lost to truncation.
        long startUs = mSbStart.getProgress() * 1000000L;
        // 终点拖到最后时复制到文件结尾
        long endUs = mSbEnd.getProgress() >= mDurationSec ? Long.MAX_VALUE : mSbEnd.getProgress() * 1000000L;
        // The button stays disabled until copyRange finishes or fails, so one tap produces one
        // file. Only the error path re-enables it, because success closes the screen.
        mTvFinish.setClickable(false);
        showLoading("");
        subscribe(Observable.fromCallable(() -> copyRange(mVideoPath, out, startUs, endUs))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    dissmissDialog();
                    RxBus.getInstance().post(new TrimVideoPathEvent(path));
                    finish();
                }, e -> {
                    dissmissDialog();
                    mTvFinish.setClickable(true);
                    ToastUtils.showShort(getString(R.string.area9_trim_video_fail));
                }));
    }

    private static long readDurationMs(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a decimal string of milliseconds. A missing key gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 不重新编码，把 [startUs, endUs] 内的音视频样本原样写进新的 mp4（从起点前最近的关键帧开始）
     */
    private static String copyRange(String src, String dst, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Maps each extractor track index to its muxer track, or to -1 for tracks that are
            // neither video nor audio, whose samples are then skipped.
            int[] tracks = new int[extractor.getTrackCount()];
            // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE among the kept tracks,
            // so any single sample fits in the buffer.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                tracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    tracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(src);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (rotation != null) {
                    // MediaMuxer only accepts an orientation hint before start, so the source
                    // rotation is copied here, before the muxer starts.
                    muxer.setOrientationHint(Integer.parseInt(rotation));
                }
            } finally {
                retriever.release();
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Seeking to the previous sync sample means the clip starts on a key frame and may
            // begin before startUs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            // Time of the first sample read, used to shift all timestamps so the new file starts
            // at zero. Example: a 3 s start with a key frame at 2.5 s gives firstUs 2,500,000, and
            // a sample at 4,000,000 is then written at 1,500,000.
            long firstUs = -1;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                long timeUs = extractor.getSampleTime();
                // A negative size marks the end of the source. Otherwise reading stops at the
                // first sample after endUs, which never happens when endUs is Long.MAX_VALUE.
                if (size < 0 || timeUs > endUs) {
                    break;
                }
                if (firstUs < 0) {
                    firstUs = timeUs;
                }
                int track = tracks[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    // The extractor's sync flag becomes the muxer's key-frame flag so players can
                    // seek in the output.
                    info.set(0, size, timeUs - firstUs,
                            (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
            return dst;
        } finally {
            // Both objects are released even when copying throws. muxer is still null if its
            // constructor failed.
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
