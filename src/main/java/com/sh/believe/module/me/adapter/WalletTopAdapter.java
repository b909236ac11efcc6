/*
 * Lists each purse with its name and balance.
 */
package com.sh.believe.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.WalletInfo;

import java.math.RoundingMode;

public class WalletTopAdapter extends BaseQuickAdapter<WalletInfo.DataBean, BaseViewHolder> {

    public WalletTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletInfo.DataBean item) {
        helper.setText(R.id.tv_title, item.getPursename());
        // The balance is rounded up to two decimals, away from zero, so 1.231 shows as "1.24" and
        // -1.231 as "-1.24".
        helper.setText(R.id.tv_value, item.getBalance().setScale(2, RoundingMode.UP).toString());
    }
}
