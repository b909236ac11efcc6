/*
 * Fills one contact row from an AddressBookModel. The avatar is loaded from the wrapped friend
 * record's photo with the shared Glide options, and it is round or not per a global flag. The name
 * shown is the one UserInfoUtils builds from that same record.
 */
package com.sh.believe.module.addressbook.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.addressbook.bean.AddressBookModel;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;

import java.util.List;

public class AddressBookAdapter extends BaseQuickAdapter<AddressBookModel, BaseViewHolder> {
    public AddressBookAdapter(int layoutResId, @Nullable List<AddressBookModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookModel item) {
        QMUIRadiusImageView qvHeadView = helper.getView(R.id.iv_head);
        qvHeadView.setCircle(Constant.isCircleHead);
        // The friend record is read for the photo and the name without a null check, so each model
        // must carry one.
        FriendInfoData friendInfoData = item.getFriendInfoData();
        // Glide ties the request to mContext and replaces any load still pending on this recycled
        // image view, so a fast scroll cannot leave a stale avatar.
        Glide.with(mContext)
                .load(friendInfoData.getAppphoto())
                .apply(GlideUtils.getOptions())
                .into(qvHeadView);
        helper.setText(R.id.tv_name,UserInfoUtils.getName(friendInfoData,true));
    }
}
