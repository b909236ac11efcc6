/*
 * Shows picked images as square thumbnails, loading each LocalMedia's cropped, compressed or
 * original file with Glide over a placeholder. Only the first four rows stay visible. Each row has
 * a delete icon that raises child clicks, shown only when the item has a path.
 */
package com.sh.believe.module.me.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.sh.believe.R;

public class FeedBackAddPhotoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public FeedBackAddPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
       /*
       动态设置Item布局高度
       */
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // Four equal squares share the screen width less 120dp: on a 1080px screen at density 3,
        // (1080 - 360) / 4 = 180px per side, with height set to match.
        layoutParams.height = layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(120)) / 4;

        helper.itemView.setLayoutParams(layoutParams);
        String path;
        // Only a cropped item that was not compressed uses the crop path; any compressed item
        // takes the compress path.
        if (item.isCut() && !item.isCompressed()) {
            // 裁剪过
            path = item.getCutPath();
        } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = item.getCompressPath();
        } else {
            // 原图
            path = item.getPath();
        }

        helper.addOnClickListener(R.id.iv_delete);
        // An empty path leaves only the placeholder image and hides the delete icon.
        helper.setVisible(R.id.iv_delete, !ObjectUtils.isEmpty(path));
        // Rows at layout position 4 and beyond are hidden, so at most four images appear even if
        // the list holds more.
        if (helper.getLayoutPosition() > 3) {
            helper.itemView.setVisibility(View.GONE);
        } else {
            helper.itemView.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext)
                .load(path)
                .apply(new RequestOptions().placeholder(R.drawable.ic_release_photo))
                .into((ImageView) helper.getView(R.id.image));
    }
}
