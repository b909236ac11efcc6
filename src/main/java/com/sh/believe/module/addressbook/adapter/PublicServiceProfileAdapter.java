/*
 * Binds public service profiles into list rows: each row gets a head image that Glide loads from
 * the item's portrait with the shared GlideUtils options, and the item's nickname as its name.
 */
package com.sh.believe.module.addressbook.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.addressbook.bean.PublicServiceProfileModel;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class PublicServiceProfileAdapter extends BaseQuickAdapter<PublicServiceProfileModel, BaseViewHolder> {
    public PublicServiceProfileAdapter(int layoutResId, @Nullable List<PublicServiceProfileModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicServiceProfileModel item) {
        QMUIRadiusImageView headIV = helper.getView(R.id.iv_head);
        // Circle or rounded shape follows Constant.isCircleHead, read again on every bind.
        headIV.setCircle(Constant.isCircleHead);
        // Glide loads asynchronously, ties the request to mContext, and replaces any earlier
        // request on the same reused view.
        Glide.with(mContext).load(item.getPortrait()).apply(GlideUtils.getOptions()).into(headIV);
        helper.setText(R.id.tv_name, item.getNickname());
    }
}
