/*
 * Contact-list tab: a header row of five shortcuts above a letter-indexed friend list, plus a
 * count of new friend entries. initData builds one list that the adapter, SuspensionDecoration and
 * IndexBar all hold, and lazyLoadData refills that same list in place. initView inflates the
 * header and, once its items are laid out, attaches the badge and a broadcast receiver that
 * recounts comma-separated ids kept in shared preferences. EventBus friend-change events reload
 * the list, and onDestroy removes both registrations.
 */
package com.sh.believe.module.addressbook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.sh.believe.BaseFragment;
import com.sh.believe.MainActivity;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.activity.AddFriendActivity;
import com.sh.believe.module.addressbook.activity.GroupChatActivity;
import com.sh.believe.module.addressbook.activity.InviteFriendActivity;
import com.sh.believe.module.addressbook.activity.NewFriendActivity;
import com.sh.believe.module.addressbook.activity.PhoneContactActivity;
import com.sh.believe.module.addressbook.activity.PublicServiceActivity;
import com.sh.believe.module.addressbook.adapter.AddressBookAdapter;
import com.sh.believe.module.addressbook.adapter.AddressBookHeadAdapter;
import com.sh.believe.module.addressbook.bean.AddressBookHeadBean;
import com.sh.believe.module.addressbook.bean.AddressBookModel;
import com.sh.believe.module.addressbook.bean.FriendInfoChangeEvent;
import com.sh.believe.module.chat.activity.SearchActivity;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.discovery.activity.DetailsDataActivity;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.util.BroadcastManager;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressBookFragment extends BaseFragment {
    @BindView(R.id.iv_add_friend)
    ImageView mIvFriend;
    @BindView(R.id.iv_search_friend)
    ImageView mIvSearchFriend;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.tv_item_business_circle_head_title)
    TextView tvTitle;
    /**
     * Not bound by annotation; the runnable posted in initView sets it to the red-dot container of
     * the first header item.
     */
    LinearLayout mLlNewFriendPrompt;// 新的朋友提示  包含“新的朋友”布局
    @BindView(R.id.ry_friend)
    RecyclerView mRyFriend;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;  //导航栏
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBar; //显示被选中的字母

    private MainActivity mainActivity;
    private BadgeView badgeView;

    /**
     * Count produced by calculationRedDot; it is reset to 0 when the new-friends shortcut is
     * opened.
     */
    private int adbRedDotNum = 0;

    private List<AddressBookModel> addressBookBeanList;
    private AddressBookAdapter adapter;
    private AddressBookHeadAdapter headAdapter;
    private View headView;
    private SuspensionDecoration decoration;
    private String Tag = "AddressBookFragment.class";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_address;
    }

    @Override
    protected void lazyLoadData() {
        // The callback only mutates addressBookBeanList, adapter and decoration, so initData must
        // already have created them.
        UserInfoUtils.getFriends(hostActivity, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                // Clearing first makes a reload replace the old rows instead of appending
                // duplicates.
                if (!addressBookBeanList.isEmpty()) {
                    addressBookBeanList.clear();
                    adapter.notifyDataSetChanged();
                }
                List<FriendInfoData> list = (List<FriendInfoData>) o;
                // With no friends, the letter index bar is hidden and the empty layout is shown;
                // otherwise the reverse.
                if (ObjectUtils.isEmpty(list)) {
                    mIndexBar.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                } else {
                    mIndexBar.setVisibility(View.VISIBLE);
                    mLlEmpty.setVisibility(View.GONE);
                    // Each FriendInfoData is wrapped in an AddressBookModel, the type the adapter,
                    // index bar and decoration work with.
                    for (int i = 0; i < list.size(); i++) {
                        AddressBookModel bookModel = new AddressBookModel();
                        bookModel.setFriendInfoData(list.get(i));
                        addressBookBeanList.add(bookModel);
                    }
                    adapter.notifyDataSetChanged();
                    // The index bar and the decoration get the same list instance, so their
                    // letters and sticky headers line up with the adapter rows.
                    mIndexBar.setmSourceDatas(addressBookBeanList)//设置数据
                            .invalidate();
                    decoration.setmDatas(addressBookBeanList);
                }
            }

            @Override
            public void requestFail(String s) throws Exception {
                LogUtils.eTag(AddressBookFragment.class.getSimpleName(), s);
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // This registration is needed for receiverDeleteFriendNotice to get events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // The cast assumes the host is MainActivity; showUnreadMessageNum looks up the tab bar
        // there.
        mainActivity = (MainActivity) hostActivity;
        LayoutInflater mLayoutInflater = LayoutInflater.from(hostActivity);
        headView = mLayoutInflater.inflate(R.layout.head_addressbook, null, false);
        RecyclerView ryHead = headView.findViewById(R.id.ry_head);
        ryHead.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));

        // heads and desc are parallel arrays of five: index i of each becomes the header item at
        // position i. The switch below maps those same positions 0 to 4 to screens, so all three
        // must stay in step.
        int[] heads = {R.drawable.list_newfriends, R.drawable.list_groupchat,
                R.drawable.list_gongzhonghao, R.drawable.list_contact,
                R.drawable.list_friend};
        String[] desc = {getResources().getString(R.string.str_new_friend_prompt),
                getResources().getString(R.string.str_group_chat),
                getResources().getString(R.string.str_public),
                getResources().getString(R.string.str_add_contact),
                getResources().getString(R.string.str_invite_friends)};
        List<AddressBookHeadBean> headBeanList = new ArrayList<>();
        for (int i = 0; i < heads.length; i++) {
            AddressBookHeadBean headBean = new AddressBookHeadBean();
            headBean.setIcon(heads[i]);
            headBean.setDesc(desc[i]);
            headBeanList.add(headBean);
        }
        headAdapter = new AddressBookHeadAdapter(R.layout.item_addressbook_head, headBeanList);
        ryHead.setAdapter(headAdapter);

        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (position) {
                    case 0:
                        // Stores only the user's own node id, which calculationRedDot counts as 0
                        // (one part minus one), before the badge is cleared.
                        SPUtils.getInstance("believe_user_info").put("sp_new_friend_node_ids", UserInfoUtils.getMyselfNodeid());
                        adbRedDotNum = 0;
                        showUnreadMessageNum();
                        intent = new Intent(hostActivity, NewFriendActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(hostActivity, GroupChatActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(hostActivity, PublicServiceActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(hostActivity,PhoneContactActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(hostActivity, InviteFriendActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });

        // Posted so that it runs after ryHead has laid out its children. Before that,
        // getChildAt(0), the new-friends item, returns null, and the badge and receiver setup
        // depend on that view.
        ryHead.post(new Runnable() {
            @Override
            public void run() {
                mLlNewFriendPrompt = (LinearLayout) ryHead.getChildAt(0).findViewById(R.id.ll_red_dot);
                badgeView = new BadgeView(hostActivity);
                calculationRedDot();
                showUnreadMessageNum();
                refreshUIListener();
            }
        });
    }

    /**
     * 计算新朋友列表未读值
     */
    private void calculationRedDot() {
        // Falls back to the user's own node id when nothing is stored.
        String ids = SPUtils.getInstance("believe_user_info").getString("sp_new_friend_node_ids", UserInfoUtils.getMyselfNodeid());
        // One entry is not counted: "x,a,b" splits into 3 parts and gives 2, and a single id with
        // no comma gives 0.
        adbRedDotNum = ids.split(",").length - 1;
        LogUtils.e(ids, adbRedDotNum);
    }


    /**
     * 显示未读值
     */
    private void showUnreadMessageNum() {
        // Shows the count both on the second tab of MainActivity's tab bar and on the badge
        // attached to the new-friends item. This relies on the posted runnable in initView having
        // set badgeView and mLlNewFriendPrompt.
        QMUITabSegment tabSegment = mainActivity.findViewById(R.id.tabs);
        QMUITabSegment.Tab tab = tabSegment.getTab(1);
        badgeView.setTargetView(mLlNewFriendPrompt);
        badgeView.setBadgeCount(adbRedDotNum);
        // A zero count hides the tab's number instead of showing 0.
        if (adbRedDotNum != 0) {
            tab.showSignCountView(hostActivity, adbRedDotNum);
        } else {
            tab.hideSignCountView();
        }
    }

    /**
     * 刷新未读消息事件
     */
    private void refreshUIListener() {
        // Each "update_address_book_red_dot" broadcast recounts from preferences and redraws both
        // badges; onDestroy removes this action.
        BroadcastManager.getInstance(hostActivity).addAction("update_address_book_red_dot", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                calculationRedDot();
                showUnreadMessageNum();
            }
        });
    }


    @Override
    public void initData() {
        // The empty layout stays visible until lazyLoadData finds at least one friend.
        mLlEmpty.setVisibility(View.VISIBLE);
        // This single list instance is handed to the decoration, the adapter and, after loading,
        // the index bar; it is only cleared and refilled, never reassigned.
        addressBookBeanList = new ArrayList<>();
        //新增的Decoration
        decoration = new SuspensionDecoration(hostActivity, addressBookBeanList);
        // 列表带一个头部布局
        decoration.setHeaderViewCount(1);
        LinearLayoutManager manager = new LinearLayoutManager(hostActivity);
        mRyFriend.setLayoutManager(manager);
        mRyFriend.addItemDecoration(decoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        mRyFriend.addItemDecoration(new DividerItemDecoration(hostActivity, DividerItemDecoration.VERTICAL));

        mIndexBar.setmPressedShowTextView(mTvSideBar)//设置HintTextView
                .setNeedRealIndex(false)//设置是否需要真实的索引
                .setmLayoutManager(manager);//设置RecyclerView的LayoutManager

        adapter = new AddressBookAdapter(R.layout.item_address_book, addressBookBeanList);
        mRyFriend.setAdapter(adapter);
        // Exactly one header is added, which matches decoration.setHeaderViewCount(1) above;
        // change both together.
        adapter.addHeaderView(headView);
        // 查看好友详情
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // Opens the friend's detail screen, passing the friend's node id as the "nodeid"
            // extra.
            FriendInfoData friendInfoData = addressBookBeanList.get(position).getFriendInfoData();
            Intent intentDetails = new Intent(hostActivity,DetailsDataActivity.class);
            intentDetails.putExtra("nodeid",friendInfoData.getNodeid());
            startActivity(intentDetails);
        });
    }


    @OnClick({R.id.iv_add_friend, R.id.iv_search_friend})
    public void onViewClicked(View view) {
        Intent intent;
        // Both icons share this handler, which tells them apart by view id.
        switch (view.getId()) {
            case R.id.iv_add_friend:
                startActivity(new Intent(hostActivity, AddFriendActivity.class));
                break;
            case R.id.iv_search_friend:
                intent = new Intent(hostActivity, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 好友备注名称更改
     * 好友关系解除
     *
     * @param friendInfoChange
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverDeleteFriendNotice(FriendInfoChangeEvent friendInfoChange) {
        // Reloads the whole list from the server instead of patching one row; ThreadMode.MAIN lets
        // the reload touch views directly.
        this.lazyLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the receiver that refreshUIListener registered.
        BroadcastManager.getInstance(hostActivity).destroy("update_address_book_red_dot");
    }
}
