/*
 * Lays out configurable menu entries four per row across the screen minus 40dp. Each entry shows
 * the label from getChName and a remote logo over a placeholder. Entries whose display flag is
 * false are hidden.
 */
package com.sh.believe.module.addressbook.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.ConfigMenuBean;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<ConfigMenuBean, BaseViewHolder> {
    public MenuAdapter(int layoutResId, @Nullable List<ConfigMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigMenuBean item) {
        View view = helper.itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // For example, a 1080px screen at density 3 loses 120px, giving (1080-120)/4 = 240px per
        // entry; the height then wraps the content.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40))/4;
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_item_head_desc,item.getChName());
        ImageView imageView = helper.getView(R.id.qv_item_head_icon);
        Glide.with(mContext)
                .load(item.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(imageView);
        // Hidden entries still hold their adapter position. Visibility is reset on every bind, so
        // recycled views do not keep an earlier hidden state.
        view.setVisibility(Boolean.valueOf(item.getIsDisplay())?View.VISIBLE:View.GONE);
    }
}
