/*
 * Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), written from the app's callers:
 * entry point. create(activity).openGallery(type)...forResult(code) lets the user choose media with the
 * system picker (PictureSelectorActivity); the caller's onActivityResult reads the chosen items with
 * obtainMultipleResult(data). themeStyle(..)...openExternalPreview(..) shows chosen images full screen.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static final String EXTRA_RESULT = "com.luck.picture.lib.RESULT";

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType：PictureMimeType.ofImage() / ofVideo() / ofAudio() */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** 用于 openExternalPreview 的样式 */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, 0).theme(themeStyleId);
    }

    /** onActivityResult 里取选择结果；没有结果时为空列表 */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<>();
    }
}
