/*
 * Binds text rows that each carry an optional image, hiding the image view when an entry has none.
 */
package com.sh.believe.module.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.WebRightMoreBean;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class WebRightMoreAdapter extends BaseQuickAdapter<WebRightMoreBean,BaseViewHolder> {
    public WebRightMoreAdapter(int layoutResId, @Nullable List<WebRightMoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WebRightMoreBean item) {
        String text = item.getTitle();
        String image = item.getImage();
        ImageView imageView = helper.getView(R.id.iv_image);
        // ObjectUtils.isEmpty treats both null and an empty string as no image, so either case
        // hides the view.
        if (ObjectUtils.isEmpty(image)){
            imageView.setVisibility(View.GONE);
        }else {
            // Recycled views may have been hidden for an item without an image
            imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(image)
                    .apply(GlideUtils.getOtherOption())
                    .into(imageView);
        }

        // The title is set for every row, with or without an image.
        helper.setText(R.id.tv_text,text);

    }
}
