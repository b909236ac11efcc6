/*
 * Shows a paged list of one of two transaction histories, chosen by an int extra that actionStart
 * puts into the launch intent. initView reads that extra into mChargeType, then initData builds
 * the matching adapter, hooks its load-more callback and requests page 1. Type 0 goes through
 * BusinessCircleRequest.getVPHis and appends filtered rows to businessVHisModels, while type 1
 * goes through mNetModel.getUvRechargeHis and hands its rows straight to the adapter. Both paths
 * share pageIndex, which the load-more callback raises before each request and the failure
 * handlers lower again.
 */
package com.sh.believe.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.discovery.adapter.BusinessUvHisAdapter;
import com.sh.believe.module.discovery.adapter.BusinessVHisAdapter;
import com.sh.believe.module.me.bean.UvRechargeHisBean;
import com.sh.believe.module.me.bean.VPChangeHisBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.network.normal.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity {


    @BindView(R.id.iv_activity_transaction_record_back)
    ImageView mIvBack;
    @BindView(R.id.ry_activity_transaction_record)
    RecyclerView mRyRecord;


    /**
     * Bundle key used by both actionStart and initView, so the sender and the reader agree on it.
     */
    private static final String CHARGE_TYPE = "chargeType";
    private BusinessVHisAdapter vHisAdapter;
    private BusinessUvHisAdapter mUVHisAdapter;
    private int pageIndex = 1;
    private List<VPChangeHisBean.DataBean> businessVHisModels = new ArrayList<>();
    private String TAG = "TransactionRecordActivity.class";

    private int mChargeType;

    /**
     * chargeName becomes mChargeType on the new screen: 0 shows the first history and 1 the
     * second, while any other value leaves the list without an adapter.
     */
    public static void actionStart(Context context, int chargeName) {
        Intent intent = new Intent(context, TransactionRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(CHARGE_TYPE, chargeName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QMUIStatusBarHelper.isFullScreen(this);
        mRyRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        /**
         * 获取页面携带的值
         */
        Bundle mBundle = getIntent().getExtras();
        // With no extras mChargeType keeps its default of 0, so the type-0 history is shown.
        if (!ObjectUtils.isEmpty(mBundle)) {
            mChargeType = mBundle.getInt(CHARGE_TYPE);
        }
    }

    @Override
    public void initData() {

        // Only one adapter is created here and the other field stays null; each request method
        // touches only its own adapter.
        if (mChargeType == 0) {
            vHisAdapter = new BusinessVHisAdapter(R.layout.item_transation_record, businessVHisModels);
            mRyRecord.setAdapter(vHisAdapter);
            vHisAdapter.setEmptyView(getEmptyView(R.drawable.norecord, getResources().getString(R.string.str_no_data)));
            // pageIndex is raised before the call, so the request asks for the next page: after
            // page 1, the first scroll to the end fetches page 2.
            vHisAdapter.setOnLoadMoreListener(() -> {
                pageIndex++;
                getVHisData(pageIndex);
            }, mRyRecord);
            vHisAdapter.disableLoadMoreIfNotFullPage();
            // Only this path shows the loading dialog, and getVHisData closes it on both success
            // and failure.
            showLoading(getResources().getString(R.string.str_dialog_loading));
            getVHisData(pageIndex);
        } else if (mChargeType == 1) {
            mUVHisAdapter = new BusinessUvHisAdapter(R.layout.item_transation_record);
            mRyRecord.setAdapter(mUVHisAdapter);
            mUVHisAdapter.setEmptyView(getEmptyView(R.drawable.norecord, getResources().getString(R.string.str_no_data)));
            mUVHisAdapter.setOnLoadMoreListener(() -> {
                pageIndex++;
                getUvRechargeHis(pageIndex);
            }, mRyRecord);
            mUVHisAdapter.disableLoadMoreIfNotFullPage();
            getUvRechargeHis(pageIndex);
        }

    }


    /**
     * Requests page p with 20 rows. Kept rows go into businessVHisModels, the list the adapter was
     * built on, so appending to it and notifying the adapter is enough to show them.
     */
    private void getVHisData(int p) {
        BusinessCircleRequest.getVPHis(this, 20, p, 1, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object successModel) throws Exception {
                dissmissDialog();
                VPChangeHisBean bean = (VPChangeHisBean) successModel;
                // A result of zero or less is treated as a server error and its message is
                // toasted, and the load-more state is left as it is.
                if (bean.getResult() > 0) {
                    List<VPChangeHisBean.DataBean> datas = bean.getData();
                    if (!ObjectUtils.isEmpty(datas)) {
                        vHisAdapter.loadMoreComplete();
                        for (int i = 0; i < datas.size(); i++) {
                            VPChangeHisBean.DataBean dataBean = datas.get(i);
                            // Only rows whose typeid is 7 are kept, so a page of 20 rows can add
                            // fewer than 20 items, or none, and still count as a loaded page.
                            if (dataBean.getTypeid() == 7) {
                                businessVHisModels.add(dataBean);
                            }
                        }
                        vHisAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page ends paging, so the load-more footer stops asking for
                        // more.
                        vHisAdapter.loadMoreEnd();
                    }


                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            public void requestFail(String failModel) throws Exception {
                dissmissDialog();
                LogUtils.dTag(TAG, failModel);
                ToastUtils.showShort(failModel);
                // For a later page the index is stepped back so the next scroll retries the same
                // page: if page 3 fails, pageIndex returns to 2 and the next load-more asks for 3
                // again. A failing first page leaves pageIndex at 1.
                if (p > 1) {
                    pageIndex--;
                    vHisAdapter.loadMoreFail();
                }
            }
        });

    }


    /**
     * The parameter shadows the field of the same name, so below the field is reached through
     * TransactionRecordActivity.this.
     */
    private void getUvRechargeHis(int pageIndex) {
        mNetModel.getUvRechargeHis(this, true, pageIndex, 20, new ModelCallback<BaseResponse<List<UvRechargeHisBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<UvRechargeHisBean>> response) {
                if (response.isSuccess()) {
                    List<UvRechargeHisBean> data = response.getData();
                    if (!ObjectUtils.isEmpty(data)) {
                        mUVHisAdapter.loadMoreComplete();
                        // Page 1 replaces the adapter's data, and later pages are appended to it.
                        if (pageIndex > 1) {
                            mUVHisAdapter.addData(data);
                        } else {
                            mUVHisAdapter.setNewData(data);
                        }
                    } else {
                        mUVHisAdapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }

            @Override
            public void onFailure(String failModel) {
                ToastUtils.showShort(failModel);
                if (pageIndex > 1) {
                    TransactionRecordActivity.this.pageIndex--;
                    mUVHisAdapter.loadMoreFail();
                }
            }
        });
    }

    @OnClick(R.id.iv_activity_transaction_record_back)
    public void onViewClicked() {
        finish();
    }
}
