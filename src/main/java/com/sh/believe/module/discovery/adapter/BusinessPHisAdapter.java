/*
 * Fills one row of a P balance change history: an icon chosen by type id, the remark, a signed
 * amount with a "P" suffix, and the time.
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
import java.util.List;

public class BusinessPHisAdapter extends BaseQuickAdapter<VPChangeHisBean.DataBean, BaseViewHolder> {
    public BusinessPHisAdapter(int layoutResId, @Nullable List<VPChangeHisBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VPChangeHisBean.DataBean item) {
        ImageView view = helper.getView(R.id.iv_item_transation_record_img);
        TextView tv_num = helper.getView(R.id.tv_item_transation_record_num);
        int typeid = item.getTypeid();
        // Type ids 1, 2, 5 and 6 have their own icons; every other id, including 3 and 4, gets the
        // default icon.
        if (typeid == 1) {
            view.setImageResource(R.drawable.recond_tan);
        } else if (typeid == 2) {
            view.setImageResource(R.drawable.recond_zan);
        }else if (typeid==5){
            view.setImageResource(R.drawable.recond_reward);
        }else if (typeid==6){
            view.setImageResource(R.drawable.recond_chat);
        } else {
            view.setImageResource(R.drawable.recond_default);
        }
        helper.setText(R.id.item_transation_record_type, item.getRemark());
        // Only amounts above zero get a "+" and black text; zero and negative amounts keep their
        // own sign and turn orange. For example 2.50 shows "+2.5P", -3.0 shows "-3P" and 0.0 shows
        // "0P".
        if (item.getPrice() > 0D) {
            // Going through String.valueOf gives the double's short decimal form, and
            // toPlainString avoids exponent notation after stripping, so 100.0 shows "100" and not
            // "1E+2".
            tv_num.setText("+" + new BigDecimal(String.valueOf(item.getPrice())).stripTrailingZeros().toPlainString() + "P");
            tv_num.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
        } else {
            tv_num.setText(new BigDecimal(String.valueOf(item.getPrice())).stripTrailingZeros().toPlainString() + "P");
            tv_num.setTextColor(Color.parseColor("#FEAF53"));
        }
        helper.setText(R.id.tv_item_transation_record_time, item.getCreatetime());
    }
}
