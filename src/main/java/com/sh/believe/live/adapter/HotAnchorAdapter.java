/*
 * Binds each hot-anchor entry to a row: Glide loads the avatar, three text views get the name,
 * position and greeting, and the row's follow button hands the row's item to the listener given at
 * construction.
 */
package com.sh.believe.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.live.bean.HotAnchorModel;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class HotAnchorAdapter extends BaseQuickAdapter<HotAnchorModel, BaseViewHolder> {

    private OnConcernClickListener mOnConcernClickListener;

    public HotAnchorAdapter(int layoutResId, @Nullable List<HotAnchorModel> data, OnConcernClickListener onConcernClickListener) {
        super(layoutResId, data);
        this.mOnConcernClickListener = onConcernClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotAnchorModel item) {
        ImageView anchorHead = helper.getView(R.id.iv_anchor);
        // Concatenating with "" turns a null photo value into the string "null", so Glide never
        // receives a null model.
        Glide.with(mContext).load("" + item.getAppphoto()).apply(GlideUtils.getOptions()).into(anchorHead);
        // The + "" here and below shows a null field as the text "null" instead of passing null to
        // setText.
        helper.setText(R.id.tv_anchor_name, item.getName() + "");
        helper.setText(R.id.tv_profession, item.getPosition() + "");
        helper.setText(R.id.tv_autograph, item.getGreetings() + "");
        // The listener is called with no null check, so it must be non-null; the handler is
        // reattached on every bind, so it always gets the row's current item.
        helper.getView(R.id.tv_concern).setOnClickListener(v -> mOnConcernClickListener.onConcern(item));
    }

    public interface OnConcernClickListener {
        void onConcern(HotAnchorModel item);
    }
}
