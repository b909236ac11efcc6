/*
 * Renders forward-target rows: each ForwardBean supplies an avatar URL, loaded through Glide with
 * the shared GlideUtils options, and a name set as plain text.
 */
package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.chat.bean.ForwardBean;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class ForwardAdapter extends BaseQuickAdapter<ForwardBean, BaseViewHolder> {

    public ForwardAdapter(int layoutResId, @Nullable List<ForwardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardBean item) {
        QMUIRadiusImageView mMessageIcon = (QMUIRadiusImageView) helper.getView(R.id.iv_head);
        // The avatar shape follows the app-wide Constant.isCircleHead flag and is set on every
        // bind, so a recycled view always picks up the current value.
        mMessageIcon.setCircle(Constant.isCircleHead);
        Glide.with(mContext)
                .load(item.getPhotoUrl())
                .apply(GlideUtils.getOptions())
                .into(mMessageIcon);
        // The name is set on every bind, replacing text left in a recycled row.
        helper.setText(R.id.tv_name, item.getName());

    }
}
