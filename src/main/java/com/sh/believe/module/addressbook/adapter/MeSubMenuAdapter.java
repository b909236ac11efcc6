/*
 * Renders sub-menu function entries with the label from getChName and a remote logo shown over a
 * placeholder drawable. Entries whose display flag is false are hidden.
 */
package com.sh.believe.module.addressbook.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.MineMenuBean;

import java.util.List;

public class MeSubMenuAdapter extends BaseQuickAdapter<MineMenuBean.FuncsBean, BaseViewHolder> {
    public MeSubMenuAdapter(int layoutResId, @Nullable List<MineMenuBean.FuncsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuBean.FuncsBean item) {
        View view = helper.itemView;
        helper.setText(R.id.tv_item_head_desc,item.getChName());
        ImageView imageView = helper.getView(R.id.qv_item_head_icon);
        // The placeholder shows while the logo loads, and Glide replaces any load still pending on
        // this recycled image view.
        Glide.with(mContext)
                .load(item.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(imageView);
        // A false flag hides the row with GONE, but the row keeps its adapter position. Because
        // visibility is set on every bind, a recycled row becomes visible again for an entry that
        // is displayed.
        view.setVisibility(Boolean.valueOf(item.getIsDisplay())?View.VISIBLE:View.GONE);
    }
}
