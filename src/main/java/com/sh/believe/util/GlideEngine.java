/*
 * Supplies the picture-selector library's ImageEngine with Glide loaders for plain images, GIFs,
 * square grid thumbnails and rounded folder covers. One shared instance is handed out by
 * createGlideEngine. Each method starts a fresh Glide request bound to the given context.
 */
package com.sh.believe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.sh.believe.R;

/**
 * @Description 加载图片
 */
public class GlideEngine implements ImageEngine {

    /* 加载图片 */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url)
                .into(imageView);
    }

    /* 加载相册目录 */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Override 180x180 combined with sizeMultiplier 0.5 makes Glide decode the cover at half
        // that size, 90x90, center-cropped, with both source and result kept in the disk cache.
        Glide.with(context)
                .asBitmap()
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.picture_icon_placeholder)
                .load(url)
                .into(new BitmapImageViewTarget(imageView) {
                    // Replaces the default bitmap setter so the decoded cover is wrapped in a
                    // drawable with an 8-pixel corner radius before it reaches the view.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /* 加载GIF
     * @param context 上下文
     * @param url     资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /* 加载网格图片 */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells are decoded at 200x200 and center-cropped, so each thumbnail fills a square
        // cell whatever the source aspect ratio.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * Private so that instances come only from createGlideEngine.
     */
    private GlideEngine() {}

    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        // The first check skips locking once the engine exists; the second, inside the lock, makes
        // two threads racing on first use create only one engine.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
