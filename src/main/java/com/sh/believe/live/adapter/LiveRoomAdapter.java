/*
 * Binds followed live rooms into rows with the creator's name, room name, cover image and creator
 * avatar. The viewer count and live badge appear only for room state 1; states 0 and 2 hide them.
 * setDataList swaps in a new backing list and redraws every row.
 */
package com.sh.believe.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.live.bean.MyConcernsModel;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class LiveRoomAdapter extends BaseQuickAdapter<MyConcernsModel, BaseViewHolder> {

    public LiveRoomAdapter(int layoutResId, @Nullable List<MyConcernsModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyConcernsModel item) {
        helper.setText(R.id.tv_anchor_name, item.getCreatenodename() + "");
        helper.setText(R.id.tv_live_content, item.getRoomname() + "");
        ImageView liveCover = helper.getView(R.id.iv_live_cover);

        ImageView anchorhead = helper.getView(R.id.iv_anchor_head);
        TextView visitorsNum = helper.getView(R.id.tv_visitors_num);
        TextView liveStatus = helper.getView(R.id.tv_live_status);
        // Each known state sets both views' visibility explicitly because rows are recycled and
        // would otherwise keep a previous row's visibility.
        if (item.getRoomstate() == 0) {
            visitorsNum.setVisibility(View.GONE);
            liveStatus.setVisibility(View.GONE);
        } else if (item.getRoomstate() == 1) {
            visitorsNum.setVisibility(View.VISIBLE);
            liveStatus.setVisibility(View.VISIBLE);
            // e.g. a watch count of 12 displays "12人观看".
            visitorsNum.setText(item.getLivewatchcount() + "人观看");
        } else if (item.getRoomstate() == 2) {
            visitorsNum.setVisibility(View.GONE);
            liveStatus.setVisibility(View.GONE);
        }


        // The cover and the avatar use different GlideUtils option sets.
        Glide.with(mContext).load(item.getRoompic()).apply(GlideUtils.getLiveOption()).into(liveCover);
        Glide.with(mContext).load(item.getPic()).apply(GlideUtils.getOptions()).into(anchorhead);
    }


    public void setDataList(List<MyConcernsModel> data) {
        // Assigns the caller's list itself to the base adapter's mData, so later changes to that
        // list appear after the next notify.
        this.mData = data;
        notifyDataSetChanged();
    }

}
