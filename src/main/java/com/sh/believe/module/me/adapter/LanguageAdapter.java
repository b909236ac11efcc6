/*
 * Lists language options by name and marks the selected one with a check image. The adapter only
 * reads each model's select flag and never changes it.
 */
package com.sh.believe.module.me.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.me.bean.LanguageModel;

import java.util.List;

/**
 * 语言adapter
 */
public class LanguageAdapter extends BaseQuickAdapter<LanguageModel, BaseViewHolder> {

    public LanguageAdapter(int layoutResId, @Nullable List<LanguageModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageModel item) {
        helper.setText(R.id.tv_lang, item.getLanguage());
        ImageView iv_select = (ImageView) helper.getView(R.id.iv_select);
        // Both branches set visibility because rows are recycled; an unselected item reusing a
        // selected row's view would otherwise keep the check.
        if (item.isSelect()) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
    }
}
