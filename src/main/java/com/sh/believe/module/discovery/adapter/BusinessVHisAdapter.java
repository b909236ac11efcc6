/*
 * Fills one row of a V balance change history: the sign of the price picks the icon, the "+"
 * prefix and the color, followed by the remark, the time and the balance after the change. The
 * amount is written with a "V" suffix and the balance is cut to two decimals.
 */
package com.sh.believe.module.discovery.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.me.bean.VPChangeHisBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class BusinessVHisAdapter extends BaseQuickAdapter<VPChangeHisBean.DataBean, BaseViewHolder> {
    public BusinessVHisAdapter(int layoutResId, @Nullable List<VPChangeHisBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VPChangeHisBean.DataBean item) {
        ImageView view = helper.getView(R.id.iv_item_transation_record_img);
        TextView tv_num = helper.getView(R.id.tv_item_transation_record_num);
        // Only prices above zero get the recharge icon, a "+" and black text; zero or below gets
        // the publish icon and orange text. For example 5.0 shows "+5V" and -1.25 shows "-1.25V".
        if (item.getPrice() > 0D) {
            view.setImageResource(R.drawable.recond_recharge);
            tv_num.setText("+" + new BigDecimal(String.valueOf(item.getPrice())).stripTrailingZeros().toPlainString() + "V");
            tv_num.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
        } else {
            view.setImageResource(R.drawable.recond_publish);
            tv_num.setText(new BigDecimal(String.valueOf(item.getPrice())).stripTrailingZeros().toPlainString() + "V");
            tv_num.setTextColor(Color.parseColor("#FEAF53"));
        }
        helper.setText(R.id.item_transation_record_type, item.getRemark());
        helper.setText(R.id.tv_item_transation_record_time, item.getCreatetime());
        // getBalanceafter is used directly here, so every item needs a balance; setScale with DOWN
        // truncates, so 7.999 shows "7.99".
        helper.setText(R.id.tv_item_transation_record_balance, String.format(mContext.getResources().getString(R.string.all_amount_balance), item.getBalanceafter().setScale(2, RoundingMode.DOWN).toString()));
    }
}
