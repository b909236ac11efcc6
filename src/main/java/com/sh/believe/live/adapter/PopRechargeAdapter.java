/*
 * Lists recharge amount options, showing the amount on top and the purse amount with a unit label
 * below; setData swaps both the list and the label and redraws all rows.
 */
package com.sh.believe.live.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.live.bean.PursesListModel;

import java.util.List;

public class PopRechargeAdapter extends BaseQuickAdapter<PursesListModel.SpecsBean,BaseViewHolder> {

    /**
     * Unit label shown after the purse amount; the constructor always overwrites this default, so
     * a null argument prints "null".
     */
    private String company = "点";

    public PopRechargeAdapter(int layoutResId, @Nullable List<PursesListModel.SpecsBean> data,String company) {
        super(layoutResId, data);
        this.company = company;
    }

    @Override
    protected void convert(BaseViewHolder helper, PursesListModel.SpecsBean item) {
        TextView amountVipTv = helper.getView(R.id.tv_top_amount);
        amountVipTv.setText(item.getDamount()+"");

        // e.g. a purse amount of 100 with label "点" shows "100 点".
        helper.setText(R.id.tv_bottom_amount,item.getPurseamount()+" "+company);
    }

    public void setData(List<PursesListModel.SpecsBean> data,String company){
        // The list is used by reference, not copied.
        this.mData = data;
        this.company =company;
        notifyDataSetChanged();
    }
}
