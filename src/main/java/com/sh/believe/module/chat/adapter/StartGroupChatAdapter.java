/*
 * Renders selectable contacts for starting a group chat: avatar and node name from nested friend
 * info, plus a status icon showing whether the contact is selected. Selection state lives on each
 * AddressBookModel, so the caller flips it and refreshes.
 */
package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.addressbook.bean.AddressBookModel;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class StartGroupChatAdapter extends BaseQuickAdapter<AddressBookModel, BaseViewHolder> {

    public StartGroupChatAdapter(int layoutResId, @Nullable List<AddressBookModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookModel item) {
        QMUIRadiusImageView mMessageIcon = (QMUIRadiusImageView) helper.getView(R.id.qv_group_head);
        mMessageIcon.setCircle(Constant.isCircleHead);
        // Both branches set an image so a recycled row never keeps the previous contact's
        // selection icon.
        if (item.isSelector()) {
            helper.setImageResource(R.id.iv_status, R.drawable.groupchat_addpeople_sel);
        } else {
            helper.setImageResource(R.id.iv_status, R.drawable.groupchat_addpeople_nor);
        }
        Glide.with(mContext)
                .load(item.getFriendInfoData().getAppphoto())
                .apply(GlideUtils.getOptions())
                .into(mMessageIcon);
        // Like the avatar, the name reads getFriendInfoData() without a null check, so every item
        // needs friend info.
        helper.setText(R.id.tv_name, item.getFriendInfoData().getNodename());
    }
}
