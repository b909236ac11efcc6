/*
 * Shows the paged transaction history of one purse, with tabs for all, income and expenditure.
 * initData requests page 1, and each load-more requests the next page. Every successful reply
 * appends rows to allDatas and, by the sign of the amount, to incomeDatas or expendDatas. The
 * selected tab decides which list the adapter shows and when the empty view appears. refreshData
 * switches purse, clears the lists and bumps a generation counter.
 */
package com.sh.believe.module.me.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sh.believe.BaseFragment;
import com.sh.believe.R;
import com.sh.believe.module.me.adapter.PurseHisListAdapter;
import com.sh.believe.module.me.bean.PurseHisBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.business.BusinessCircleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包交易记录
 */
public class WalletTypeHisFragment extends BaseFragment {

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private static final String PURSE_ID = "purseId";
    public static final String PURSE_UNIT_NAME = "purseunitName";
    /**
     * Next page to request, starting at 1. It advances on each success reply that isn't stale,
     * before the reply's result is checked.
     */
    private int pageIndex = 1;
    /**
     * Purse whose history this instance loads; set by initView and refreshData.
     */
    private int mPursid;
    /**
     * Incremented by refreshData so responses to requests made before it are ignored.
     */
    private int mRequestGen;
    private PurseHisListAdapter mAdapter;
    /**
     * allDatas holds every loaded row in load order. incomeDatas and expendDatas hold the same
     * objects split by sign.
     */
    private List<PurseHisBean.DataBean> allDatas = new ArrayList<>();
    private List<PurseHisBean.DataBean> incomeDatas = new ArrayList<>();
    private List<PurseHisBean.DataBean> expendDatas = new ArrayList<>();
    private int mTabPosition;
    /**
     * True while the current request is the first page of a load, so an empty or failed reply
     * shows the empty view. Load-more sets it false.
     */
    private boolean isFirstGetData;
    private String purseunitName;


