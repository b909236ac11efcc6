/*
 * Puts each flag string into the qb_conversation_flag view of its row.
 */
package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;

import java.util.List;

public class ConversationDarenFlagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ConversationDarenFlagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.qb_conversation_flag, item);
    }
}
