/*
 * Shows each RechargeNum as a selectable tile with two text lines. mPayType picks which pair of
 * string resources the lines use, and the item's select flag picks the background and text colors.
 */
package com.sh.believe.module.discovery.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.entity.RechargeNum;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeNum, BaseViewHolder> {

    /**
     * 1 selects the UV strings; any other value, including the default 0, selects the V strings.
     * It is only read during binding, so refresh the list after changing it.
     */
    private int mPayType;

    public RechargeAdapter(int layoutResId, @Nullable List<RechargeNum> data) {
        super(layoutResId, data);
    }

    public void setPayType(int payType) {
        this.mPayType = payType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeNum item) {
        LinearLayout llContainer = helper.getView(R.id.ll_item_recharge_container);
        TextView tvReChargeV = helper.getView(R.id.tv_item_recharge_v);
        TextView tvReChargeUv = helper.getView(R.id.tv_item_recharge_dos);

        // Main line: the V value in the UV or V format, depending on the pay type.
        if (mPayType == 1) {
            tvReChargeV.setText(String.format(mContext.getString(R.string.uv_adapter_recharge_uv), "" + item.getV()));
        } else {
            tvReChargeV.setText(String.format(mContext.getString(R.string.str_recharge_v), "" + item.getV()));
        }
        if (mPayType == 1) {
            // Second line: pay type 1 shows the V value again in the rmb string, and other types
            // show the dos value. Both resources fill their placeholder through getString's own
            // arguments.
            tvReChargeUv.setText(String.format(mContext.getString(R.string.uv_adapter_recharge_rmb, "" + item.getV())));
        } else {
            tvReChargeUv.setText(String.format(mContext.getString(R.string.str_recharge_sv, "" + item.getDos())));
        }
        // Unselected tiles use recharge_white_shape here, while FriendLookPriceAdapter uses the
        // bordered shape.
        if (item.isSelect()) {
            llContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recharge_blue_shape));
            tvReChargeV.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            tvReChargeUv.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        } else {
            llContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recharge_white_shape));
            tvReChargeV.setTextColor(ContextCompat.getColor(mContext, R.color.main_theme_color));
            tvReChargeUv.setTextColor(ContextCompat.getColor(mContext, R.color.main_theme_color));
        }


    }
}
