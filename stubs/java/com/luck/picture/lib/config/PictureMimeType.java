/*
 * Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), written from the app's callers:
 * media kinds as ints (image 1, video 2, audio 3) and tests on MIME type strings.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** "video/mp4" 之类为 true */
    public static boolean eqVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    /** MIME 类型字符串 → ofImage / ofVideo / ofAudio，未知的当作图片 */
    public static int getMimeType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return ofVideo();
        }
        if (mimeType != null && mimeType.startsWith("audio")) {
            return ofAudio();
        }
        return ofImage();
    }
}
