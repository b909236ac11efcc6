/*
 * Binds each LocalVideoModel to a row. It loads a preview image with Glide from the path VideoUtil
 * resolves, and shows the video's duration as formatted text.
 */
package com.sh.believe.module.discovery.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.LocalVideoModel;
import com.sh.believe.util.VideoUtil;

import java.util.List;

public class VideoSelectAdapter extends BaseQuickAdapter<LocalVideoModel, BaseViewHolder> {


    public VideoSelectAdapter(int layoutResId, @Nullable List<LocalVideoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalVideoModel item) {

        Glide.with(mContext).load(VideoUtil.getVideoFilePath(item.getVideoPath())).into((ImageView) helper.getView(R.id.iv_video_image));

        // getDuration() is divided by 1000 with long integer division before formatting, so 65999
        // becomes 65 and any remainder is dropped.
        helper.setText(R.id.tv_duration, VideoUtil.convertSecondsToTime(item.getDuration()/1000L));

    }
}
