/*
 * Shows the members of one group as an indexed list with a side index bar and a name search.
 * initView binds the views and wires two adapters over two lists. initData reads the group id from
 * the launching intent and asks ChatRequst for the members, with this activity as the callback.
 * requestSuccess fills the member list that the main adapter, the floating header decoration and
 * the index bar all read. The search watcher filters that same list into a separate result list.
 */
package com.sh.believe.module.addressbook.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.adapter.AddressBookAdapter;
import com.sh.believe.module.addressbook.bean.AddressBookModel;
import com.sh.believe.module.addressbook.bean.GroupUserModel;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.discovery.activity.DetailsDataActivity;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.util.CopyPropertiesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 社群成员
 */

public class GroupMemberActivity extends BaseActivity implements HttpRequestCallback {
    /**
     * Extra key for the group id; initData reads it as a String and parses it as an int, so
     * callers must put a numeric string under this key.
     */
    public static final String INTENT_GROUP_ID = "intent_group_id";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ry_group_user)
    RecyclerView mRyGroupUser;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.qmui_ll)
    QMUIRoundRelativeLayout mQmuiLl;
    @BindView(R.id.ry_member_search_result)
    RecyclerView mRyMemberSearchResult;
    @BindView(R.id.fr_container)
    FrameLayout mFrContainer;
    /**
     * All members from the request. The same list object is handed to the main adapter, the
     * floating header decoration and the index bar, so it is only appended to, and then each of
     * them is refreshed.
     */
    private List<AddressBookModel> addressBookBeanList = new ArrayList<>();
    /**
     * Members whose name contains the current search text; emptied and rebuilt on every text
     * change.
     */
    private List<AddressBookModel> mGroupMemberSearchList = new ArrayList<>();
    private SuspensionDecoration mSuspensionDecoration;
    private AddressBookAdapter mAddressBookAdapter;
    private AddressBookAdapter mSearchAdapter;
    /**
     * Raw group id extra, kept as a String and parsed only when the request is sent.
     */
    private String groupid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initView() {
        // Views are bound before anything else, since every line below uses the bound fields.
        ButterKnife.bind(this);
        mTvTitle.setText(this.getResources().getString(R.string.str_show_group_member));
        mSuspensionDecoration = new SuspensionDecoration(this, addressBookBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // The index bar gets the same layout manager as the member list, so pressing a letter can
        // scroll that list; the pressed letter is shown in the hint view.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置不需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        mRyGroupUser.addItemDecoration(mSuspensionDecoration);
        mRyGroupUser.setLayoutManager(layoutManager);
        mAddressBookAdapter = new AddressBookAdapter(R.layout.item_address_book, addressBookBeanList);
        mRyGroupUser.setAdapter(mAddressBookAdapter);

        // The search results need their own layout manager, because a layout manager can be
        // attached to only one RecyclerView.
        mRyMemberSearchResult.setLayoutManager(new LinearLayoutManager(this));

        mSearchAdapter = new AddressBookAdapter(R.layout.item_address_book, mGroupMemberSearchList);
        mRyMemberSearchResult.setAdapter(mSearchAdapter);

        // Each click handler reads the row from the list behind its own adapter, so search
        // positions are never used against the full list; the member's node id opens the details
        // page.
        mAddressBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            jumpDetailDataActivity(addressBookBeanList.get(position).getFriendInfoData().getNodeid());
        });
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            jumpDetailDataActivity(mGroupMemberSearchList.get(position).getFriendInfoData().getNodeid());
        });

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing first means an empty box leaves the result list empty and shows the
                // indexed list again.
                mGroupMemberSearchList.clear();
                if (TextUtils.isEmpty(s)) {
                    mFrContainer.setVisibility(View.VISIBLE);
                    mRyMemberSearchResult.setVisibility(View.GONE);
                } else {
                    mFrContainer.setVisibility(View.GONE);
                    mRyMemberSearchResult.setVisibility(View.VISIBLE);
                    // Matching is a case-sensitive substring test on the node name: "Li" matches
                    // "Li Wei" and "Ali" but not "li wei".
                    for (int i = 0; i < addressBookBeanList.size(); i++) {
                        AddressBookModel addressBookModel = addressBookBeanList.get(i);
                        String nodename = addressBookModel.getFriendInfoData().getNodename();
                        if (!TextUtils.isEmpty(s) && nodename.contains(s)) {
                            mGroupMemberSearchList.add(addressBookModel);
                        }
                    }
                }
                // One refresh covers both branches, including the cleared list when the box is
                // emptied.
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Tapping the search bar swaps the placeholder text for the edit box, focuses it and opens
        // the soft keyboard.
        mQmuiLl.setOnClickListener(view -> {
            mTvSearch.setVisibility(View.GONE);
            mEdtSearch.setVisibility(View.VISIBLE);
            mEdtSearch.requestFocus();
            KeyboardUtils.showSoftInput(this);
        });
    }

    /**
     * Opens the details page with the member's node id under the "nodeid" extra.
     */
    private void jumpDetailDataActivity(String nodeId){
        Intent intent = new Intent(GroupMemberActivity.this, DetailsDataActivity.class);
        intent.putExtra("nodeid",nodeId);
        startActivity(intent);
    }

    @Override
    public void initData() {
        groupid = getIntent().getStringExtra(INTENT_GROUP_ID);
        showLoading("");
        // Asks for page 1 with a page size of 3000 in a single call, and no further pages are
        // requested. A missing or non-numeric group id makes Integer.parseInt throw
        // NumberFormatException after the loading dialog is already shown.
        ChatRequst.queryGroupUser(this, Integer.parseInt(groupid), 1, 3000, this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * Each returned user is copied into a FriendInfoData by CopyPropertiesUtil, wrapped in an
     * AddressBookModel and appended to the shared member list.
     */
    @Override
    public void requestSuccess(Object object) throws Exception {
        dissmissDialog();
        GroupUserModel groupUserModel = (GroupUserModel) object;
        // A result of zero or less adds nothing and shows no message; the loading dialog has
        // already been dismissed above.
        if (groupUserModel.getResult() > 0) {
            // The list is not cleared first. It starts empty and initData sends one request, so it
            // holds that one response's members.
            for (UserInfoData userInfo : groupUserModel.getData().getItem()) {
                FriendInfoData friendInfo = new FriendInfoData();
                CopyPropertiesUtil.copyProperties(userInfo, friendInfo);
                AddressBookModel addressBookModel = new AddressBookModel();
                addressBookModel.setFriendInfoData(friendInfo);
                addressBookBeanList.add(addressBookModel);
            }
            mAddressBookAdapter.notifyDataSetChanged();
            // After the list grows, the index bar is given it again and redrawn, and so is the
            // decoration, so their letters and headers line up with the rows the adapter now
            // shows.
            mIndexBar.setmSourceDatas(addressBookBeanList).invalidate();
            mSuspensionDecoration.setmDatas(addressBookBeanList);
        }
    }

    @Override
    public void requestFail(String errorCode) throws Exception {
        dissmissDialog();
        ToastUtils.showShort(errorCode);
    }
}
