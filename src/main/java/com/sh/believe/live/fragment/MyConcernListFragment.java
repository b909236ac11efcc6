/*
 * Shows the live rooms the user follows in a two-column grid with pull-to-refresh and paged
 * load-more, and falls back to a list of recommended anchors when the first page comes back empty.
 * initData wires the adapters and listeners and requests page 1. Every network reply arrives in
 * onSuccess or onFailure, which branch on the request flag. pageindex is shared by the refresh,
 * load-more and follow paths: it is set or raised before each request, read when the reply lands,
 * and lowered again when a later page fails.
 */
package com.sh.believe.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sh.believe.BaseFragment;
import com.sh.believe.R;
import com.sh.believe.live.LiveConstant;
import com.sh.believe.live.WatchLiveActivity;
import com.sh.believe.live.adapter.HotAnchorAdapter;
import com.sh.believe.live.adapter.LiveRoomAdapter;
import com.sh.believe.live.bean.HotAnchorModel;
import com.sh.believe.live.bean.MyConcernsModel;
import com.sh.believe.network.HttpResponsCommonCallback;
import com.sh.believe.network.live.LiveRoomRequst;
import com.sh.believe.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的fragment
 */
public class MyConcernListFragment extends BaseFragment implements HttpResponsCommonCallback {

    @BindView(R.id.rv_my_concern)
    RecyclerView rv_my_concern;
    @BindView(R.id.rv_recommend_anchor)
    RecyclerView rv_recommend_anchor;

    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Passed to mLiveRoomAdapter and read by position in the click handler, so it is cleared,
     * refilled or appended in place rather than replaced.
     */
    private List<MyConcernsModel> mLiveRoomList = new ArrayList<>();

    private LiveRoomAdapter mLiveRoomAdapter;
    /**
     * 1-based page number of the latest concern-list request; onSuccess uses it to choose between
     * replacing the list (1) and appending to it (above 1).
     */
    int pageindex = 1;
    int pagesize = 10;

