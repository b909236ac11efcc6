/*
 * Fills a country row with a flag image, the country name and the dialing code shown with a
 * leading plus, so code 86 displays as "+86".
 */
package com.sh.believe.module.me.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.me.bean.CountryBean;

import java.util.List;

/**
 * 国家适配器
 */
public class CountryAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {

    public CountryAdapter(int layoutResId, @Nullable List<CountryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryBean item) {
        // The locale check ignores case, so "tw" and "TW" both get the fixed flag_cn drawable
        // instead of the item's own flag resource.
        if (item.getLocale().equalsIgnoreCase(("TW"))){ //特殊处理台湾区的国旗
            helper.setImageResource(R.id.iv_national_flag, R.drawable.flag_cn);
        }else{
            helper.setImageResource(R.id.iv_national_flag, item.getFlag());
        }

        helper.setText(R.id.tv_country_name, item.getName());
        helper.setText(R.id.tv_country_code, "+"+item.getCode());
    }
}
