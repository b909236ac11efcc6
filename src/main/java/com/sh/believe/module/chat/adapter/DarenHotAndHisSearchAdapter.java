package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;

import java.util.List;

/**
 * Puts each search term string, from the hot or the history list, into the qb_daren view of its
 * row.
 */
public class DarenHotAndHisSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DarenHotAndHisSearchAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.qb_daren, item);
    }
}
