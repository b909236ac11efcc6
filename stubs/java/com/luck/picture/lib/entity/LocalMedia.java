/*
 * Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), written from the app's callers:
 * one chosen media item. path is the original (a content:// Uri string on Android 10+, else a file
 * path); androidQToPath is the app-private copy made on Android 10+; cutPath / compressPath are the
 * cropped and compressed files when those steps ran.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String mimeType;
    private int chooseModel;
    private long duration;
    private String cutPath;
    private boolean isCut;
    private String compressPath;
    private boolean compressed;
    private String androidQToPath;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, int chooseModel, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.chooseModel = chooseModel;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** PictureMimeType.ofImage / ofVideo / ofAudio */
    public int getChooseModel() {
        return chooseModel;
    }

    /** 毫秒，图片为 0 */
    public long getDuration() {
        return duration;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
        this.isCut = cutPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    /** 没有"原图"选项，始终为 null / false */
    public String getOriginalPath() {
        return null;
    }

    public boolean isOriginal() {
        return false;
    }
}
