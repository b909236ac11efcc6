/*
 * Binds each string of the list as the text of tv_introduce, one row per string.
 */
package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;

import java.util.List;

public class DarenIntroduceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DarenIntroduceAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown exactly as given, with nothing added.
        helper.setText(R.id.tv_introduce, item);
    }
}
