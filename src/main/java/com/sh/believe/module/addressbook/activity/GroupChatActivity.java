/*
 * Shows the user's group chats in a list. initView registers for events, sets up the title bar and
 * a RecyclerView over mGroupList, and opens a group chat on item click. initData and every
 * GroupInfoChangeEvent request the list again, and requestSuccess replaces the contents of
 * mGroupList and refreshes the adapter. Because the adapter shares mGroupList, changing that list
 * is how the screen updates.
 */
package com.sh.believe.module.addressbook.activity;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.adapter.GroupAdapter;
import com.sh.believe.module.addressbook.bean.GroupInfoChangeEvent;
import com.sh.believe.module.chat.bean.MyGroupModel;
import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import cn.com.titlebar.widget.TitleBar;
import io.rong.imkit.RongIM;

/**
 * 我的群聊：/api/Chat/MyGroup 返回的群列表，点击进入群聊。群信息修改后（GroupInfoChangeEvent）重新加载。
 */
public class GroupChatActivity extends BaseActivity implements HttpRequestCallback {

    private GroupAdapter mGroupAdapter;
    private final List<GroupInfoData> mGroupList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_chat;
    }

    @Override
    public void initView() {
        // onDestroy 中注销
        EventBus.getDefault().register(this);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener((v, action, extra) -> {
            // Only title bar action 2 closes the screen; other actions are ignored.
            if (action == 2) {
                finish();
            }
        });
        RecyclerView ryGroup = findViewById(R.id.ry_group_chat);
        ryGroup.setLayoutManager(new LinearLayoutManager(this));
        ryGroup.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mGroupAdapter = new GroupAdapter(R.layout.item_group_chat, mGroupList);
        ryGroup.setAdapter(mGroupAdapter);
        mGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes mGroupList directly, since the adapter was built over that
            // list.
            GroupInfoData group = mGroupList.get(position);
            // Opens the group conversation with the group's id as the target and its name as the
            // title.
            RongIM.getInstance().startGroupChat(this, group.getId(), group.getGroupname());
        });
    }

    @Override
    public void initData() {
        getMyGroups();
    }

    private void getMyGroups() {
        ChatRequst.getMyGroup(this, this);
    }

    @Override
    public void requestSuccess(Object object) throws Exception {
        MyGroupModel model = (MyGroupModel) object;
        // A result above 0 counts as success; any other result shows the server message and leaves
        // the current list unchanged.
        if (model.getResult() > 0) {
            mGroupList.clear();
            // A null data field is treated as no groups.
            if (model.getData() != null) {
                mGroupList.addAll(model.getData());
            }
            if (mGroupList.isEmpty()) {
                // The empty view is set only when the reply has no groups.
                mGroupAdapter.setEmptyView(getEmptyView(R.drawable.nofriend_groupchat, getResources().getString(R.string.str_groupchat_empty)));
            }
            mGroupAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(model.getMessage());
        }
    }

    @Override
    public void requestFail(String message) throws Exception {
    }

    /**
     * GroupInfoActivity 修改了群名称或群头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoChange(GroupInfoChangeEvent event) {
        // Reloads the whole list rather than patching one row.
        getMyGroups();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to this screen and call onGroupInfoChange
        // after it closes.
        EventBus.getDefault().unregister(this);
    }
}
