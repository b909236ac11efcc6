/*
 * Shows a grid of avatars from a list of image URL strings, loading each with Glide and showing
 * the no_have_head drawable until it is ready.
 */
package com.sh.believe.module.chat.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;

import java.util.List;

public class DarenHOmeBrowsePeopleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This field hides the inherited mContext, so convert loads images with the context passed to
     * the constructor.
     */
    Context mContext;

    public DarenHOmeBrowsePeopleAdapter(int layoutResId, @Nullable List<String> data,Context context) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        QMUIRadiusImageView imageView = helper.getView(R.id.iv_browse_people);
        Glide.with(mContext)
                .load(item)
                .apply(new RequestOptions().placeholder(R.drawable.no_have_head))
                .into(imageView);
    }
}
