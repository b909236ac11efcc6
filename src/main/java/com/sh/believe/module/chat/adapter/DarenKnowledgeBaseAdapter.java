/*
 * Shows knowledge entries, each with its title, price in the matching unit and view count, and
 * exposes a "look" button click.
 */
package com.sh.believe.module.chat.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.KnowledgeBean;

import java.util.List;

public class DarenKnowledgeBaseAdapter extends BaseQuickAdapter<KnowledgeBean.DataBean, BaseViewHolder> {

    public DarenKnowledgeBaseAdapter(int layoutResId, @Nullable List<KnowledgeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeBean.DataBean item) {
        TextView tvProblem = helper.getView(R.id.tv_question);
        tvProblem.setText(item.getTitle());

        TextView tvPrice = helper.getView(R.id.tv_look_price);
        // Paytype 0 gets the " V" suffix and any other value gets " UV". For example, price 10
        // with paytype 0 shows "10 V".
        if (item.getPaytype() == 0) {
            tvPrice.setText(item.getPrice() + " V");
        } else {
            tvPrice.setText(item.getPrice() + " UV");
        }

        TextView tvNum = helper.getView(R.id.tv_look_num);
        // A num of 3 shows as "3人查看".
        tvNum.setText(item.getNum() + "人查看");

        // Taps on the button arrive through the adapter's OnItemChildClickListener, not through an
        // item click.
        helper.addOnClickListener(R.id.btn_look);
    }
}
