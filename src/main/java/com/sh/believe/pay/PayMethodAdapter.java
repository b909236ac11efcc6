/*
 * Feeds the pay-method dialog: BaseQuickAdapter inflates the given row layout for each
 * PayMethodBean, and convert writes only its type name into the row.
 */
package com.sh.believe.pay;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;

import java.util.List;

public class PayMethodAdapter extends BaseQuickAdapter<PayMethodBean, BaseViewHolder> {

    public PayMethodAdapter(int layoutResId, @Nullable List<PayMethodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodBean item) {
        helper.setText(R.id.tv_item_paymethod_child_name, item.getTypename());
    }
}
