/*
 * Renders a group row with the group's picture and name. The picture is loaded with the shared
 * Glide options into a view that is round or not per the global Constant.isCircleHead flag.
 */
package com.sh.believe.module.addressbook.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<GroupInfoData, BaseViewHolder> {
    public GroupAdapter(int layoutResId, @Nullable List<GroupInfoData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoData item) {
        QMUIRadiusImageView qvHead = helper.getView(R.id.iv_group_img);
        qvHead.setCircle(Constant.isCircleHead);
        // The image comes from getGrouppicfull, and Glide cancels any earlier load still pending
        // on this recycled view before starting this one.
        Glide.with(mContext)
                .load(item.getGrouppicfull())
                .apply(GlideUtils.getOptions())
                .into(qvHead);
        helper.setText(R.id.tv_group_name,item.getGroupname());
    }
}
