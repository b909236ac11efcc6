/*
 * Blurs a bitmap by shrinking it to 40% per side and then running RenderScript's intrinsic
 * Gaussian blur at radius 25, the largest that script accepts. The result stays at the reduced
 * size; for example, a 1000×500 input returns a blurred 400×200 bitmap.
 */
package com.sh.believe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 高斯模糊（先缩小再模糊，速度快、效果更柔）
 */
public class BlurBitmap {

    private static final float BITMAP_SCALE = 0.4f;
    private static final float BLUR_RADIUS = 25f;

    public static Bitmap blur(Context context, Bitmap image) {
        // Math.max keeps each side at least 1 pixel, because createScaledBitmap rejects 0; a
        // 1-pixel side gives round(0.4) = 0 and is raised to 1.
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(context);
        try {
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            blurScript.setRadius(BLUR_RADIUS);
            blurScript.setInput(tmpIn);
            blurScript.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
        } finally {
            // Destroying in finally releases the RenderScript context even if the blur throws.
            rs.destroy();
        }
        return outputBitmap;
    }
}
