/*
 * Binds mail entries (title, creation time, content) and highlights those whose status is 0 with a
 * darker title and a dot.
 */
package com.sh.believe.module.chat.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.entity.MailInfo;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MailInfo, BaseViewHolder> {

    public MessageAdapter(int layoutResId, List<MailInfo> circleInfoLiat) {
        super(layoutResId, circleInfoLiat);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getCreatetime());
        helper.setText(R.id.tv_content, item.getContent());
        // Status 0 gives a black title; any other value, for example 1, gives the secondary text
        // color.
        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, item.getStatus() == 0 ? R.color.black : R.color.believe_secondary_text_color));
        // The dot shows only for status 0, so it always changes together with the title color.
        helper.setVisible(R.id.iv_dot, item.getStatus() == 0);
    }
}
