/*
 * Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), written from the app's callers:
 * the request code and selection / media type constants the app uses.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** forResult 默认请求码 */
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** PictureMimeType.getMimeType 对图片返回的值 */
    public static final int TYPE_IMAGE = 1;

    private PictureConfig() {
    }
}
