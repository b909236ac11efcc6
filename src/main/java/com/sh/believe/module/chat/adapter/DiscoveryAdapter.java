/*
 * Binds entries of a discovery menu, each with a left icon and title. The left divider is shown or
 * removed from the item's divide flag. A non-empty right icon URL shows a right-hand avatar with a
 * red dot, and no URL hides that area.
 */
package com.sh.believe.module.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.chat.bean.DiscoveryModel;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class DiscoveryAdapter extends BaseQuickAdapter<DiscoveryModel, BaseViewHolder> {

    public DiscoveryAdapter(int layoutResId, @Nullable List<DiscoveryModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryModel item) {
        boolean divide = item.isDivide();
        View viewItemDiscoveryLeftDivide = helper.getView(R.id.view_item_discovery_left_divide);
        // GONE rather than INVISIBLE, so a row without a divider gives up the divider's space.
        if (divide) {
            viewItemDiscoveryLeftDivide.setVisibility(View.VISIBLE);
        } else {
            viewItemDiscoveryLeftDivide.setVisibility(View.GONE);
        }

        FrameLayout frNewMag = helper.getView(R.id.fr_new_msg);
        String rightIcon = item.getRightIcon();
        // TextUtils.isEmpty treats null and "" alike, so both hide the right-hand area.
        if (!TextUtils.isEmpty(rightIcon)) {
            frNewMag.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.iv_litter_red_dot, true);
            QMUIRadiusImageView imageView = helper.getView(R.id.qv_item_discovery_right_icon);
            // Same round-or-rounded setting as the other avatars in this package.
            imageView.setCircle(Constant.isCircleHead);
            Glide.with(mContext).load(rightIcon).apply(GlideUtils.getOptions()).into(imageView);
            frNewMag.setVisibility(View.VISIBLE);
        } else {
            frNewMag.setVisibility(View.GONE);
        }

        // getLefeIcon is used as a drawable resource id, not a URL.
        helper.setImageResource(R.id.iv_item_discovery_left_icon, item.getLefeIcon());
        helper.setText(R.id.tv_item_discovery_left_title, item.getTitle());
    }
}
