/*
 * Binds wallet transaction records to rows: a type logo, the remark, a signed amount, the creation
 * time and the balance after the transaction. The logo table is an app-config string that is
 * Base64-decoded and parsed with Gson into ConfigMenuBean entries on every bind, then matched
 * against the record's type id.
 */
package com.sh.believe.module.me.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.ConfigMenuBean;
import com.sh.believe.module.me.bean.PurseHisBean;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.GlideUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 交易记录填充适配器
 */
public class PurseHisListAdapter extends BaseQuickAdapter<PurseHisBean.DataBean, BaseViewHolder> {
    public PurseHisListAdapter(int layoutResId, @Nullable List<PurseHisBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurseHisBean.DataBean item) {
        ImageView img = helper.getView(R.id.iv_item_transation_record_img);
        TextView tvNum = helper.getView(R.id.tv_item_transation_record_num);
        //填充钱包日志logo
        String pursehis_logo = new String(EncodeUtils.base64Decode(AppConfig.getConfigPursehis_logo()));
        Gson gson = new Gson();
        // Each entry's chName is parsed with Integer.parseInt and compared with the record's type
        // id below.
        List<ConfigMenuBean> configpursehis = gson.fromJson(pursehis_logo, new TypeToken<List<ConfigMenuBean>>() {
        }.getType());
        int i = item.getTypeid();
        // Clearing the pending Glide load and the drawable first keeps a recycled row from showing
        // the logo of the record it held before.
        Glide.with(mContext).clear(img);
        img.setImageDrawable(null);
        for (ConfigMenuBean configMenuBean : configpursehis) {
            if (i == Integer.parseInt(configMenuBean.getChName())) {
                Glide.with(mContext)
                        .load(configMenuBean.getLogo())
                        .apply(GlideUtils.getOtherOption())
                        .into(img);
                // The first matching entry wins. With no match, the image view stays cleared.
                break;
            }
        }

        helper.setText(R.id.item_transation_record_type, item.getRemark());


        // Positive amounts get a plus sign and black text, so "12.50" shows as "+12.5"; zero and
        // negative amounts show as they are in a fixed color, so "-3.00" becomes "-3".
        if (Double.parseDouble(item.getAmount()) > 0) {
            // toPlainString keeps stripped values out of exponent form, so "100.00" shows as
            // "+100", not "+1E+2".
            tvNum.setText("+" + new BigDecimal(item.getAmount()).stripTrailingZeros().toPlainString());
            tvNum.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
        } else {
            tvNum.setText(new BigDecimal(item.getAmount()).stripTrailingZeros().toPlainString());
            tvNum.setTextColor(Color.parseColor("#FEAF53"));
        }

        helper.setText(R.id.tv_item_transation_record_time, item.getCreatetime());
        BigDecimal balanceafter = item.getBalanceafter();
        if(!ObjectUtils.isEmpty(balanceafter)) {
            // The balance is truncated to two decimals, so 10.239 gives "10.23", and placed into
            // the all_amount_balance format string.
            helper.setText(R.id.tv_item_transation_record_balance,
                    String.format(mContext.getResources().getString(R.string.all_amount_balance), balanceafter.setScale(2, RoundingMode.DOWN).toString()));

        }
    }
}
