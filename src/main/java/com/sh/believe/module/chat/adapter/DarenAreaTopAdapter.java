/*
 * Binds each category tile with its name and picture. The picture is loaded with Glide, and a
 * placeholder drawable is shown until it is ready.
 */
package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.chat.bean.DarenHomeInfoBean;

import java.util.List;

public class DarenAreaTopAdapter extends BaseQuickAdapter<DarenHomeInfoBean.DataBean.ClassificBean, BaseViewHolder> {

    public DarenAreaTopAdapter(int layoutResId, @Nullable List<DarenHomeInfoBean.DataBean.ClassificBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DarenHomeInfoBean.DataBean.ClassificBean item) {
        helper.setText(R.id.tv_item_name, item.getName());
        QMUIRadiusImageView imageView = helper.getView(R.id.qv_item_pic);
        // The same Constant.isCircleHead switch used for avatars decides whether the category
        // picture is drawn as a circle.
        imageView.setCircle(Constant.isCircleHead);
        Glide.with(mContext).load(item.getPic()).apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(imageView);
    }
}
