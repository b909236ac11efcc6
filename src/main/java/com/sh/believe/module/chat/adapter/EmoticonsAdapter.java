/*
 * Lists emoticon packs with cover, name and introduction, plus a download button. The button's
 * state comes from how many files already exist in the pack's local folder. Taps on it are
 * forwarded as item-child clicks.
 */
package com.sh.believe.module.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.EmoticonsBean;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.DownloadProgressButton;

import java.io.File;
import java.util.List;

public class EmoticonsAdapter extends BaseQuickAdapter<EmoticonsBean, BaseViewHolder> {

    public EmoticonsAdapter(int layoutResId, @Nullable List<EmoticonsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmoticonsBean item) {
        ImageView imageView = helper.getView(R.id.iv_emotions_photo);
        Glide.with(mContext).load(item.getUrl()).apply(GlideUtils.getOtherOption()).into(imageView);

        helper.setText(R.id.tv_emoticon_name, item.getName());
        helper.setText(R.id.tv_emoticon_introduction, item.getIntr());
        DownloadProgressButton dpDownload = helper.getView(R.id.dp_download);
        helper.addOnClickListener(R.id.dp_download);

        // The folder is keyed by the pack id, so each pack is checked in its own directory.
        List<File> files = FileUtils.listFilesInDir(UserInfoUtils.getEmoticonsTabDir(mContext, String.valueOf(item.getId())));
        // More than two files count as installed, and the button then offers removal.
        // ObjectUtils.isEmpty also covers a null list from a missing folder.
        if (!ObjectUtils.isEmpty(files) && files.size() > 2) {
            LogUtils.e("表情包个数", files.size());
            dpDownload.setState(DownloadProgressButton.STATE_FINISH);
            dpDownload.setCurrentText(mContext.getResources().getString(R.string.str_remove_emoticon));
        } else {
            dpDownload.setState(DownloadProgressButton.STATE_NORMAL);
            // Short-circuit order matters: the price is parsed only when isdownload is 0. It must
            // then be numeric text, since Double.parseDouble throws on anything else.
            if (item.getIsdownload() == 0 && Double.parseDouble(item.getPrice()) != 0) {
                // Shows the price passed through DoubleUtil.subZeroAndDot with "V" appended.
                dpDownload.setCurrentText(DoubleUtil.subZeroAndDot(item.getPrice()) + "V");
            } else {
                // Reached for a pack that is already downloaded or free, which gets the plain
                // download label.
                dpDownload.setCurrentText(mContext.getResources().getString(R.string.str_download));
            }
        }
    }
}
