/*
 * Fills one row of a UV recharge history: the amount decides the icon, sign and color, and the
 * label, time and truncated balance after the change are shown. The label and balance are cleared
 * when the data has none, so recycled rows do not keep old values.
 */
package com.sh.believe.module.discovery.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.me.bean.UvRechargeHisBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BusinessUvHisAdapter extends BaseQuickAdapter<UvRechargeHisBean, BaseViewHolder> {
    public BusinessUvHisAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UvRechargeHisBean item) {
        ImageView view = helper.getView(R.id.iv_item_transation_record_img);
        TextView tv_num = helper.getView(R.id.tv_item_transation_record_num);
        // Only amounts above zero get the recharge icon, a "+" and black text; zero or below gets
        // the publish icon and orange text. For example 50.0 shows "+50UV".
        if (item.getAmount() > 0) {
            view.setImageResource(R.drawable.recond_recharge);
            tv_num.setText("+" + new BigDecimal(String.valueOf(item.getAmount())).stripTrailingZeros().toPlainString() + "UV");
            tv_num.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
        } else {
            view.setImageResource(R.drawable.recond_publish);
            tv_num.setText(new BigDecimal(String.valueOf(item.getAmount())).stripTrailingZeros().toPlainString() + "UV");
            tv_num.setTextColor(Color.parseColor("#FEAF53"));
        }
        // When showname is empty the text is cleared, so a recycled row does not keep the previous
        // item's text.
        if (!ObjectUtils.isEmpty(item.getShowname())) {
            helper.setText(R.id.item_transation_record_type, item.getShowname());
        } else {
            helper.setText(R.id.item_transation_record_type, "");
        }
        helper.setText(R.id.tv_item_transation_record_time, item.getCreatetime());
        BigDecimal balanceafter = item.getBalanceafter();
        // ObjectUtils.isEmpty is true for null, so a missing balance clears the field.
        if (!ObjectUtils.isEmpty(balanceafter)) {
            // RoundingMode.DOWN truncates toward zero rather than rounding, so 12.349 shows
            // "12.34".
            helper.setText(R.id.tv_item_transation_record_balance, String.format(mContext.getResources().getString(R.string.all_amount_balance), balanceafter.setScale(2, RoundingMode.DOWN).toString()));
        } else {
            helper.setText(R.id.tv_item_transation_record_balance, "");
        }
    }
}
