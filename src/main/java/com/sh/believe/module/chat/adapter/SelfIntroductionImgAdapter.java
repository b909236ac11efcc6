/*
 * Binds a list of image URL strings to rows, loading each URL into the row's ImageView with Glide
 * and showing a placeholder drawable until the image arrives.
 */
package com.sh.believe.module.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;

import java.util.List;

/**
 * The daren's own photos, one picture url per row.
 */
public class SelfIntroductionImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelfIntroductionImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_self_introduction_img);
        // Glide is started from mContext, the adapter's context; a new load into the same
        // ImageView replaces the earlier request when a row is rebound.
        Glide.with(mContext)
                .load(item)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(imageView);
    }
}
