/*
 * Searches three kinds of results for one keyword: users on the server, the user's own groups, and
 * followed public service accounts. Submitting the keyboard's search action runs all three lookups
 * together. Each lookup clears its list, refills it, and calls answered. answered shows or hides
 * that section's title and counts the replies. After the third reply the loading dialog closes,
 * and if all three lists are empty the "nothing found" text appears. Each list is shared with its
 * adapter, and the click handlers look up items by position in those same lists.
 */
package com.sh.believe.module.chat.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.adapter.GroupAdapter;
import com.sh.believe.module.addressbook.adapter.PublicServiceProfileAdapter;
import com.sh.believe.module.addressbook.bean.PublicServiceProfileModel;
import com.sh.believe.module.chat.adapter.SearchFriendAdapter;
import com.sh.believe.module.chat.bean.MyGroupModel;
import com.sh.believe.module.chat.bean.QueryFriendModel;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.module.discovery.activity.DetailsDataActivity;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.PublicServiceProfileList;

/**
 * 搜索：按手机号、账号或昵称查找用户（/api/Chat/QueryFriend，点击进入详细资料，可加好友），
 * 按名称查找我的群聊（点击进入群聊）和已关注的公众号（点击进入会话）。
 */
public class SearchActivity extends BaseActivity {

    private EditText mEdtSearch;
    private TextView mTvNothing;
    private TextView mTvTitleUsers;
    private TextView mTvTitleGroups;
    private TextView mTvTitlePublics;

