/*
 * Renders friend request notifications. Each row shows the sender's photo and a title built from
 * the sender's node name plus an optional personal signature. It also shows the request message
 * and an agree button whose background, text and enabled state follow whether the sender is
 * already a friend. The button is registered for the adapter's child click callback, so the screen
 * that owns this adapter decides what agreeing does.
 */
package com.sh.believe.module.addressbook.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.addressbook.bean.NewFriendModel;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class NewFriendAdapter extends BaseQuickAdapter<NewFriendModel, BaseViewHolder> {
    public NewFriendAdapter(int layoutResId, @Nullable List<NewFriendModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFriendModel item) {
        TextView tvAgree = helper.getView(R.id.tv_notification_agree);
        // Made visible on every bind, so a recycled row always shows the button.
        tvAgree.setVisibility(View.VISIBLE);
        QMUIRadiusImageView photoView = helper.getView(R.id.cc_photo);
        photoView.setCircle(Constant.isCircleHead);
        Glide.with(mContext).load(item.getRongPushAddFriendModel().getAppPhoto())
                .apply(GlideUtils.getOptions())
                .into(photoView);//刷新同意状态
        // Both branches set background, text and enabled state, so no state carries over from an
        // earlier bind of a recycled row. A disabled button for an existing friend also stops the
        // child click from firing again.
        if (item.isFriend()) {
            tvAgree.setBackground(ContextCompat.getDrawable(mContext,R.color.common_gray_color));
            tvAgree.setText(mContext.getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_agree));
            tvAgree.setEnabled(false);
        } else {
            tvAgree.setBackground(ContextCompat.getDrawable(mContext,R.color.main_theme_color));
            tvAgree.setText(mContext.getResources().getString(R.string.str_item_friend_or_group_confirm_message_agree));
            tvAgree.setEnabled(true);
        }
        // Hooks the button into BaseQuickAdapter's item child click, and the owner's listener
        // receives the view and position.
        helper.addOnClickListener(R.id.tv_notification_agree);
        String personalsign = item.getRongPushAddFriendModel().getPersonalsign();
        String nodeName = item.getRongPushAddFriendModel().getNodeName();
        // For example, node name "team" with signature "hello" gives "team(hello)", while an empty
        // or null signature gives just "team".
        helper.setText(R.id.tv_notification_title,!ObjectUtils.isEmpty(personalsign)?nodeName+"("+personalsign+")":nodeName);
        helper.setText(R.id.tv_notification_content,item.getMessage());
    }
}
