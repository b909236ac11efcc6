/*
 * Shows only the avatar of each AddressBookModel, taken from its nested friend info; no text is
 * bound in this cell.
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

public class HeadAdapter extends BaseQuickAdapter<AddressBookModel, BaseViewHolder> {

    public HeadAdapter(int layoutResId, @Nullable List<AddressBookModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookModel item) {
        QMUIRadiusImageView mMessageIcon = (QMUIRadiusImageView) helper.getView(R.id.qv_group_head);
        // Round or rounded-square shape comes from Constant.isCircleHead, reapplied on each bind
        // for recycled views.
        mMessageIcon.setCircle(Constant.isCircleHead);
        // getFriendInfoData() is dereferenced directly, so every item in the list must carry
        // friend info or binding throws a NullPointerException.
        Glide.with(mContext)
                .load(item.getFriendInfoData().getAppphoto())
                .apply(GlideUtils.getOptions())
                .into(mMessageIcon);
    }
}
