/*
 * Binds each RewardMoney option to a row. The row shows the amount with a V suffix, and a check
 * image appears only while the item is selected.
 */
package com.sh.believe.module.discovery.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.entity.RewardMoney;

import java.util.List;

public class RewardMoneyAdapter extends BaseQuickAdapter<RewardMoney, BaseViewHolder> {
    public RewardMoneyAdapter(int layoutResId, @Nullable List<RewardMoney> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardMoney item) {
        // For a getV() of 10, the label reads 10V.
        helper.setText(R.id.tv_item_dialog_reward_p,item.getV()+"V");

        ImageView iv_item_dialog_reward_select = helper.getView(R.id.iv_item_dialog_reward_select);

        // GONE takes the image out of the layout. The else branch is needed so a recycled row
        // drops the mark from its previous item.
        if (item.isSelect()){
            iv_item_dialog_reward_select.setVisibility(View.VISIBLE);
        }else {
            iv_item_dialog_reward_select.setVisibility(View.GONE);
        }



    }


}
