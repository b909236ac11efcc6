/*
 * Lets the user pick contacts and then either create a new group chat or return the picked members
 * to the calling screen. The mode comes from the INTENT_START_GROUP extra. initData reads the
 * mode, binds adapters to the shared lists and loads candidates. Candidates come from the local
 * friend table (qurryFriendInfoData) or from the server's member list (queryGroupUser). Row clicks
 * go through dataProcessing, which keeps the selection flags on addressBookBeanList in step with
 * headList. The finish button either returns headList as an activity result or runs
 * startGroupChat: createGroup, then joinGroupInvitation, then a notification message and opening
 * the group conversation.
 */
package com.sh.believe.module.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.module.addressbook.activity.GroupChatActivity;
import com.sh.believe.module.addressbook.bean.AddressBookModel;
import com.sh.believe.module.addressbook.bean.GroupUserModel;
import com.sh.believe.module.chat.adapter.HeadAdapter;
import com.sh.believe.module.chat.adapter.StartGroupChatAdapter;
import com.sh.believe.module.chat.bean.GroupCommonModel;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.util.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

public class StartGroupActivity extends BaseActivity {

    /**
     * Values of the INTENT_START_GROUP extra. initData and onViewClicked branch on them with
     * equals, so the caller must pass one of these exact strings.
     */
    public static  final  String INTENT_START_GROUP = "intent_start_group" ;
    public static  final  String INTENT_FRIEND_DATA = "intent_friend_data" ;
    public static  final  String INTENT_GROUP_INFO_DELETE = "intent_group_info_delete" ;
    public static  final  String INTENT_GROUP_INFO_ADD = "intent_group_info_add" ;
    public static  final  String INTENT_CHAT_FRAGMENT = "intent_chat_fragment" ;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.ry_head)
    RecyclerView mRySelectAvatar;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBar;   //HintTextView
    @BindView(R.id.ry_friend)
    RecyclerView mRyFriend;
    @BindView(R.id.ry_search_result)
    RecyclerView mRySearchResult;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.rl_choice_a_group)
    RelativeLayout rlChoiceAGroup;
    @BindView(R.id.fr_all_friend)
    FrameLayout mFrAllFriendContainer;

    /**
     * mAdapter shows every candidate and mSearchResultAdapter shows only search hits; both use the
     * same row layout and entry type.
     */
    private StartGroupChatAdapter mAdapter;
    private StartGroupChatAdapter mSearchResultAdapter;

    /**
     * Every candidate shown in the main list. The same reference is held by mAdapter, the
     * suspension decoration and the index bar. Selection and already-in-group flags live on these
     * entries, so the list is only mutated in place.
     */
    private List<AddressBookModel> addressBookBeanList = new ArrayList<>();
    /**
     * Holds references to entries of addressBookBeanList that match the search text, not copies.
     * It is cleared on every text change and after a hit is picked.
     */
    private List<AddressBookModel> searchResultList = new ArrayList<>();
    /**
     * Currently picked entries, shown as the horizontal avatar strip. Its size is the number shown
     * on the finish button, and its contents are what gets returned or invited.
     */
    private List<AddressBookModel> headList = new ArrayList<>();


    private SuspensionDecoration decoration;
    private HeadAdapter mHeadAdapter;
    /**
     * Launch mode read in initData; click handling, loading and the finish action all depend on
     * it.
     */
    private String type;
    /**
     * Existing members used to mark friends as already in the group. In INTENT_FRIEND_DATA mode it
     * comes from the "add" bundle, and in INTENT_GROUP_INFO_ADD mode it is filled by
     * queryGroupUser.
     */
    private ArrayList<UserInfoData> userInfoDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_group;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.isFullScreen(this);
        tvTitle.setText(getResources().getString(R.string.str_start_a_group_chat));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.str_finish));
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.believe_secondary_text_color));

        // The decoration gets the list reference before any data is loaded. setmDatas is called
        // again after loading so the section headers are recomputed.
        decoration = new SuspensionDecoration(this, addressBookBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRyFriend.setLayoutManager(manager);
        //如果add两个，那么按照先后顺序，依次渲染。
        mRyFriend.addItemDecoration(decoration);
        mRyFriend.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The index bar scrolls the friend list through the same layout manager, so pressing a
        // letter jumps mRyFriend.
        indexBar.setmPressedShowTextView(mTvSideBar)//设置HintTextView
                .setNeedRealIndex(false)
                .setmLayoutManager(manager);//设置RecyclerView的LayoutManager

        // Horizontal strip for the avatars of picked contacts.
        mRySelectAvatar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mRySearchResult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRySearchResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Results are cleared and the adapter notified first, so hits never pile up across
                // keystrokes and the stale list is never shown.
                searchResultList.clear();
                mSearchResultAdapter.notifyDataSetChanged();
                // A non-empty query hides the full list container and shows the results list;
                // clearing the text swaps them back.
                if (!TextUtils.isEmpty(charSequence)) {
                    mFrAllFriendContainer.setVisibility(View.GONE);
                    mRySearchResult.setVisibility(View.VISIBLE);
                    for (int j = 0; j < addressBookBeanList.size(); j++) {
                        FriendInfoData friendInfoData = addressBookBeanList.get(j).getFriendInfoData();
                        // A case-sensitive substring match on either remark or node name. For
                        // example, typing "an" finds an entry whose node name is "Jane" even when
                        // its remark is empty.
                        if (friendInfoData.getRemarks().contains(charSequence) || friendInfoData.getNodename().contains(charSequence)) {
                            searchResultList.add(addressBookBeanList.get(j));
                        }
                    }
                    mSearchResultAdapter.notifyDataSetChanged();
                } else {
                    mFrAllFriendContainer.setVisibility(View.VISIBLE);
                    mRySearchResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void initData() {
        // Every later branch in this screen depends on this value.
        type = getIntent().getStringExtra(INTENT_START_GROUP);


        // Adapters wrap the field lists directly, so later code updates them by mutating those
        // lists and calling notify, never by reassigning them.
        mHeadAdapter = new HeadAdapter(R.layout.item_group_member, headList);
        mRySelectAvatar.setAdapter(mHeadAdapter);
        mAdapter = new StartGroupChatAdapter(R.layout.item_start_group_chat, addressBookBeanList);
        mRyFriend.setAdapter(mAdapter);
        mSearchResultAdapter = new StartGroupChatAdapter(R.layout.item_start_group_chat, searchResultList);
        mRySearchResult.setAdapter(mSearchResultAdapter);
        mSearchResultAdapter.setEmptyView(getEmptyView(R.drawable.nosearch, getResources().getString(R.string.str_no_search_content)));
        // In add and friend-data modes, friends already in the group ignore taps, so pre-checked
        // members cannot be unchecked. In the other modes every row toggles.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            AddressBookModel addressBookModel = mAdapter.getItem(i);
            if (type.equals(INTENT_GROUP_INFO_ADD)||type.equals(INTENT_FRIEND_DATA)){
                if (!addressBookModel.isAlreadyInGroup()){
                    dataProcessing(addressBookModel, i);
                }
            }else {
                dataProcessing(addressBookModel, i);
            }

        });
        // Picking a hit finds the matching entry in the full list by nodeid and marks it selected.
        // A hit that is already selected stays selected rather than toggling off. The search view
        // then closes.
        mSearchResultAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            FriendInfoData friendInfoData = searchResultList.get(i).getFriendInfoData();
            boolean selector = searchResultList.get(i).isSelector();
            if (!selector) {
                for (int j = 0; j < addressBookBeanList.size(); j++) {
                    FriendInfoData friendInfoData1 = addressBookBeanList.get(j).getFriendInfoData();
                    if (friendInfoData.getNodeid().equals(friendInfoData1.getNodeid())) {
                        addressBookBeanList.get(j).setSelector(true);
                        headList.add(addressBookBeanList.get(j));
                        // Same label logic as dataProcessing: white text with the current count.
                        tvRight.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                        tvRight.setText(String.format(getResources().getString(R.string.str_finish_num), headList.size()));
                        break;
                    }
                }

            }
            mRySelectAvatar.setVisibility(View.VISIBLE);
            mFrAllFriendContainer.setVisibility(View.VISIBLE);
            mRySearchResult.setVisibility(View.GONE);
            searchResultList.clear();

            mHeadAdapter.notifyDataSetChanged();
            mSearchResultAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
            // Clearing the text fires onTextChanged with an empty value, which shows the full list
            // container again.
            edtSearch.setText("");
        });

        // Chat-fragment mode loads all friends directly. Add and delete modes first fetch the
        // group's members. Friend-data mode takes existing members from the intent before loading
        // friends.
        if (type.equals(INTENT_CHAT_FRAGMENT)) {
            qurryFriendInfoData();
        } else if (type.equals(INTENT_GROUP_INFO_ADD)) {
            tvTitle.setText(getResources().getString(R.string.str_select_contact));
            rlChoiceAGroup.setVisibility(View.GONE);
            queryGroupUser();
        } else if (type.equals(INTENT_GROUP_INFO_DELETE)) {
            tvTitle.setText(getResources().getString(R.string.str_select_contact));
            rlChoiceAGroup.setVisibility(View.GONE);
            queryGroupUser();
        } else if (type.equals(INTENT_FRIEND_DATA)) {
            ivSearch.setVisibility(View.GONE);
            tvRight.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            tvRight.setText(getResources().getString(R.string.str_finish));
            // The caller packs the existing chat partners in a bundle stored under "add", with the
            // list itself also keyed "add".
            userInfoDataList = getIntent().getBundleExtra("add").getParcelableArrayList("add");
            qurryFriendInfoData();
        }
    }

    //查询群成员
    private void queryGroupUser() {
        // groupid must parse as an int. A page of 3000 members from page 1 fetches the member list
        // in a single request.
        String groupid = getIntent().getStringExtra("groupid");
        String createGroupNodeCode = getIntent().getStringExtra("create_group_nodecode");
        showLoading("");
        ChatRequst.queryGroupUser(this, Integer.parseInt(groupid), 1, 3000, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object response) throws Exception {
                dissmissDialog();
                GroupUserModel groupUserModel = (GroupUserModel) response;
                // A positive result code means the query succeeded; otherwise nothing is shown
                // beyond closing the loading dialog.
                if (groupUserModel.getResult() > 0) {
                    List<UserInfoData> item = groupUserModel.getData().getItem();
                    // Add mode: the members become userInfoDataList, so the following friend load
                    // can mark and lock anyone already in the group.
                    if (type.equals(INTENT_GROUP_INFO_ADD)){
                        for (UserInfoData userInfoData:item
                             ) {
                            userInfoDataList.add(userInfoData);
                        }
                        qurryFriendInfoData();
                    }else {
                        // Delete mode with one member means only the creator remains, so there is
                        // nobody to remove and the empty view is shown.
                        if (item.size() == 1) {
                            indexBar.setVisibility(View.GONE);
                            mAdapter.setEmptyView(getEmptyView(R.drawable.nofriend_groupchat, getResources().getString(R.string.str_no_data)));
                        } else {
                            for (int i = 0; i < item.size(); i++) {
                                UserInfoData userInfoData = item.get(i);
                                // The creator, matched by node code, is left out so they cannot be
                                // chosen for removal. Each other member is converted to a
                                // FriendInfoData and starts unselected.
                                if (!createGroupNodeCode.equals(userInfoData.getNodecode())) {
                                    FriendInfoData friendInfoData = new FriendInfoData(null, userInfoData.nodeid, userInfoData.nodecode, userInfoData.nodename, userInfoData.appphoto, userInfoData.gradename,
                                            userInfoData.gradeid, userInfoData.nickname, userInfoData.remarks, userInfoData.getMobileno(), userInfoData.getPersonalsign());
                                    AddressBookModel addressBookModel = new AddressBookModel();
                                    addressBookModel.setSelector(false);
                                    addressBookModel.setFriendInfoData(friendInfoData);
                                    addressBookBeanList.add(addressBookModel);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            // The index bar and decoration are refreshed only after the list is
                            // filled, so their letters match the loaded entries.
                            indexBar.setmSourceDatas(addressBookBeanList)//设置数据
                                    .invalidate();
                            decoration.setmDatas(addressBookBeanList);
                        }
                    }

                }
            }

            @Override
            public void requestFail(String info) throws Exception {
                dissmissDialog();
            }
        });
    }

    /**
     * Toggles one entry's selection. item is its adapter position, used to rebind just that row.
     */
    private void dataProcessing(AddressBookModel addressBookModel, int item) {
        boolean selector = addressBookModel.isSelector();
        //已选择
        if (selector) {
            addressBookModel.setSelector(false);
            // Removes every headList entry with the same nodeid. The j-- keeps the index on the
            // element that shifted into the removed slot.
            for (int j = 0; j < headList.size(); j++) {
                FriendInfoData friendInfoData = headList.get(j).getFriendInfoData();
                if (friendInfoData.getNodeid().equals(addressBookModel.getFriendInfoData().getNodeid())) {
                    headList.remove(j);
                    j--;
                }
            }
            tvRight.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            tvRight.setText(String.format(getResources().getString(R.string.str_finish_num), headList.size()));
            // With nothing picked, the avatar strip is hidden, the search icon returns and the
            // plain finish label is restored. In friend-data mode the button keeps the white
            // colour it was given in initData.
            if (headList.size() == 0) {
                mRySelectAvatar.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
                if (!type.equals(INTENT_FRIEND_DATA)){
                    tvRight.setTextColor(ContextCompat.getColor(this, R.color.believe_secondary_text_color));
                }
                tvRight.setText(getResources().getString(R.string.str_finish));
            }
        } else {
            addressBookModel.setSelector(true);
            headList.add(addressBookModel);
            mRySelectAvatar.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);

            tvRight.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            tvRight.setText(String.format(getResources().getString(R.string.str_finish_num), headList.size()));
        }
        mHeadAdapter.notifyDataSetChanged();
        mAdapter.notifyItemChanged(item);

        // From 7 avatars upward the strip is fixed at 300dp wide and scrolls. Below that it wraps
        // its content.
        if (headList.size() >= 7) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            mRySelectAvatar.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mRySelectAvatar.setLayoutParams(layoutParams);
        }
        // Scrolls to the last avatar so the newest pick is visible.
        mRySelectAvatar.scrollToPosition(mHeadAdapter.getItemCount() - 1);
    }


    /**
     * Reads the whole local friend table on an IO thread. onSuccess then builds one entry per
     * friend on the main thread and refreshes the list, index bar and decoration.
     */
    private void qurryFriendInfoData() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<FriendInfoData>>() {
            @Nullable
            @Override
            public List<FriendInfoData> doInBackground() throws Throwable {
                List<FriendInfoData> list = DBManager.getInstance(StartGroupActivity.this).getDaoSession().getFriendInfoDataDao().queryBuilder().list();
                return list;
            }

            @Override
            public void onSuccess(@Nullable List<FriendInfoData> result) {
                if (!result.isEmpty()) {
                    for (int j = 0; j < result.size(); j++) {
                        AddressBookModel addressBookModel = new AddressBookModel();
                        // In add and friend-data modes, a friend whose nodeid appears in
                        // userInfoDataList is pre-selected and locked. For example, if
                        // userInfoDataList holds node "A", friend "A" shows as checked and ignores
                        // taps. These entries are not put into headList, so they do not count
                        // toward the finish number.
                        if (type.equals(INTENT_GROUP_INFO_ADD)||type.equals(INTENT_FRIEND_DATA)) {
                            for (int k=0;k<userInfoDataList.size();k++){
                                if(result.get(j).getNodeid().equals(userInfoDataList.get(k).getNodeid())){
                                    addressBookModel.setSelector(true);
                                    addressBookModel.setAlreadyInGroup(true);
                                }
                            }
                        }else {
                            addressBookModel.setSelector(false);
                            addressBookModel.setAlreadyInGroup(false);
                        }
                        addressBookModel.setFriendInfoData(result.get(j));
                        addressBookBeanList.add(addressBookModel);
                    }
                    mAdapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(addressBookBeanList)//设置数据
                            .invalidate();
                    decoration.setmDatas(addressBookBeanList);
                } else {
                    // No friends stored locally: the index bar is hidden and the no-friend empty
                    // view is shown.
                    indexBar.setVisibility(View.GONE);
                    mAdapter.setEmptyView(getEmptyView(R.drawable.nofriend_groupchat, getResources().getString(R.string.str_no_friend)));
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rl_choice_a_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Add mode returns the picks under "alreayadd" only when at least one contact is
                // selected.
                if (type.equals(INTENT_GROUP_INFO_ADD)) {
                    if (headList.size() != 0) {
                        returnGroupInfo("alreayadd");
                    }
                } else if (type.equals(INTENT_CHAT_FRAGMENT)) {
                    if (headList.size() != 0) {
                        startGroupChat();
                    }
                } else if (type.equals(INTENT_GROUP_INFO_DELETE)) {
                    if (ObjectUtils.isNotEmpty(headList)) {
                        // Removal is capped at 10 per action. With 11 selected, a toast is shown
                        // and the screen stays open.
                        if (headList.size()>10){
                            ToastUtils.showShort(getResources().getString(R.string.most_delete_ten_group_member));
                            return;
                        }
                        returnGroupInfo("alreaydelete");
                    }
                } else if (type.equals(INTENT_FRIEND_DATA)) {
                    // Friend-data mode creates a group with the passed chat partner plus any
                    // picks.
                    if (addressBookBeanList.size()!= 0) {
                        startGroupChat();
                    }
                }
                break;
            case R.id.rl_choice_a_group:
                // Opens the existing-group list in place of this screen.
                startActivity(new Intent(this, GroupChatActivity.class));
                finish();
                break;

        }
    }

    /**
     * Collects every selected entry of the full list, pre-checked members included, and returns
     * them the same way as returnGroupInfo.
     */
    private void returnFriendDataActivity(String alreayadd) {
        ArrayList<UserInfoData> userInfoDatas = new ArrayList<>();

        for (int i=0;i<addressBookBeanList.size();i++){
            FriendInfoData friendInfoData1 = addressBookBeanList.get(i).getFriendInfoData();
            UserInfoData userInfoData = new UserInfoData(null, friendInfoData1.nodeid, friendInfoData1.nodecode, friendInfoData1.nodename, friendInfoData1.appphoto, friendInfoData1.gradename,
                    friendInfoData1.gradeid, friendInfoData1.nickname, friendInfoData1.remarks, friendInfoData1.getMobileno(), friendInfoData1.getPersonalsign());
            if (addressBookBeanList.get(i).isSelector()){
                userInfoDatas.add(userInfoData);
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(alreayadd, userInfoDatas);
        intent.putExtra(alreayadd, bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * Converts headList entries to UserInfoData with a null first field. The list goes into a
     * Bundle under the key, and that bundle into the result intent under the same key. The caller
     * therefore reads getBundleExtra(key).getParcelableArrayList(key).
     */
    private void returnGroupInfo(String alreayadd) {
        ArrayList<UserInfoData> userInfoDatas = new ArrayList<>();
        for (int i = 0; i < headList.size(); i++) {
            FriendInfoData friendInfoData = headList.get(i).getFriendInfoData();
            UserInfoData userInfoData = new UserInfoData(null, friendInfoData.nodeid, friendInfoData.nodecode, friendInfoData.nodename, friendInfoData.appphoto, friendInfoData.gradename,
                    friendInfoData.gradeid, friendInfoData.nickname, friendInfoData.remarks, friendInfoData.getMobileno(), friendInfoData.getPersonalsign());
            userInfoDatas.add(userInfoData);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(alreayadd, userInfoDatas);
        intent.putExtra(alreayadd, bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @SuppressLint("CheckResult")
    private void startGroupChat() {
        // nodeidsBuff gathers the invitees' node ids. nameBuff gathers display names starting with
        // the current user, each name being the remark or, per UserInfoUtils, the node name.
        StringBuffer nodeidsBuff = new StringBuffer();
        StringBuffer nameBuff = new StringBuffer();
        SPUtils.getInstance("believe_user_info").getString("node_id", "");
        String nodeName = SPUtils.getInstance("believe_user_info").getString("node_name", "");
        String remarks = SPUtils.getInstance("believe_user_info").getString("remarks", "");
        nameBuff.append(UserInfoUtils.getRemarkOrNodename(remarks, nodeName) + ",");
        // In friend-data mode the existing partner is not in headList, so they are put first in
        // both buffers with a trailing comma.
        if (type.equals(INTENT_FRIEND_DATA)){
            UserInfoData userInfoData = userInfoDataList.get(0);
            nameBuff.append(UserInfoUtils.getRemarkOrNodename(userInfoData.getRemarks(),userInfoData.getNodename()) + ",");
            nodeidsBuff.append(userInfoData.getNodeid() + ",");
        }
        for (int i = 0; i < headList.size(); i++) {
            String nodeIds = headList.get(i).getFriendInfoData().getNodeid();
            String remarksFrend = headList.get(i).getFriendInfoData().getRemarks();
            String nodename = headList.get(i).getFriendInfoData().getNodename();
            // Only the last pick gets no trailing comma. For picks with ids 7 and 9, the result is
            // "7,9", and names come out as "Me,Ann,Bob".
            if (i == headList.size() - 1) {
                nodeidsBuff.append(nodeIds);
                nameBuff.append(UserInfoUtils.getRemarkOrNodename(remarksFrend, nodename));
            } else {
                nodeidsBuff.append(nodeIds + ",");
                nameBuff.append(UserInfoUtils.getRemarkOrNodename(remarksFrend, nodename) + ",");
            }
        }
        String groupName;
        // The group name is the first 10 characters of the joined names. For example,
        // "Me,Alice,Bob" (12 characters) becomes "Me,Alice,B".
        if (nameBuff.toString().length()>10){
            groupName =  nameBuff.toString().substring(0,10);
        }else {
            groupName = nameBuff.toString();
        }
        showLoading("");
        // Chain: create the group, invite nodeidsBuff into the returned id, save the group
        // locally, post a notice, close stale screens, then open the group chat. Each branch of
        // the invite closes the loading dialog, and a failed create shows the server message.
        ChatRequst.createGroup(this, groupName, "", "", new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object response) throws Exception {
                GroupCommonModel groupModel = (GroupCommonModel) response;
                if (groupModel.getResult() > 0) {
                    String targetId = groupModel.getData().getId();
                    ChatRequst.joinGroupInvitation(StartGroupActivity.this, targetId, nodeidsBuff.toString(), "0", new HttpRequestCallback() {
                        @Override
                        public void requestSuccess(Object response) throws Exception {
                            dissmissDialog();
                            FailorSuccessModel failorSuccessModel = (FailorSuccessModel) response;
                            // If the invite result is not positive, the dialog is already closed
                            // and the user stays on this screen.
                            if (failorSuccessModel.getResult() > 0) {
                                //在本地保存群组信息
                                DBManager.getInstance(StartGroupActivity.this).getDaoSession().getGroupInfoDataDao().insertOrReplace(groupModel.getData());
                                // The notice uses the full name list, not the 10-character group
                                // name.
                                InformationNotificationMessage informationMessage = new InformationNotificationMessage(String.format(getResources().getString(R.string.str_people_join_group), nameBuff.toString()));
                                // The send callbacks are empty, so the outcome of the notice never
                                // affects navigation.
                                RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.GROUP, informationMessage), null, null,

                                        new IRongCallback.ISendMediaMessageCallback() {
                                            @Override
                                            public void onAttached(io.rong.imlib.model.Message message) {

                                            }

                                            @Override
                                            public void onProgress(io.rong.imlib.model.Message message, int i) {

                                            }

                                            @Override
                                            public void onCanceled(io.rong.imlib.model.Message message) {

                                            }

                                            @Override
                                            public void onSuccess(io.rong.imlib.model.Message message) {

                                            }

                                            @Override
                                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                // Closes the earlier conversation and friend screens so that going
                                // back from the new group chat does not land on them.
                                if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
                                    ActivityUtils.finishActivity(ConversationActivity.class);
                                }

                                if (ActivityUtils.isActivityExistsInStack(FriendDataActivity.class)) {
                                    ActivityUtils.finishActivity(FriendDataActivity.class);
                                }

                                RongIM.getInstance().startGroupChat(StartGroupActivity.this, targetId, groupName);
                                finish();
                            }

                        }

                        @Override
                        public void requestFail(String info) throws Exception {
                            LogUtils.e(info);
                            dissmissDialog();
                        }
                    });

                } else {
                    ToastUtils.showShort(groupModel.getMessage());
                    dissmissDialog();
                }

            }

            @Override
            public void requestFail(String info) throws Exception {
                dissmissDialog();
            }
        });

    }
}