    private HotAnchorAdapter mHotAnchorAdapter;
    /**
     * Recommended anchors, filled only by the RECOMMEND_HOT_ANCHOR reply, which is requested only
     * when the first page of followed rooms is empty.
     */
    private List<HotAnchorModel> mHotAnchorList = new ArrayList<>();

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        rv_my_concern.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mLiveRoomAdapter = new LiveRoomAdapter(R.layout.item_live_room, mLiveRoomList);
        rv_my_concern.setAdapter(mLiveRoomAdapter);
        rv_my_concern.addItemDecoration(new SpaceItemDecoration(2));
        mLiveRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyConcernsModel mLiveRoomModel = mLiveRoomList.get(position);
                // Only rooms whose state is 1 open the player; a tap on a room in any other state
                // does nothing.
                if (mLiveRoomModel.getRoomstate() == 1) {
                    Intent live = new Intent(getActivity(), WatchLiveActivity.class);
                    // Appending "" turns each value into a String, so WatchLiveActivity receives
                    // all four extras as strings.
                    live.putExtra("live_config_room_pic", mLiveRoomModel.getPic() + "");
                    live.putExtra("live_config_room_name", mLiveRoomModel.getCreatenodename() + "");
                    live.putExtra("room_id", mLiveRoomModel.getRoomid() + "");
                    live.putExtra("play_url", mLiveRoomModel.getPlayurl() + "");
                    startActivity(live);
                }
            }
        });
        //推荐主播
        View headView = getLayoutInflater().inflate(R.layout.head_concern_no_data, null, false);
        rv_recommend_anchor.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tapping follow on an anchor sends an add-concern request for its room id; the success
        // reply comes back under LiveConstant.ADD_CONCERN and reloads the followed list.
        mHotAnchorAdapter = new HotAnchorAdapter(R.layout.item_recommend_hot_anchor, mHotAnchorList,
                anchorModel -> LiveRoomRequst.addConcern(getActivity(), anchorModel.getRoomid() + "", LiveConstant.ADD_CONCERN, MyConcernListFragment.this));
        // The header sits above the anchor rows and shifts adapter positions by one; the follow
        // callback gets the model itself, so the shift does not affect it.
        mHotAnchorAdapter.addHeaderView(headView);
        rv_recommend_anchor.setAdapter(mHotAnchorAdapter);
        mSwipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised inside the delayed task, so pageindex changes only when the
                // request is actually sent, 500 ms after the gesture.
                mSwipeRefresh.postDelayed(() -> {
                    pageindex++;
                    LiveRoomRequst.concersList(getActivity(), "0", pageindex, pagesize,
                            true, 9006, MyConcernListFragment.this);
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mSwipeRefresh.postDelayed(() -> {
                    pageindex = 1;
                    LiveRoomRequst.concersList(getActivity(), "0", pageindex, pagesize,
                            true, 9006, MyConcernListFragment.this);
                }, 500);
            }
        });

        // Initial load of page 1; flag 9006 routes the reply to the 9006 branches of onSuccess and
        // onFailure.
        LiveRoomRequst.concersList(getActivity(), "0", pageindex, pagesize, true, 9006, this);
    }

    @Override
    public void onSuccess(Object data, String msg, int flag) {
        switch (flag) {
            case 9006: {
                // Both finish calls run whichever gesture started the request, so the active
                // indicator always stops.
                mSwipeRefresh.finishRefresh();
                mSwipeRefresh.finishLoadMore();
                List<MyConcernsModel> mList = (List<MyConcernsModel>) data;
                // Example: after a refresh pageindex is 1, so a 3-item reply replaces the list;
                // after two load-mores it is 3, so the reply is appended.
                if (mList != null && pageindex == 1) {
                    if (mList.size() == 0) {
                        // An empty first page hides the whole refresh area and asks for page 1 of
                        // recommended anchors, 10 per page, instead.
                        mSwipeRefresh.setVisibility(View.GONE);
                        LiveRoomRequst.recommendHotAnchor(getActivity(), 1, 10, true, LiveConstant.RECOMMEND_HOT_ANCHOR,
                                MyConcernListFragment.this);
                    } else {
                        // A non-empty first page hides the recommendations and shows the followed
                        // rooms again, which is the path taken after following an anchor from the
                        // empty state.
                        rv_recommend_anchor.setVisibility(View.GONE);
                        mSwipeRefresh.setVisibility(View.VISIBLE);
                        mLiveRoomList.clear();
                        mLiveRoomList.addAll(mList);
                        mLiveRoomAdapter.notifyDataSetChanged();
                    }
                } else if (mList != null && pageindex > 1) {
                    if (mList.size() > 0) {
                        mLiveRoomList.addAll(mList);
                        mLiveRoomAdapter.notifyDataSetChanged();
                    } else {
                        // pageindex stays raised here, so the next load-more requests the page
                        // after the empty one.
                        ToastUtils.showShort("已无更多数据");
                    }
                }
                break;
            }
            case LiveConstant.ADD_CONCERN: {
                // After 300 ms the list is reset to page 1 and reloaded, so the newly followed
                // room appears and the recommendations are hidden once the result is no longer
                // empty.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex = 1;
                        LiveRoomRequst.concersList(getActivity(), "0", pageindex, pagesize,
                                true, 9006, MyConcernListFragment.this);
                    }
                }, 300);
                break;
            }
            case LiveConstant.RECOMMEND_HOT_ANCHOR: {
                // The list is made visible even for an empty reply; its rows are replaced only
                // when at least one anchor arrives.
                rv_recommend_anchor.setVisibility(View.VISIBLE);
                List<HotAnchorModel> mList = (List<HotAnchorModel>) data;
                if (mList.size() > 0) {
                    mHotAnchorList.clear();
                    mHotAnchorList.addAll(mList);
                    mHotAnchorAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(String msg, int flag) {
        // Only concern-list failures are handled. A failed later page steps pageindex back: a
        // failed load of page 2 returns it to 1, so the next load-more asks for page 2 again.
        if (flag == 9006) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadMore();
            if (pageindex > 1) {
                pageindex--;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_my_concern;
    }
}
