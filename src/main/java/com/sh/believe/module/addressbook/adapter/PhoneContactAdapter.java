/*
 * Binds phone-book contacts into list rows through BaseQuickAdapter, which calls convert once for
 * each row it binds and reuses holders. Each row shows a photo or a default head, the contact
 * name, an add button styled from the item's add and sent flags, and an optional selection tick.
 * Taps on the add button go to the adapter's child-click listener, so the hosting screen decides
 * what adding does.
 */
package com.sh.believe.module.addressbook.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.addressbook.bean.PhoneContactModel;

import java.util.List;

public class PhoneContactAdapter extends BaseQuickAdapter<PhoneContactModel, BaseViewHolder> {
    public PhoneContactAdapter(int layoutResId, @Nullable List<PhoneContactModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneContactModel item) {
        // The head shape is read from Constant.isCircleHead on every bind, so all rows follow the
        // current app-wide setting.
        QMUIRadiusImageView headIV = helper.getView(R.id.iv_head);
        headIV.setCircle(Constant.isCircleHead);

        // A null or empty photo string falls back to the bundled default head; any other value is
        // parsed as a Uri and loaded by the image view itself.
        if (TextUtils.isEmpty(item.getContactPhotoUrl())) {
            headIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.personal_head_no));
        } else {
            headIV.setImageURI(Uri.parse(item.getContactPhotoUrl()));
        }

        helper.setText(R.id.tv_name, item.getContactName());
        TextView addTV = helper.getView(R.id.tv_add);
        // Both branches set background, text color and text, because holders are reused and a
        // partly styled row would keep an earlier contact's look.
        if (item.isAdd()) {
            addTV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_phone_contact_white_shap));
            addTV.setTextColor(ContextCompat.getColor(mContext, R.color.believe_secondary_text_color));
            addTV.setText(mContext.getResources().getString(R.string.str_already_add));
        } else {
            addTV.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            addTV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_phone_contact_blue_shap));
            addTV.setText(mContext.getResources().getString(R.string.str_add));
        }
        // Checked after the add branch, so a sent item always ends in the grey already-added
        // state, whatever isAdd holds.
        if (item.isSend()) {
            addTV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_phone_contact_white_shap));
            addTV.setTextColor(ContextCompat.getColor(mContext, R.color.believe_secondary_text_color));
            addTV.setText(mContext.getResources().getString(R.string.str_already_add));
        }

        ImageView selectIV = helper.getView(R.id.iv_select);
        if (item.isShowSelct()) {
            selectIV.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                selectIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.groupchat_addpeople_sel));
            } else {
                selectIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.groupchat_addpeople_nor));
            }
        } else {
            // GONE frees the tick's space when selection is hidden.
            selectIV.setVisibility(View.GONE);
        }

        // Makes tv_add a child view whose taps reach OnItemChildClickListener instead of the row
        // click.
        helper.addOnClickListener(R.id.tv_add);
    }
}
