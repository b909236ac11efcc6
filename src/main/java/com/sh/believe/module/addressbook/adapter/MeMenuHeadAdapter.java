/*
 * Shows wallet entries in a menu header. Each cell takes an equal share of the screen width minus
 * 30dp, and each shows a name and a balance. Balances of 10000 or more are divided by 10000,
 * formatted by DoubleUtil.formatDouble4 and suffixed with 万. Width is adjusted only while the data
 * list is non-empty, which avoids dividing by zero.
 */
package com.sh.believe.module.addressbook.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.MePurseBean;
import com.sh.believe.util.DoubleUtil;

import java.util.List;

public class MeMenuHeadAdapter extends BaseQuickAdapter<MePurseBean.DataBean, BaseViewHolder> {

    public MeMenuHeadAdapter(int layoutResId, @Nullable List<MePurseBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MePurseBean.DataBean item) {
        if(!ObjectUtils.isEmpty(mData)){
            // For example, four entries on a 1080px screen at density 3 give (1080-90)/4 = 247px,
            // because the integer division drops the half pixel.
            int width = (ScreenUtils.getScreenWidth()- SizeUtils.dp2px(30))/mData.size();
            View view = helper.itemView;
            // The cast requires the item view to carry RecyclerView.LayoutParams; any other params
            // type throws ClassCastException.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
        String balance = item.getBalance();
        // An empty balance leaves the previous text, and a non-numeric string makes
        // Double.parseDouble throw.
        if(ObjectUtils.isNotEmpty(balance)){
            double newBalance = Double.parseDouble(balance);
            if(newBalance < 10000){
                helper.setText(R.id.tv_balance,balance);
            }else{
                helper.setText(R.id.tv_balance, DoubleUtil.formatDouble4(newBalance/10000)+"万");
            }
        }
        helper.setText(R.id.tv_name,item.getName());
    }
}
