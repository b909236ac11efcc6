/*
 * Encodes bitmaps as Base64 JPEG and reads media durations with MediaMetadataRetriever. Each
 * duration method creates its own retriever and releases it in finally. A failed read gives a zero
 * duration instead of an exception.
 */
package com.sh.believe.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 音视频信息
 */
public class AudioAndvideoUtils {

    /**
     * 图片转 JPEG 的 Base64（不换行）；null 时返回 ""
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality is 80 out of 100; the output goes to an in-memory stream, so there is
        // nothing to close.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the whole encoding on one line, with no line breaks inside the value.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 本地音频或视频的总时长（毫秒），读不到时为 0
     */
    public static long getAudioOrVideoTotalTime(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // extractMetadata can return null or non-numeric text; parseLong turns both into 0.
            return parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    /**
     * 网络视频的时长，格式 mm:ss（满一小时为 HH:mm:ss）；读不到时为 "00:00"
     */
    public static String getVideoTime(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long duration = 0;
        try {
            // The header map, empty here, selects the overload that takes a remote URL.
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException ignored) {
        } finally {
            release(retriever);
        }
        // Integer division turns milliseconds into whole seconds; for example, 125400 ms becomes
        // 125 s. A failed read passes 0.
        return VideoUtil.convertSecondsToTime(duration / 1000);
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        // Errors from release are swallowed so that they cannot replace the result already being
        // returned from the try block.
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
