/*
 * Lists the members of a group for an @ mention and hands the chosen one to the IM mention
 * manager. initData shows a loading dialog and requests the members for the group id from the
 * intent. requestSuccess or requestFail closes that dialog. The fetched members go into
 * mMemberList, the same list the adapter draws. A tap looks up the member by position, builds an
 * IM UserInfo from its id, display name and photo, and then finishes.
 */
package com.sh.believe.module.chat.activity;

import android.net.Uri;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.addressbook.bean.GroupUserModel;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import cn.com.titlebar.widget.TitleBar;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.UserInfo;

/**
 * 群聊中输入 @ 时选择要提醒的群成员（ConversationActivity 打开，参数 conversationType、targetId）。
 * 成员来自 /api/Chat/QueryGroupUser（不含自己），选中后交给融云 RongMentionManager 写入输入框并关闭。
 */
public class OverWriteMemberMentionedActivity extends BaseActivity implements HttpRequestCallback {

    /**
     * This same instance is given to the adapter, so adding to it and then notifying shows the
     * rows; it must not be replaced by a new list.
     */
    private final List<UserInfoData> mMemberList = new ArrayList<>();
    private BaseQuickAdapter<UserInfoData, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_over_write_member_mentioned;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        RecyclerView ryMember = findViewById(R.id.ry_member);
        ryMember.setLayoutManager(new LinearLayoutManager(this));
        ryMember.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new BaseQuickAdapter<UserInfoData, BaseViewHolder>(R.layout.item_address_book, mMemberList) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfoData item) {
                QMUIRadiusImageView head = helper.getView(R.id.iv_head);
                head.setCircle(Constant.isCircleHead);
                Glide.with(mContext).load(item.getAppphoto()).apply(GlideUtils.getOptions()).into(head);
                // The row text uses the same helper as the click handler, so the inserted @ name
                // matches the name the user tapped.
                helper.setText(R.id.tv_name, UserInfoUtils.getRemarkOrNodename(item.getRemarks(), item.getNodename()));
            }
        };
        ryMember.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfoData member = mMemberList.get(position);
            String name = UserInfoUtils.getRemarkOrNodename(member.getRemarks(), member.getNodename());
            RongMentionManager.getInstance().mentionMember(new UserInfo(member.getNodeid(), name,
                    member.getAppphoto() == null ? null : Uri.parse(member.getAppphoto())));
            finish();
        });
    }

    @Override
    public void initData() {
        String targetId = getIntent().getStringExtra("targetId");
        showLoading("");
        // The targetId extra must be a numeric group id; a missing or non-numeric value makes
        // parseInt throw before any request is sent.
        ChatRequst.queryGroupUser(this, Integer.parseInt(targetId), 1, 3000, this);
    }

    @Override
    public void requestSuccess(Object object) throws Exception {
        dissmissDialog();
        GroupUserModel model = (GroupUserModel) object;
        // A result above zero means success; otherwise only the server message is shown, and the
        // list stays empty.
        if (model.getResult() > 0) {
            String myselfNodeid = UserInfoUtils.getMyselfNodeid();
            for (UserInfoData member : model.getData().getItem()) {
                // Skips the current user, so no one can mention themselves.
                if (!myselfNodeid.equals(member.getNodeid())) {
                    mMemberList.add(member);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(model.getMessage());
        }
    }

    @Override
    public void requestFail(String message) throws Exception {
        // On failure the dialog closes and the page stays empty, with no message.
        dissmissDialog();
    }
}