    /**
     * Stores the purse id and unit name in the arguments that initView reads. A fragment created
     * another way has null arguments there.
     */
    public static WalletTypeHisFragment getInstance(int purseId, String purseunitName) {
        WalletTypeHisFragment fragment = new WalletTypeHisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PURSE_ID, purseId);
        bundle.putString(PURSE_UNIT_NAME, purseunitName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet_type_hi;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mPursid = getArguments().getInt(PURSE_ID);
        purseunitName = getArguments().getString(PURSE_UNIT_NAME);
        // The adapter starts on allDatas, matching the first tab, which TabLayout selects when it
        // is added.
        mAdapter = new PurseHisListAdapter(R.layout.item_transation_record, allDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is off; only loading more pages is enabled.
        mSwipeRefresh.setEnableRefresh(false);
        mSwipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isFirstGetData = false;
                getPurseHisData();
            }
        });

        // Tabs are added as all, income, expenditure, so positions 0, 1 and 2 in both switches map
        // to those lists.
        mTab.addTab(mTab.newTab().setText(getResources().getString(R.string.str_all)));
        mTab.addTab(mTab.newTab().setText(getResources().getString(R.string.str_income)));
        mTab.addTab(mTab.newTab().setText(getResources().getString(R.string.str_expenditure)));
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTabPosition = tab.getPosition();
                switch (mTabPosition) {
                    case 0://全部
                        mAdapter.setNewData(allDatas);
                        setEmptyUI(allDatas);
                        break;
                    case 1://收入
                        mAdapter.setNewData(incomeDatas);
                        setEmptyUI(incomeDatas);

                        break;
                    case 2://支出
                        mAdapter.setNewData(expendDatas);
                        setEmptyUI(expendDatas);
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Toggles only the empty view; the list itself stays visible either way.
     */
    private void setEmptyUI(List<PurseHisBean.DataBean> list) {
        if (list.isEmpty()) {
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void initData() {

        showLoading("");
        isFirstGetData = true;
        getPurseHisData();
    }

    private void getPurseHisData() {
        // Captures the generation at request time. Example: a page for purse 5 is in flight when
        // refreshData(7, ...) raises mRequestGen from 0 to 1. The reply for 5 sees 0 != 1 and
        // returns, so its rows never join purse 7's lists.
        final int requestGen = mRequestGen;
        // Requests 20 rows per page for the current purse.
        BusinessCircleRequest.getPurseHis(getActivity(), mPursid, pageIndex, 20, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object obj) throws Exception {
                if (requestGen != mRequestGen) {
                    return;
                }
                pageIndex++;
                dissmissDialog();
                PurseHisBean bean = (PurseHisBean) obj;
                if (bean.getResult() > 0) {
                    int tabIndex = mTab.getSelectedTabPosition();
                    List<PurseHisBean.DataBean> data = bean.getData();
                    if (!ObjectUtils.isEmpty(data)) {
                        Log.e("1111", "requestSuccess: " + allDatas.size());
                        for (int i = 0; i < data.size(); i++) {
                            PurseHisBean.DataBean dataBean = data.get(i);
                            String amount = dataBean.getAmount();
                            dataBean.setPurseunitName(purseunitName);

                            allDatas.add(dataBean);
                            // An amount of 0 counts as income: "-12.50" goes to expendDatas and
                            // "3" to incomeDatas. A non-numeric amount makes parseDouble throw
                            // after the row was already added to allDatas.
                            if (Double.parseDouble(amount) >= 0) {
                                incomeDatas.add(dataBean);
                            }
                            if (Double.parseDouble(amount) < 0) {
                                expendDatas.add(dataBean);
                            }
                        }

                        Log.e("1111", "requestSuccess: " + allDatas.size());
                        // The empty view follows the selected tab's list. The lists were appended
                        // in place, so notifyDataSetChanged below is what redraws the rows.
                        switch (tabIndex) {
                            case 0://全部
                                setEmptyUI(allDatas);
                                break;
                            case 1://收入
                                setEmptyUI(incomeDatas);
                                break;
                            case 2://支出
                                setEmptyUI(expendDatas);
                                break;
                        }

                        mAdapter.notifyDataSetChanged();
                        mSwipeRefresh.finishLoadMore();

                    } else {
                        // An empty page ends paging; refreshData calls resetNoMoreData to allow
                        // loading again.
                        mSwipeRefresh.finishLoadMoreWithNoMoreData();
                        // Only a first page shows the empty view, so an empty later page leaves
                        // loaded rows on screen.
                        if (isFirstGetData) {
                            mLlEmpty.setVisibility(View.VISIBLE);

                        }
                    }

                } else {
                    // A result of 0 or less ends this load without adding rows; pageIndex has
                    // still advanced.
                    mSwipeRefresh.finishLoadMore();
                    if (isFirstGetData) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void requestFail(String errorMessage) throws Exception {
                // Stale failures are ignored for the same reason as stale successes.
                if (requestGen != mRequestGen) {
                    return;
                }
                dissmissDialog();
                mAdapter.notifyDataSetChanged();
                mSwipeRefresh.finishLoadMore();

                if (isFirstGetData) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Switches to another purse and reloads from page 1. mRequestGen is raised first so that
     * replies still in flight are discarded. It must run after initView, since it uses mAdapter
     * and mSwipeRefresh.
     */
    public void refreshData(int purseId, String purseunitName) {
        mRequestGen++;
        pageIndex = 1;
        this.purseunitName = purseunitName;
        allDatas.clear();
        incomeDatas.clear();
        expendDatas.clear();
        mAdapter.notifyDataSetChanged();
        mPursid = purseId;

        // Clears any no-more-data state the previous purse reached, so load-more works again.
        mSwipeRefresh.resetNoMoreData();
        isFirstGetData = true;
        getPurseHisData();
    }
}
