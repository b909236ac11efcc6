/*
 * Converts images: a drawable resource is rendered to a bitmap and written as a PNG file, and a
 * file's bytes are read whole and Base64-encoded.
 */
package com.sh.believe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;

/**
 * 图片工具
 */
public class PhotoUtils {

    /**
     * 把图片资源存成 PNG 文件
     */
    public static void imagePath(Context context, int drawableRes, String filePath) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // An unknown resource yields null, and then nothing is written.
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
        ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG);
    }

    /**
     * 文件内容的 Base64（不换行），用于上传；文件读不到时返回 ""
     */
    public static String imageToBase64(String path) {
        // The whole file is held in memory, and the encoded string is about a third larger again,
        // e.g. 3 MB of bytes gives 4 MB of text.
        byte[] bytes = FileIOUtils.readFile2BytesByStream(path);
        if (bytes == null) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
