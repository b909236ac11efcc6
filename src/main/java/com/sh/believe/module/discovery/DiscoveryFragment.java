/*
 * Shows a fixed three-row discovery menu and marks the first row and a tab of the host activity
 * when the server reports new circle messages. initView finds the host's tab segment and prepares
 * the RecyclerView, and initData builds the rows and the adapter. Each time the fragment becomes
 * visible, whetherNewMessage asks the server and then sets row 0's right icon and the tab's sign
 * view. discoveryModelList, discoveryAdapter and discoveryTab are shared by the click handler and
 * the network callback, which both rely on initView and initData having run first.
 */
package com.sh.believe.module.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.sh.believe.BaseFragment;
import com.sh.believe.R;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.greendao.FriendInfoDataDao;
import com.sh.believe.module.chat.adapter.DiscoveryAdapter;
import com.sh.believe.module.chat.bean.DiscoveryModel;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.discovery.activity.BusinessCircleActivity;
import com.sh.believe.module.discovery.activity.PeopleNearbyActivity;
import com.sh.believe.module.discovery.activity.ShakeActivity;
import com.sh.believe.module.discovery.bean.BusinessCircleNewMessageModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.business.BusinessCircleRequest;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment {

    @BindView(R.id.ry_fragment_discovery)
    RecyclerView mRyDiscovery;
    @BindView(R.id.tv_item_business_circle_head_title)
    TextView mTvTitle;

    /**
     * Row order is fixed: index 0 is the business circle row, whose right icon carries the avatar
     * of a new message's author.
     */
    private List<DiscoveryModel> discoveryModelList = new ArrayList<>();
    private DiscoveryAdapter discoveryAdapter;
    private String TAG = "DiscoveryFragment.class";
    /**
     * Tab index 2 of the host's segment; its sign view is the red dot for new circle messages.
     */
    private QMUITabSegment.Tab discoveryTab;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Adds a top margin equal to the status bar height so that the title sits below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mTvTitle);
        //获得发现Tab
        QMUITabSegment tabs = hostActivity.findViewById(R.id.tabs);
        discoveryTab = tabs.getTab(2);
        mRyDiscovery.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData() {
        // The list position of each row must match the case numbers in the click switch below, so
        // a reorder here must also be made there; only row 0 has divide set.
        for (int i = 0; i < 3; i++) {
            DiscoveryModel mModel = new DiscoveryModel();
            if (i == 0) {
                mModel.setDivide(true);
                mModel.setLefeIcon(R.drawable.discover_dynamic);
                mModel.setTitle(getResources().getString(R.string.str_business_circle));
                // Starts empty; whetherNewMessage fills it in later.
                mModel.setRightIcon(null);
            } else if (i == 1) {
                mModel.setDivide(false);
                mModel.setLefeIcon(R.drawable.discover_shake);
                mModel.setTitle(getResources().getString(R.string.str_shake));
                mModel.setRightIcon(null);
            } else if (i == 2) {
                mModel.setDivide(false);
                mModel.setLefeIcon(R.drawable.discover_nearpeople);
                mModel.setTitle(getResources().getString(R.string.str_people_nearby));
                mModel.setRightIcon(null);
            }
            discoveryModelList.add(mModel);

        }
        // The adapter gets this same list instance, so later edits to it followed by
        // notifyDataSetChanged show up on screen.
        discoveryAdapter = new DiscoveryAdapter(R.layout.item_discovery, discoveryModelList);
        mRyDiscovery.setAdapter(discoveryAdapter);

        // Opening the circle from row 0 clears both the avatar and the red dot locally before the
        // server is asked again.
        discoveryAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    //朋友圈 清除圈子未读消息
                    discoveryModelList.get(0).setRightIcon(null);
                    discoveryAdapter.notifyDataSetChanged();
                    //设置小红点
                    discoveryTab.hideSignCountView();
                    startActivity(new Intent(getActivity(), BusinessCircleActivity.class));
                    break;
                case 1:
                    //摇一摇
                    startActivity(new Intent(getActivity(), ShakeActivity.class));
                    break;
                case 2:
                    //附近的人
                    startActivity(new Intent(getActivity(), PeopleNearbyActivity.class));
                    break;
            }
        });
    }

    /**
     * 检测是否有新的圈子消息
     */
    private void whetherNewMessage() {
        // Async request; the success result is cast to BusinessCircleNewMessageModel, so the
        // request must deliver that type.
        BusinessCircleRequest.whetherNewMessage(hostActivity, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                BusinessCircleNewMessageModel model = (BusinessCircleNewMessageModel) result;
                // A result above 0 means new messages; data then holds the author's nodeId, which
                // is looked up as a string in the local friend table.
                if (model.getResult() > 0) {
                    //有新消息
                    //nodeId
                    int nodeId = model.getData();
                    //获取用户头像
                    FriendInfoData friendInfoData = DBManager.getInstance(hostActivity).getDaoSession().getFriendInfoDataDao().
                            queryBuilder().where(FriendInfoDataDao.Properties.Nodeid.eq(String.valueOf(nodeId))).unique();
                    // If the author is not a stored friend, the avatar stays as it was, but the
                    // red dot is still shown.
                    if (null != friendInfoData) {
                        discoveryModelList.get(0).setRightIcon(friendInfoData.getAppphoto());
                        discoveryAdapter.notifyDataSetChanged();
                    }
                    //设置小红点
                    discoveryTab.showSignCountView(hostActivity,0);
                } else {
                    //无新消息
                    discoveryModelList.get(0).setRightIcon(null);
                    discoveryAdapter.notifyDataSetChanged();
                    //设置小红点
                    discoveryTab.hideSignCountView();
                }
            }

            @Override
            public void requestFail(String errorMsg) throws Exception {
                // On failure the error is only logged, and the indicators keep their last state.
                LogUtils.eTag(TAG, errorMsg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    /**
     * Left empty; the new-message check runs from setUserVisibleHint.
     */
    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The check is repeated each time the fragment becomes visible; nothing is done when it is
        // hidden.
        if (isVisibleToUser) {
            //显示
            whetherNewMessage();
        }
    }


}
