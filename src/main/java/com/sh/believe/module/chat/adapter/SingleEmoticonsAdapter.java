/*
 * Lists sticker packs, each with a cover image and a download progress button. The button's state
 * and label depend on whether the pack's file already exists locally, then on its download flag
 * and price. Taps on the button go to the adapter's child click listener, where the host screen
 * handles them.
 */
package com.sh.believe.module.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.EmoticonsBean;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.DownloadProgressButton;

import java.util.List;

public class SingleEmoticonsAdapter extends BaseQuickAdapter<EmoticonsBean, BaseViewHolder> {


    public SingleEmoticonsAdapter(int layoutResId, @Nullable List<EmoticonsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EmoticonsBean item) {

        Glide.with(mContext)
                .load(item.getUrl())
                .apply(GlideUtils.getOtherOption())
                .into((ImageView) helper.getView(R.id.iv_emotions_photo));

        /**
         * 网络下载进度按钮
         */
        DownloadProgressButton mButton = helper.getView(R.id.dp_download);
        // Registering the child id routes taps to the listener set with
        // setOnItemChildClickListener rather than to the row click.
        helper.addOnClickListener(R.id.dp_download);

        // The local file path is derived from the item id, and the presence of that file is what
        // marks the pack as saved.
        String mFilePath = UserInfoUtils.getMyCollectEmoticonsFilePath(mContext, String.valueOf(item.getId()));

        if (FileUtils.isFileExists(mFilePath)) {
            mButton.setState(DownloadProgressButton.STATE_FINISH);
            mButton.setCurrentText(mContext.getResources().getString(R.string.str_remove_emoticon));
        } else {
            mButton.setState(DownloadProgressButton.STATE_NORMAL);

            // A price label shows only when isdownload is 0 and the price is non-zero; the price
            // is parsed only in that case and must then be numeric. With isdownload 1, or price
            // "0", the download text shows instead.
            if (item.getIsdownload() == 0 && Double.parseDouble(item.getPrice()) != 0) {
                mButton.setCurrentText(DoubleUtil.subZeroAndDot(item.getPrice()) + "V");
            } else {
                mButton.setCurrentText(mContext.getResources().getString(R.string.str_download));
            }
        }
    }
}
