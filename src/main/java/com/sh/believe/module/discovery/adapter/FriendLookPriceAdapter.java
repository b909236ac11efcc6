/*
 * Shows each RewardMoney as a selectable amount tile. The V value is formatted into a string
 * resource and the second text line is hidden. The item's select flag decides between a filled
 * blue background with white text and a white bordered background with theme-colored text.
 * Selection is read from the items, so the caller changes isSelect and refreshes the list.
 */
package com.sh.believe.module.discovery.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.entity.RewardMoney;

import java.util.List;

public class FriendLookPriceAdapter extends BaseQuickAdapter<RewardMoney, BaseViewHolder> {


    public FriendLookPriceAdapter(int layoutResId, @Nullable List<RewardMoney> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardMoney item) {
        LinearLayout llContainer = helper.getView(R.id.ll_item_recharge_container);
        TextView tvReChargeV = helper.getView(R.id.tv_item_recharge_v);
        TextView tvReChargeUv = helper.getView(R.id.tv_item_recharge_dos);
        // Hidden on every bind; this list shows only the single amount line.
        tvReChargeUv.setVisibility(View.GONE);

        tvReChargeV.setText(String.format(mContext.getString(R.string.str_recharge_v),""+item.getV()));

        // Both branches set the background and both colors, so a recycled tile never keeps the
        // previous item's selected look.
        if (item.isSelect()) {
            llContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recharge_blue_shape));
            tvReChargeV.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            tvReChargeUv.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        } else {
            llContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recharge_white_blue_bordershape));
            tvReChargeV.setTextColor(ContextCompat.getColor(mContext, R.color.main_theme_color));
            tvReChargeUv.setTextColor(ContextCompat.getColor(mContext, R.color.main_theme_color));
        }
    }
}
