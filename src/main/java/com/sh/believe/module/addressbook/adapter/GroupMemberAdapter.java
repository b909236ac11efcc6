/*
 * Shows one group member as an avatar only. The photo from UserInfoData is loaded with the shared
 * Glide options into a view shaped by the global circle flag, and no text or click handling is
 * bound.
 */
package com.sh.believe.module.addressbook.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<UserInfoData, BaseViewHolder> {
    public GroupMemberAdapter(int layoutResId, @Nullable List<UserInfoData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoData item) {
        QMUIRadiusImageView qvHead = helper.getView(R.id.qv_group_head);
        // The shape is set on every bind, so a recycled view always follows the current value of
        // Constant.isCircleHead.
        qvHead.setCircle(Constant.isCircleHead);
        Glide.with(mContext)
                .load(item.getAppphoto())
                .apply(GlideUtils.getOptions())
                .into(qvHead);
    }
}