    /**
     * The three result lists are the same instances that were given to the adapters, so clearing
     * and refilling them, then notifying, keeps the rows in sync.
     */
    private final List<FriendInfoData> mUserList = new ArrayList<>();
    private final List<GroupInfoData> mGroupList = new ArrayList<>();
    private final List<PublicServiceProfileModel> mPublicList = new ArrayList<>();
    private SearchFriendAdapter mUserAdapter;
    private GroupAdapter mGroupAdapter;
    private PublicServiceProfileAdapter mPublicAdapter;
    /**
     * 三类结果中已返回的个数，全部返回且都为空时显示“没有找到相关结果”
     */
    private int mAnswered;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        mEdtSearch = findViewById(R.id.edt_search);
        mTvNothing = findViewById(R.id.tv_search_nothing);
        mTvTitleUsers = findViewById(R.id.tv_title_users);
        mTvTitleGroups = findViewById(R.id.tv_title_groups);
        mTvTitlePublics = findViewById(R.id.tv_title_publics);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());

        mUserAdapter = new SearchFriendAdapter(R.layout.item_search_friend, mUserList);
        setUpList(R.id.ry_search_users, mUserAdapter);
        mUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DetailsDataActivity.class);
            intent.putExtra("nodeid", mUserList.get(position).getNodeid());
            startActivity(intent);
        });

        mGroupAdapter = new GroupAdapter(R.layout.item_group_chat, mGroupList);
        setUpList(R.id.ry_search_groups, mGroupAdapter);
        mGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupInfoData group = mGroupList.get(position);
            // Opens the group chat using the group's id and name from the search result.
            RongIM.getInstance().startGroupChat(this, group.getId(), group.getGroupname());
        });

        mPublicAdapter = new PublicServiceProfileAdapter(R.layout.item_address_book, mPublicList);
        setUpList(R.id.ry_search_publics, mPublicAdapter);
        mPublicAdapter.setOnItemClickListener((adapter, view, position) -> {
            PublicServiceProfileModel model = mPublicList.get(position);
            // The type always comes from the profile, and only APP_PUBLIC_SERVICE profiles pass
            // the filter.
            RongIM.getInstance().startConversation(this, model.getPublicServiceType(), model.getUserId(), model.getNickname());
        });

        mEdtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the search action starts a search; returning false lets other editor actions
            // keep their default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mEdtSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    /**
     * Gives each of the three lists a vertical layout manager and its adapter.
     */
    private void setUpList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    private void search(String key) {
        // A keyword that is empty after trimming sends no request and leaves the previous results
        // and the counter as they were.
        if (key.isEmpty()) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        // Reset before the three requests, so answered counts the replies of this search from
        // zero.
        mAnswered = 0;
        mTvNothing.setVisibility(View.GONE);
        showLoading("");
        searchUsers(key);
        searchGroups(key);
        searchPublics(key);
    }

    /**
     * 用户：服务器按手机号、账号、昵称查找
     */
    private void searchUsers(String key) {
        ChatRequst.queryFriend(this, key, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object object) throws Exception {
                QueryFriendModel model = (QueryFriendModel) object;
                mUserList.clear();
                // A success reply with null data leaves the list empty without a toast; only a
                // result of zero or less shows the server message.
                if (model.getResult() > 0 && model.getData() != null) {
                    mUserList.addAll(model.getData());
                } else if (model.getResult() <= 0) {
                    ToastUtils.showShort(model.getMessage());
                }
                answered(mTvTitleUsers, mUserAdapter, mUserList);
            }

            @Override
            public void requestFail(String message) throws Exception {
                mUserList.clear();
                // A failed request still counts as a reply, so the dialog can close after the
                // third one.
                answered(mTvTitleUsers, mUserAdapter, mUserList);
            }
        });
    }

    /**
     * 群聊：我的群中名称含关键字的
     */
    private void searchGroups(String key) {
        // Fetches all of the user's groups and filters them on the device; the server is not given
        // the keyword.
        ChatRequst.getMyGroup(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object object) throws Exception {
                MyGroupModel model = (MyGroupModel) object;
                mGroupList.clear();
                if (model.getResult() > 0 && model.getData() != null) {
                    for (GroupInfoData group : model.getData()) {
                        // contains is case-sensitive, so "ab" does not match a group named "AB
                        // Team"; groups with no name are skipped.
                        if (group.getGroupname() != null && group.getGroupname().contains(key)) {
                            mGroupList.add(group);
                        }
                    }
                }
                answered(mTvTitleGroups, mGroupAdapter, mGroupList);
            }

            @Override
            public void requestFail(String message) throws Exception {
                mGroupList.clear();
                answered(mTvTitleGroups, mGroupAdapter, mGroupList);
            }
        });
    }

    /**
     * 公众号：已关注的公众号中名称含关键字的
     */
    private void searchPublics(String key) {
        // Gets the public service list from the IM SDK and filters it locally, like the groups.
        RongIM.getInstance().getPublicServiceList(new RongIMClient.ResultCallback<PublicServiceProfileList>() {
            @Override
            public void onSuccess(PublicServiceProfileList profileList) {
                mPublicList.clear();
                if (profileList != null) {
                    for (PublicServiceProfile profile : profileList.getPublicServiceData()) {
                        // Keeps only APP_PUBLIC_SERVICE profiles with a non-null name that
                        // contains the keyword; the check is case-sensitive.
                        if (profile != null && profile.getConversationType() == Conversation.ConversationType.APP_PUBLIC_SERVICE
                                && profile.getName() != null && profile.getName().contains(key)) {
                            PublicServiceProfileModel model = new PublicServiceProfileModel();
                            // The target id is stored both as the user id and as the public
                            // service id; the click handler uses the user id.
                            model.setUserId(profile.getTargetId());
                            model.setNickname(profile.getName());
                            model.setPortrait(profile.getPortraitUri() == null ? null : profile.getPortraitUri().toString());
                            model.setPublicServiceId(profile.getTargetId());
                            model.setPublicServiceType(profile.getConversationType());
                            model.setFollowed(profile.isFollow());
                            mPublicList.add(model);
                        }
                    }
                }
                answered(mTvTitlePublics, mPublicAdapter, mPublicList);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // An IM error also counts as a reply, with an empty list.
                mPublicList.clear();
                answered(mTvTitlePublics, mPublicAdapter, mPublicList);
            }
        });
    }

    /**
     * For example, with 2 users, 0 groups and 0 accounts, only the user title is shown, and the
     * "nothing found" text stays hidden even after the third reply.
     */
    private void answered(TextView title, RecyclerView.Adapter<?> adapter, List<?> list) {
        title.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        mAnswered++;
        // The number 3 is the count of lookups started in search, so adding or removing a lookup
        // requires changing it; until this count is reached, the dialog stays open.
        if (mAnswered == 3) {
            dissmissDialog();
            if (mUserList.isEmpty() && mGroupList.isEmpty() && mPublicList.isEmpty()) {
                mTvNothing.setVisibility(View.VISIBLE);
            }
        }
    }
}
