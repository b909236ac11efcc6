/*
 * Lays out share targets, each an icon resource and a description, in cells one fifth of the
 * screen wide.
 */
package com.sh.believe.module.chat.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.PublicShareBean;

import java.util.List;

public class PublicShareAdapter extends BaseQuickAdapter<PublicShareBean, BaseViewHolder> {

    public PublicShareAdapter(int layoutResId, @Nullable List<PublicShareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicShareBean item) {

        LinearLayout linearLayout = helper.getView(R.id.ll_root);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        // Only the width is overridden; height stays as the layout declares. On a 1080px screen
        // each cell is 1080 / 5 = 216px, with any remainder pixels dropped.
        params.width = ScreenUtils.getScreenWidth() / 5;
        linearLayout.setLayoutParams(params);

        // getIcon() is used as a drawable resource id, not as a URL to load.
        helper.setImageResource(R.id.iv_share_icon, item.getIcon());
        helper.setText(R.id.tv_share_text, item.getDesc());
    }
}
