/*
 * Renders invite options as an icon resource plus a label, and draws the label in white for items
 * flagged for white text.
 */
package com.sh.believe.module.addressbook.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.bean.AddressBookHeadBean;

import java.util.List;

public class InviteFriendAdapter extends BaseQuickAdapter<AddressBookHeadBean, BaseViewHolder> {
    public InviteFriendAdapter(int layoutResId, @Nullable List<AddressBookHeadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookHeadBean item) {
        helper.setImageResource(R.id.qv_item_invite_friend_icon,item.getIcon());
        TextView tvDesc = helper.getView(R.id.tv_item_invite_friend_desc);
        tvDesc.setText(item.getDesc());
        // The color is set only when the flag is true; otherwise the label keeps whatever color
        // the view currently has, from the layout or an earlier bind.
        if(item.isWhiteText()){
            tvDesc.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        }
    }
}
