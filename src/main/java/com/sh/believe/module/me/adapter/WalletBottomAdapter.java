/*
 * Shows wallet menu entries as an icon and a label, loading the logo with Glide over a
 * placeholder. The whole row is hidden unless the entry's display flag reads as true.
 */
package com.sh.believe.module.me.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.ConfigMenuBean;

public class WalletBottomAdapter extends BaseQuickAdapter<ConfigMenuBean, BaseViewHolder> {

    public WalletBottomAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigMenuBean item) {
        //填充logo
        Glide.with(mContext)
                .load(item.getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder))
                .into((ImageView) helper.getView(R.id.image));

        helper.setText(R.id.text, item.getChName());

        // Boolean.valueOf yields true only for the text "true" in any letter case; null or any
        // other value, such as "1", hides the row.
        boolean isDisplay = Boolean.valueOf(item.getIsDisplay());
        helper.itemView.setVisibility(isDisplay ? View.VISIBLE : View.GONE);

        helper.addOnClickListener();
    }
}
