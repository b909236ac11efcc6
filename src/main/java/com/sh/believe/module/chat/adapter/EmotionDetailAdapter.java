/*
 * Binds a list of image URL strings into grid cells, loading each one as a static bitmap into the
 * photo view.
 */
package com.sh.believe.module.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class EmotionDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public EmotionDetailAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {

            // asBitmap decodes a single frame, so an animated image appears still in this grid.
            Glide.with(mContext)
                    .asBitmap()
                    .load(item)
                    .apply(GlideUtils.getOtherOption())
                    .into((ImageView) helper.getView(R.id.iv_emotions_photo));

            // The cell layout includes a download button; passing false sets it to GONE, so it
            // takes no space here.
            helper.setGone(R.id.dp_download, false);

    }
}
