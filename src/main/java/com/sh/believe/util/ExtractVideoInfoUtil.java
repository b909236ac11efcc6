/*
 * Keeps one local video path and reads its first frame with a fresh MediaMetadataRetriever on each
 * call, releasing the retriever afterwards.
 */
package com.sh.believe.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * 读取本地视频的画面
 */
public class ExtractVideoInfoUtil {

    private final String mVideoPath;

    public ExtractVideoInfoUtil(String videoPath) {
        this.mVideoPath = videoPath;
    }

    /**
     * 视频第一帧，读取失败时返回 null
     */
    public Bitmap extractFrame() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mVideoPath);
            // OPTION_CLOSEST_SYNC takes the key frame nearest to time 0; getFrameAtTime returns
            // null if no frame can be decoded.
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
