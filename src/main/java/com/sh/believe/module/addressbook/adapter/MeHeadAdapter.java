/*
 * Shows each wallet entry's name and balance in a cell that takes an equal share of the full
 * screen width. A balance below 10000 is shown as given. A larger one is divided by 10000,
 * formatted by DoubleUtil.formatDouble4 and suffixed with 万.
 */
package com.sh.believe.module.addressbook.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.MePurseBean;
import com.sh.believe.util.DoubleUtil;

import java.util.List;

public class MeHeadAdapter extends BaseQuickAdapter<MePurseBean.DataBean, BaseViewHolder> {
    public MeHeadAdapter(int layoutResId, @Nullable List<MePurseBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MePurseBean.DataBean item) {
        View view = helper.itemView;
        // Width is the screen width divided by the item count; for example, three entries on a
        // 1080px screen get 360px each.
        int width = ScreenUtils.getScreenWidth()/mData.size();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);

        String balance = item.getBalance();
        // An empty balance leaves the text view as it was, while a non-numeric one makes
        // Double.parseDouble throw NumberFormatException.
        if(ObjectUtils.isNotEmpty(balance)){
            double newBalance = Double.parseDouble(balance);
            // For example, "9999" is shown unchanged, while "25000" becomes 2.5 before formatting
            // and is then suffixed with 万.
            if(newBalance < 10000){
               helper.setText(R.id.tv_balance,balance);
            }else{
                helper.setText(R.id.tv_balance,DoubleUtil.formatDouble4(newBalance/10000)+"万");
            }
        }
        helper.setText(R.id.tv_name,item.getName());
    }
}
