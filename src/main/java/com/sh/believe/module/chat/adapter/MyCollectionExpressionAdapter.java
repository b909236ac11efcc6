/*
 * Shows collected stickers as square tiles sized to fit five across the screen, each with a status
 * badge. The badge's visibility follows isShow and its image follows isSelect, so the caller
 * switches badges on and marks selections by updating the beans and refreshing the adapter.
 */
package com.sh.believe.module.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.MyCollectionExpressionBean;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class MyCollectionExpressionAdapter extends BaseQuickAdapter<MyCollectionExpressionBean, BaseViewHolder> {

    public MyCollectionExpressionAdapter(int layoutResId,
                                         @Nullable List<MyCollectionExpressionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionExpressionBean item) {
        ImageView imageView = helper.getView(R.id.iv_emoticon);
        ViewGroup.LayoutParams params= imageView.getLayoutParams();
        // Width is the screen width minus 50dp of spacing, split five ways with integer division;
        // for a 1080px screen at density 3 this gives (1080 - 150) / 5 = 186px.
        params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50))/5;
        // Height copies the width so every tile stays square.
        params.height = params.width;
        imageView.setLayoutParams(params);

        Glide.with(mContext)
                .asBitmap()
                .load(item.getPath())
                .apply(GlideUtils.getOtherOption())
                .into(imageView);
        ImageView statusImageView = helper.getView(R.id.iv_status);
        if (item.isShow()){
            statusImageView.setVisibility(View.VISIBLE);
        }else {
            statusImageView.setVisibility(View.GONE);
        }
        // Both branches set a drawable so a recycled tile never keeps another item's selection
        // image.
        if (item.isSelect()){
            statusImageView.setImageResource(R.drawable.collect_selected);
        }else {
            statusImageView.setImageResource(R.drawable.collect_unselected);
        }

    }
}
