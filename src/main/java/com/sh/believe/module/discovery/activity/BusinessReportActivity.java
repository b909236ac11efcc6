/*
 * Loads the report reasons into mReasons when data setup runs, lets the user mark exactly one
 * through the adapter's click listener, and on submit sends the reported post's info id, the
 * chosen reason id and the optional remarks. mReasons is shared by the adapter and both callbacks,
 * and each row's select flag is the only record of the choice. The submit button stays unclickable
 * while a report request is in flight. The screen closes only after the server accepts the report.
 */
package com.sh.believe.module.discovery.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.discovery.adapter.ReportReasonAdapter;
import com.sh.believe.module.discovery.bean.BusinessCircleBean;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.discovery.bean.ReporReasonModel;
import com.sh.believe.module.discovery.bean.ReportReasonBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.business.BusinessCircleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报一条商业圈动态：extra intent_report_businessCircleBean 为被举报的动态，
 * 选一个举报理由（api/Fri/GetReasonList），可填补充说明，提交到 api/Fri/CreateReport
 */
public class BusinessReportActivity extends BaseActivity {

    /**
     * Post being reported, read from the intent. It may be null, in which case submit just closes
     * the screen.
     */
    private BusinessCircleBean mBean;
    private final List<ReportReasonBean> mReasons = new ArrayList<>();
    private ReportReasonAdapter mAdapter;
    private EditText mEdtRemarks;
    private TextView mTvSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_report;
    }

    @Override
    public void initView() {
        mBean = (BusinessCircleBean) getIntent().getSerializableExtra("intent_report_businessCircleBean");
        mEdtRemarks = findViewById(R.id.edt_activity_business_report_remarks);
        mTvSubmit = findViewById(R.id.tv_activity_business_report_submit);
        RecyclerView recyclerView = findViewById(R.id.ry_activity_business_report_reason);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReportReasonAdapter(R.layout.item_report_reason, mReasons);
        recyclerView.setAdapter(mAdapter);
        // 单选：点中的一项选中，其余取消
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mReasons.size(); i++) {
                mReasons.get(i).setSelect(i == position);
            }
            mAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.iv_activity_business_report_back).setOnClickListener(v -> finish());
        mTvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
        BusinessCircleRequest.getBusinessReportReason(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object obj) throws Exception {
                ReporReasonModel model = (ReporReasonModel) obj;
                if (model.getResult() > 0 && model.getData() != null) {
                    // Cleared before adding, so a second load replaces the reasons instead of
                    // duplicating them.
                    mReasons.clear();
                    mReasons.addAll(model.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(model.getMessage());
                }
            }

            @Override
            public void requestFail(String msg) throws Exception {
            }
        });
    }

    private void submit() {
        ReportReasonBean selected = null;
        // Scans the whole list and keeps the last selected row. With the single-choice click
        // handler there is at most one.
        for (ReportReasonBean reason : mReasons) {
            if (reason.isSelect()) {
                selected = reason;
            }
        }
        if (selected == null) {
            ToastUtils.showShort(getString(R.string.area9_report_select_reason));
            return;
        }
        // Without a post to report nothing can be sent, so the screen closes without a message.
        if (mBean == null || mBean.getMessagesBean() == null) {
            finish();
            return;
        }
        String remarks = mEdtRemarks.getText().toString().trim();
        // Disabled before the request and re-enabled in both callbacks, so a second tap cannot
        // send a duplicate report while one is pending.
        mTvSubmit.setClickable(false);
        showLoading("");
        // Remarks are trimmed, and blank or whitespace-only remarks are sent as null rather than
        // an empty string.
        BusinessCircleRequest.reportBusiness(this, mBean.getMessagesBean().getInfoid(), selected.getId(),
                TextUtils.isEmpty(remarks) ? null : remarks, new HttpRequestCallback() {
                    @Override
                    public void requestSuccess(Object obj) throws Exception {
                        dissmissDialog();
                        mTvSubmit.setClickable(true);
                        FailorSuccessModel model = (FailorSuccessModel) obj;
                        if (model.getResult() > 0) {
                            ToastUtils.showShort(getString(R.string.area9_report_success));
                            finish();
                        } else {
                            ToastUtils.showShort(model.getMessage());
                        }
                    }

                    @Override
                    public void requestFail(String msg) throws Exception {
                        dissmissDialog();
                        mTvSubmit.setClickable(true);
                    }
                });
    }
}
