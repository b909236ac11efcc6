/*
 * Binds each first-level category row: it shows the name and fills a nested four-column grid with
 * that category's second-level entries. Each bind builds a fresh grid layout manager and child
 * adapter, so a recycled row never keeps the previous item's children. Tapping a child view of an
 * entry opens SpecificAreaDarenActivity with the parent's id and name and the tapped entry's id.
 */
package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.activity.SpecificAreaDarenActivity;
import com.sh.believe.module.chat.bean.AllCategoriesBean;
import com.sh.believe.module.chat.bean.DarenHomeInfoBean;

import java.util.List;

public class AllCategoriesAdapter extends BaseQuickAdapter<AllCategoriesBean.DataBean, BaseViewHolder> {

    private List<DarenHomeInfoBean.DataBean.ClassificBean> mClassificBeanList;

    public AllCategoriesAdapter(int layoutResId, @Nullable List<AllCategoriesBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setClassificBeanList(List<DarenHomeInfoBean.DataBean.ClassificBean> classificBeanList) {
        this.mClassificBeanList = classificBeanList;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCategoriesBean.DataBean item) {
        helper.setText(R.id.tv_first_level, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.ry_daren_secondary_categories);
        // Four columns per row, and the span lookup below lets an entry take one or two of them.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(layoutManager);
        final List<AllCategoriesBean.DataBean.ListBean> listBeans = item.getList();
        // With no second-level entries, the adapter is set to null so that a recycled row doesn't
        // show another category's children.
        if (!ObjectUtils.isEmpty(listBeans)) {
            DarenSecondaryCategoriesAdapter darenSecondaryCategoriesAdapter = new DarenSecondaryCategoriesAdapter(R.layout.item_daren_secondary_categories, listBeans);
            recyclerView.setAdapter(darenSecondaryCategoriesAdapter);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    String name = listBeans.get(position).getName();
                    // Names longer than six characters take two of the four spans, so a
                    // 7-character name fills half a row and a 6-character name a quarter.
                    if (name.length() > 6) {
                        return 2;
                    }
                    return 1;
                }
            });
            darenSecondaryCategoriesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The lambda captures this item and its list, so the position maps back to the
                // entry bound in this row.
                SpecificAreaDarenActivity.actionStart(mContext, item.getId(), item.getName(), listBeans.get(position).getId());
            });
        } else {
            recyclerView.setAdapter(null);
        }
    }
}
