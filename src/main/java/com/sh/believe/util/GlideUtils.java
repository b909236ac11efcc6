/*
 * Builds Glide RequestOptions for three image kinds: avatars, general images and live-room covers.
 * Each uses one drawable as the placeholder while loading, as the fallback when the model is null,
 * and as the error image when loading fails.
 */
package com.sh.believe.util;

import com.bumptech.glide.request.RequestOptions;
import com.sh.believe.R;

/**
 * @Description Glide option设置
 */
public class GlideUtils {

    /**
     * 头像
     */
    public static RequestOptions getOptions() {
        // Every call returns a new options object, so a caller can change it without affecting
        // other requests.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.no_have_head)
                .fallback(R.drawable.no_have_head)
                .error(R.drawable.no_have_head);
        return requestOptions;
    }

    /**
     * 其余
     */
    public static RequestOptions getOtherOption() {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .fallback(R.drawable.placeholder)
                .error(R.drawable.placeholder);
        return requestOptions;
    }

    /**
     * 直播间
     */
    public static RequestOptions getLiveOption() {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.live_cover)
                .fallback(R.drawable.live_cover)
                .error(R.drawable.live_cover);
        return requestOptions;
    }
}
