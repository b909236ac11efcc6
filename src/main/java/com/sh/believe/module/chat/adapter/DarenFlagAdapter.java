/*
 * Puts each tag string into the qb_flag view of its row; DarenAreaBottomAdapter uses it for up to
 * four major tags.
 */
package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;

import java.util.List;

public class DarenFlagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DarenFlagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.qb_flag, item);
    }
}
