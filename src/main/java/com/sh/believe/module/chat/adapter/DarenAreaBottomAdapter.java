/*
 * Binds one person card: avatar, name with optional signature, position, company, greeting lines,
 * up to four major tags, a receive-rate text and a private-chat button. Greetings and majors each
 * get their own nested list, rebuilt on every bind. Touches on those nested lists are passed to
 * the row itself. The button starts a private chat keyed by the person's node id and is hidden on
 * the current user's own card.
 */
package com.sh.believe.module.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.chat.activity.ConversationActivity;
import com.sh.believe.module.chat.bean.DarenHomeInfoBean;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DarenAreaBottomAdapter extends BaseQuickAdapter<DarenHomeInfoBean.DataBean.ListBean, BaseViewHolder> {
    public DarenAreaBottomAdapter(int layoutResId, @Nullable List<DarenHomeInfoBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DarenHomeInfoBean.DataBean.ListBean item) {
        QMUIRadiusImageView imageView = helper.getView(R.id.qv_head);
        // Constant.isCircleHead decides whether the avatar is drawn as a circle.
        imageView.setCircle(Constant.isCircleHead);
        Glide.with(mContext).load(item.getAppphoto()).apply(GlideUtils.getOptions()).into(imageView);

        TextView textView = helper.getView(R.id.tv_name_and_signature);
        //如果签名为空，只显示名字
        if (ObjectUtils.isEmpty(item.getAutograph())) {
            textView.setText(item.getName());
        } else {
            textView.setText(item.getName() + "(" + item.getAutograph() + ")");
        }
        helper.setText(R.id.tv_career, item.getPosition());

        View viewLine=helper.getView(R.id.view);
        // The divider between career and company is shown only when there is a company name.
        if (ObjectUtils.isEmpty(item.getCompany())){
            //隐藏，分割线
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_company_name, item.getCompany());

        RecyclerView recyclerView = helper.getView(R.id.ry_introduce);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        String greetings = item.getGreetings();
        List<String> list = new ArrayList<>();
        // Greetings are one comma-separated string; for example, "Hi,Ask me" becomes two lines. An
        // empty value gives an empty list.
        if (!ObjectUtils.isEmpty(greetings)) {
            String[] arr = greetings.split(",");
            for (int i = 0; i < arr.length; i++) {
                list.add(arr[i]);
            }
        }
        recyclerView.setAdapter(new DarenIntroduceAdapter(R.layout.item_recommend_daren_introduce, list));

        RecyclerView recyclerView1 = helper.getView(R.id.ry_flag);
        recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 4));
        List<String> list1 = new ArrayList<>();
        List<String> majors = item.getMajors();
        if (!ObjectUtils.isEmpty(majors)) {
            // Only the first four majors are shown, matching the four grid columns; six majors
            // would show the first four.
            if (majors.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    list1.add(majors.get(i));
                }
            } else {
                list1.addAll(majors);
            }
        }
        recyclerView1.setAdapter(new DarenFlagAdapter(R.layout.item_daren_flag, list1));

        // Each nested list passes its touch events to the row's itemView, so a touch on the
        // greetings or tags reaches the row rather than ending inside the inner list.
        helper.getView(R.id.ry_introduce).setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        helper.getView(R.id.ry_flag).setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));

        // The rate goes through BigDecimal.stripTrailingZeros and toPlainString, so 95.0 shows as
        // "95" and not in exponent form, before being placed into the format string.
        helper.setText(R.id.tv_rate, String.format(mContext.getResources().getString(R.string.str_daren_receive_rate), new BigDecimal(item.getRate()).stripTrailingZeros().toPlainString()));
        final String nodeId = String.valueOf(item.getNodeid());
        QMUIRoundButton qmuiRoundButton = helper.getView(R.id.qb_private);
        // The node id is compared as a string with the logged-in user's node id, so nobody gets a
        // chat button to themselves.
        if (nodeId.equals(UserInfoUtils.getMyselfNodeid())) {
            //隐藏按钮
            qmuiRoundButton.setVisibility(View.GONE);
        } else {
            qmuiRoundButton.setVisibility(View.VISIBLE);
        }
        qmuiRoundButton.setOnClickListener(v -> {
            // The title is built the same way as the row text: the name alone, or the name with
            // the signature in parentheses.
            String conversatonTitle;
            if (ObjectUtils.isEmpty(item.getAutograph())) {
                conversatonTitle = item.getName();
            } else {
                conversatonTitle = item.getName() + "(" + item.getAutograph() + ")";
            }
            // Any ConversationActivity already in the stack is finished first, so the new
            // conversation doesn't open on top of an older one.
            if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
                ActivityUtils.finishActivity(ConversationActivity.class);
            }
            RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, nodeId, conversatonTitle);
        });
    }
}
