/*
 * Binds friend search results: avatar, node name and remarks, with a default head image used when
 * the avatar is missing or fails to load.
 */
package com.sh.believe.module.chat.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.module.chat.db.FriendInfoData;

import java.util.List;

public class SearchFriendAdapter extends BaseQuickAdapter<FriendInfoData, BaseViewHolder> {


    public SearchFriendAdapter(int layoutResId, @Nullable List<FriendInfoData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendInfoData item) {

        // fallback covers a null avatar model and error covers a failed load; both show the same
        // placeholder.
        RequestOptions options = new RequestOptions()
                .fallback(R.drawable.personal_head_no)
                .error(R.drawable.personal_head_no);
        Glide.with(mContext).load(item.getAppphoto()).apply(options).into((QMUIRadiusImageView) helper.getView(R.id.qv_head));
        helper.setText(R.id.tv_name, item.getNodename());
        String remarks = item.getRemarks();
        // Remarks count as absent when empty or equal to the literal text "null", which the data
        // can hold as a string.
        if (!TextUtils.isEmpty(remarks) && !remarks.equals("null")) {
            helper.setText(R.id.tv_remarks, remarks);
        } else {
            // Setting the empty string explicitly clears remarks left in a recycled holder by an
            // earlier row.
            helper.setText(R.id.tv_remarks, "");
        }
    }
}
