/*
 * Lists live rooms in a two-column grid with pull-to-refresh and paged load-more, and shows an
 * empty-state view when the first page has no rooms. initData builds the adapter and listeners and
 * requests page 1, and replies under flag 9006 land in onSuccess or onFailure. pageindex links
 * these paths: the refresh and load-more tasks set or raise it before requesting, onSuccess reads
 * it to replace or append, and onFailure lowers it after a failed later page. Tapping a room whose
 * state is 1 opens WatchLiveActivity with its picture, name, room id and play URL.
 */
package com.sh.believe.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.sh.believe.live.adapter.LiveRoomAdapter;
import com.sh.believe.live.bean.LiveRoomDetailsModel;
import com.sh.believe.live.bean.MyConcernsModel;
import com.sh.believe.network.HttpResponsCommonCallback;
import com.sh.believe.network.live.LiveRoomRequst;
import com.sh.believe.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间列表
 */
public class RecommendListFragment extends BaseFragment implements HttpResponsCommonCallback {

    @BindView(R.id.rv_live_room)
    RecyclerView rv_live_room;

    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Shared with mLiveRoomAdapter and indexed by the click handler, so updates happen in place.
     */
    private List<MyConcernsModel> mLiveRoomList = new ArrayList<>();

    private LiveRoomAdapter mLiveRoomAdapter;
    /**
     * 1-based page of the latest request; 1 means replace, anything higher means append.
     */
    private int pageindex = 1;
    private int pagesize = 10;

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        rv_live_room.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mLiveRoomAdapter = new LiveRoomAdapter(R.layout.item_live_room, mLiveRoomList);
        rv_live_room.setAdapter(mLiveRoomAdapter);
        rv_live_room.addItemDecoration(new SpaceItemDecoration(2));
        mLiveRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyConcernsModel mLiveRoomModel = mLiveRoomList.get(position);
                // Rooms in any state other than 1 ignore the tap.
                if (mLiveRoomModel.getRoomstate() == 1) {
                    Intent live = new Intent(getActivity(), WatchLiveActivity.class);
                    live.putExtra("live_config_room_pic", mLiveRoomModel.getPic() + "");
                    live.putExtra("live_config_room_name", mLiveRoomModel.getCreatenodename() + "");
                    live.putExtra("room_id", mLiveRoomModel.getRoomid() + "");
                    live.putExtra("play_url", mLiveRoomModel.getPlayurl() + "");
                    startActivity(live);
                }
            }
        });
        mSwipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageindex is raised inside the delayed task, so it changes only when the request
                // leaves, 500 ms after the gesture.
                mSwipeRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        LiveRoomRequst.concersList(getActivity(), "1", pageindex, pagesize,
                                true, 9006, RecommendListFragment.this);
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mSwipeRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex = 1;
                        LiveRoomRequst.concersList(getActivity(), "1", pageindex, pagesize,
                                true, 9006, RecommendListFragment.this);
                    }
                }, 500);
            }
        });

        // The "1" argument is the only difference from the followed-rooms request in
        // MyConcernListFragment; both use flag 9006.
        LiveRoomRequst.concersList(getActivity(), "1", pageindex, pagesize, true, 9006, this);
    }

    @Override
    public void onSuccess(Object data, String msg, int flag) {
        switch (flag) {
            case 9006: {
                mSwipeRefresh.finishRefresh();
                mSwipeRefresh.finishLoadMore();
                List<MyConcernsModel> mList = (List<MyConcernsModel>) data;
                // Example: a refresh sets pageindex to 1, so 10 rooms replace the grid; a
                // load-more sets it to 2, so the next 10 are appended.
                if (mList != null && pageindex == 1) {
                    if (mList.size() == 0) {
                        // The list is not cleared here, so rooms shown before an empty refresh
                        // remain in the grid behind the empty view.
                        mLlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLlEmpty.setVisibility(View.GONE);
                        mLiveRoomList.clear();
                        mLiveRoomList.addAll(mList);
                        mLiveRoomAdapter.notifyDataSetChanged();
                    }
                } else if (mList != null && pageindex > 1) {
                    if (mList.size() > 0) {
                        mLiveRoomList.addAll(mList);
                        mLiveRoomAdapter.notifyDataSetChanged();
                    } else {
                        // pageindex is not lowered after an empty page, so the following load-more
                        // requests the next page number.
                        ToastUtils.showShort("已无更多数据");
                    }
                }
                break;
            }
            case LiveConstant.LIVE_ROOM_DETAILS: {
                LiveRoomDetailsModel liveRoom = (LiveRoomDetailsModel) data;
                break;
            }
        }
    }

    @Override
    public void onFailure(String msg, int flag) {
        if (flag == 9006) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadMore();
            // Undoes the raise done in onLoadMore: a failed page 3 returns pageindex to 2, so
            // retrying load-more requests page 3 again.
            if (pageindex > 1) {
                pageindex--;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room_list;
    }
}
