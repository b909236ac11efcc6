/*
 * Binds each ReportReasonBean to a row built from the given layout. It draws a radio icon from the
 * item's selected flag and shows the reason name as text.
 */
package com.sh.believe.module.discovery.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.ReportReasonBean;

import java.util.List;

public class ReportReasonAdapter extends BaseQuickAdapter<ReportReasonBean, BaseViewHolder> {


    public ReportReasonAdapter(int layoutResId, @Nullable List<ReportReasonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportReasonBean item) {

        ImageView iv_item_report_reason = helper.getView(R.id.iv_item_report_reason);

        // Both branches set an image because row views are recycled. Setting only the active icon
        // would leave it showing on reused rows for unselected reasons.
        if (item.isSelect()){
            iv_item_report_reason.setImageResource(R.drawable.radio_active);
        }else {
            iv_item_report_reason.setImageResource(R.drawable.radio_none);
        }

        helper.setText(R.id.tv_item_report_reason,item.getReasonname());
    }
}
