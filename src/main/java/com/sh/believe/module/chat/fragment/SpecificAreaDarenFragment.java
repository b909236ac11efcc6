/*
 * Shows a paged, load-more-only list of experts for one category. lazyLoadData fetches the first
 * page, each load-more pull fetches the next, and requestSuccess appends the results to
 * mListBeanList, which the adapter renders directly. pageindex is the cursor that getDarens and
 * the callback share. It moves forward after any response with a positive result, so a failed or
 * rejected call asks for the same page again. Tapping a row opens that expert's home page by node
 * id.
 */
package com.sh.believe.module.chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.believe.BaseActivity;
import com.sh.believe.BaseFragment;
import com.sh.believe.R;
import com.sh.believe.module.chat.activity.DarenHomeActivity;
import com.sh.believe.module.chat.adapter.DarenAreaBottomAdapter;
import com.sh.believe.module.chat.bean.DarenHomeInfoBean;
import com.sh.believe.module.chat.bean.SearchDarenBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一分类下的达人列表（SpecificAreaDarenActivity 的一页）。参数 id 为分类 id，type 为搜索类型
 * （3：整个一级分类，1：二级分类），分页加载，点击进入达人主页。
 */
public class SpecificAreaDarenFragment extends BaseFragment implements HttpRequestCallback {

    /**
     * Rows asked for per request. A reply shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mSmartRefreshLayout;
    private DarenAreaBottomAdapter mAdapter;
    /**
     * Backing list owned by this fragment and handed to the adapter by reference, so it is changed
     * in place and followed by notifyDataSetChanged.
     */
    private final List<DarenHomeInfoBean.DataBean.ListBean> mListBeanList = new ArrayList<>();
    private int mId;
    private int mType;
    /**
     * 1-based page number sent with the next request.
     */
    private int pageindex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_specific_area_daren;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getInt("id");
            mType = bundle.getInt("type");
        }
        mSmartRefreshLayout = view.findViewById(R.id.smartrefreshlayout);
        // Pull-to-refresh is off. The list only grows through load-more, so rows are never cleared
        // or reloaded here.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getDarens());

        RecyclerView recyclerView = view.findViewById(R.id.ry_specific_area_daren);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new DarenAreaBottomAdapter(R.layout.item_recommend_daren_vertical, mListBeanList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, itemView, position) ->
                DarenHomeActivity.actionStart(hostActivity, String.valueOf(mListBeanList.get(position).getNodeid())));
    }

    @Override
    public void initData() {
    }

    @Override
    protected void lazyLoadData() {
        getDarens();
    }

    private void getDarens() {
        ChatRequst.searchDaren(hostActivity, mType, "", mId, pageindex, PAGE_SIZE, this);
    }

    @Override
    public void requestSuccess(Object object) throws Exception {
        SearchDarenBean bean = (SearchDarenBean) object;
        if (bean.getResult() > 0) {
            pageindex += 1;
            List<DarenHomeInfoBean.DataBean.ListBean> list = bean.getData();
            // Example with 23 matches: the pages return 10, 10 and 3 rows, and the 3-row page ends
            // loading below. With exactly 20 matches the third page is empty, and because rows
            // already exist no empty view is set.
            if (ObjectUtils.isEmpty(list)) {
                if (mListBeanList.isEmpty()) {
                    mAdapter.setEmptyView(((BaseActivity) hostActivity).getEmptyView(R.drawable.norecord,
                            getResources().getString(R.string.str_no_data)));
                }
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mListBeanList.addAll(list);
                mAdapter.notifyDataSetChanged();
                if (list.size() < PAGE_SIZE) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        } else {
            // The server rejected the call: the footer is released but pageindex stays, so the
            // next pull asks for the same page again.
            mSmartRefreshLayout.finishLoadMore();
            ToastUtils.showShort(bean.getMessage());
        }
    }

    @Override
    public void requestFail(String message) throws Exception {
        mSmartRefreshLayout.finishLoadMore();
    }
}
