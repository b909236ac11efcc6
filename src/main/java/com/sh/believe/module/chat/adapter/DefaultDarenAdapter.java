/*
 * Shows a default expert as an avatar plus a single name line. A signature, when present, is added
 * in parentheses.
 */
package com.sh.believe.module.chat.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.chat.bean.GetDefaultDarensBean;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class DefaultDarenAdapter extends BaseQuickAdapter<GetDefaultDarensBean.DataBean, BaseViewHolder> {

    public DefaultDarenAdapter(int layoutResId, @Nullable List<GetDefaultDarensBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDefaultDarensBean.DataBean item) {
        QMUIRadiusImageView ivHeadCandle = helper.getView(R.id.qv_daren_head);
        // Constant.isCircleHead chooses between a round and a rounded-corner avatar, so every
        // avatar shape follows one setting.
        ivHeadCandle.setCircle(Constant.isCircleHead);

        String autograph = item.getAutograph();
        TextView tvNickname = helper.getView(R.id.tv_name_and_signature);
        // A null or empty signature shows just the name. Otherwise name "A" with signature "B"
        // shows "A(B)".
        if (ObjectUtils.isEmpty(autograph)) {
            tvNickname.setText(item.getName());
        } else {
            tvNickname.setText(item.getName() + "(" + autograph + ")");
        }

        // GlideUtils.getOptions supplies the request options used for the avatar load.
        Glide.with(mContext).load(item.getAppphoto()).apply(GlideUtils.getOptions()).into(ivHeadCandle);
    }
}
