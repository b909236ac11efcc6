/*
 * Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), written from the app's callers:
 * the builder that openGallery / themeStyle return. The options the system picker can honour are passed
 * to PictureSelectorActivity; the ones that only styled the library's own gallery screen (grid, zoom,
 * sounds, crop frame look, in-gallery camera...) have no counterpart there and are accepted unchanged.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which keeps these options in a shared config object, each setter here only
 * stores an extra on one Intent to this package's PictureSelectorActivity. That Intent starts with
 * its own defaults: nine items, multiple mode and GIFs allowed. forResult and openExternalPreview
 * then add the mode and start it.
 */
public class PictureSelectionModel {
    /** 预览界面用的图片加载引擎 */
    static ImageEngine imageEngine;

    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra("mimeType", mimeType)
                .putExtra("maxSelectNum", 9)
                .putExtra("minSelectNum", 0)
                .putExtra("selectionMode", PictureConfig.MULTIPLE)
                .putExtra("cutOutQuality", 90)
                .putExtra("minimumCompressSize", 100)
                .putExtra("isGif", true)
                .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        intent.putExtra("theme", themeStyleId);
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        intent.putExtra("orientation", orientation);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra("maxSelectNum", maxSelectNum);
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        intent.putExtra("minSelectNum", minSelectNum);
        return this;
    }

    /** PictureConfig.SINGLE / MULTIPLE */
    public PictureSelectionModel selectionMode(int selectionMode) {
        intent.putExtra("selectionMode", selectionMode);
        return this;
    }

    /** 选好后按 withAspectRatio 的比例居中裁剪图片 */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        // The library opens an interactive crop screen for the user. Here the flag only makes
        // PictureSelectorActivity crop each picked still image by itself, and GIFs, videos and
        // audio are never cropped.
        intent.putExtra("enableCrop", enableCrop);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        intent.putExtra("aspectRatioX", aspectRatioX).putExtra("aspectRatioY", aspectRatioY);
        return this;
    }

    /** 裁剪结果的 JPEG 质量 */
    public PictureSelectionModel cutOutQuality(int cutOutQuality) {
        intent.putExtra("cutOutQuality", cutOutQuality);
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        // The library runs its own compressor; here the activity downscales large images and
        // re-saves them as JPEG.
        intent.putExtra("compress", compress);
        return this;
    }

    /** 小于这么多 KB 的图片不再压缩 */
    public PictureSelectionModel minimumCompressSize(int size) {
        intent.putExtra("minimumCompressSize", size);
        return this;
    }

    /** false 时不要 GIF */
    public PictureSelectionModel isGif(boolean isGif) {
        intent.putExtra("isGif", isGif);
        return this;
    }

    /** 已选的媒体：多选时新选的追加在后面 */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        intent.putExtra("selection", selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia));
        return this;
    }

    // 以下只影响原库自带相册界面的外观/交互，系统选择器没有对应项
    public PictureSelectionModel isWeChatStyle(boolean isWeChatStyle) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean isNotPreviewDownload) {
        return this;
    }

    /** 打开系统选择器，结果回到调用方 onActivityResult(requestCode) */
    public void forResult(int requestCode) {
        selector.activity.startActivityForResult(intent.putExtra("mode", "pick"), requestCode);
    }

    /** 全屏预览 medias，从 position 开始 */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        selector.activity.startActivity(intent.putExtra("mode", "preview").putExtra("position", position)
                .putExtra("selection", new ArrayList<>(medias)));
    }
}
