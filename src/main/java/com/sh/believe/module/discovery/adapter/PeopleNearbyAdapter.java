/*
 * Binds nearby-user rows. Each row loads the avatar with Glide using shared options, stores the
 * node id as a tag on the user layout, sets the nickname and writes a distance label in one of
 * three bands.
 */
package com.sh.believe.module.discovery.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.PeopleNearbyModel;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class PeopleNearbyAdapter extends BaseQuickAdapter<PeopleNearbyModel.DataBean, BaseViewHolder> {

    public PeopleNearbyAdapter(int layoutResId, @Nullable List<PeopleNearbyModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleNearbyModel.DataBean item) {
        Glide.with(mContext)
                .load(item.getPhoto())
                .apply(GlideUtils.getOptions())
                .into((ImageView) helper.getView(R.id.headerIv));

        // The node id is stored as a String tag so click handlers can read it back from the
        // layout.
        helper.setTag(R.id.userNodeIdLayout,""+item.getNodeid());
        helper.setText(R.id.nickNameTv,item.getNickname());
        TextView tvDistance = helper.getView(R.id.distanceTv);
        double distance = item.getDistance();
        // Up to 100 shows a fixed label. Above 100 and up to 500 shows the raw value, so 250.0
        // gives "250.0m". Above 500 divides by 1000 to two decimals, so 1234 gives about "1.23km".
        if(distance <= 100){
            tvDistance.setText(mContext.getResources().getString(R.string.str_hundred_meters));
        }else if(distance > 100 && distance <= 500){
            tvDistance.setText(String.format(mContext.getResources().getString(R.string.str_distance),distance+"m"));
        }else{
            tvDistance.setText(String.format(mContext.getResources().getString(R.string.str_distance),String.valueOf(DoubleUtil.div(distance,1000.0,2)))+"km");
        }

    }

}
