/*
 * Lists second-level expert categories by name and reports taps on the name label to the owner of
 * the adapter.
 */
package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.AllCategoriesBean;

import java.util.List;

/**
 * 达人二级分类列表适配器
 **/
public class DarenSecondaryCategoriesAdapter extends BaseQuickAdapter<AllCategoriesBean.DataBean.ListBean, BaseViewHolder> {

    public DarenSecondaryCategoriesAdapter(int layoutResId, @Nullable List<AllCategoriesBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCategoriesBean.DataBean.ListBean item) {
        helper.setText(R.id.qb_categories_name,item.getName());
        // The name label itself is registered, so taps arrive as item-child clicks carrying the
        // row position.
        helper.addOnClickListener(R.id.qb_categories_name);
    }
}
