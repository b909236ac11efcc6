/*
 * Binds phone contacts for SMS invitation into list rows, in the same layout style as the
 * phone-contact list: photo or default head, name, an action button and an optional selection
 * tick. The button reads already registered for registered contacts and invite for the rest, and a
 * sent flag overrides both with already sent. Button taps go to the adapter's child-click
 * listener.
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
import com.sh.believe.module.addressbook.bean.SMSInviteFriendModel;

import java.util.List;

public class SMSInviteFriendAdapter extends BaseQuickAdapter<SMSInviteFriendModel, BaseViewHolder> {
    public SMSInviteFriendAdapter(int layoutResId, @Nullable List<SMSInviteFriendModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SMSInviteFriendModel item) {
        QMUIRadiusImageView headIV = helper.getView(R.id.iv_head);
        headIV.setCircle(Constant.isCircleHead);

        // Null or empty photo string shows the default head; anything else is parsed as a Uri and
        // loaded directly.
        if (TextUtils.isEmpty(item.getContactPhotoUrl())) {
            headIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.personal_head_no));
        } else {
            headIV.setImageURI(Uri.parse(item.getContactPhotoUrl()));
        }

        helper.setText(R.id.tv_name, item.getContactName());
        TextView addTV = helper.getView(R.id.tv_add);
        // Each branch sets background, text color and text, so a reused holder carries no style
        // from the contact it showed before.
        if (item.isRegister()) {
            addTV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_phone_contact_white_shap));
            addTV.setTextColor(ContextCompat.getColor(mContext, R.color.believe_secondary_text_color));
            addTV.setText(mContext.getResources().getString(R.string.str_already_register) );
        } else {
            addTV.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            addTV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_phone_contact_blue_shap));
            addTV.setText(mContext.getResources().getString(R.string.str_invite));
        }

        // Applied last, so it wins: with register and send both true the button ends white-backed
        // with grey text reading str_already_send.
        if (item.isSend()) {
            addTV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_phone_contact_white_shap));
            addTV.setTextColor(ContextCompat.getColor(mContext, R.color.believe_secondary_text_color));
            addTV.setText(mContext.getResources().getString(R.string.str_already_send));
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
            // INVISIBLE keeps the tick's space, so names stay aligned whether or not selection is
            // shown.
            selectIV.setVisibility(View.INVISIBLE);
        }


        // Routes tv_add taps to OnItemChildClickListener rather than to the row click.
        helper.addOnClickListener(R.id.tv_add);
    }
}
