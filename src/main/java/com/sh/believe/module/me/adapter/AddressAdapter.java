/*
 * Binds address entries to list rows. The phone is masked through HideUtils, region and street are
 * joined with a space, the edit button raises child clicks, and the default tag shows only when
 * isdefault equals 1.
 */
package com.sh.believe.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.entity.AddressInfo;
import com.sh.believe.util.HideUtils;

public class AddressAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {

    public AddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfo item) {
        //设置子控件点击事件 加该控件id到条目就可以
        helper.addOnClickListener(R.id.tv_edit);
        String name = item.getName();
        // Names longer than five characters keep the first five plus an ellipsis, so "Alexandra"
        // becomes "Alexa..."; a name of exactly five characters stays whole.
        if (5 < name.length()) {
            name = name.substring(0, 5) + "...";
        }
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_phone, HideUtils.hidePhoneNum(item.getPhone()));
        helper.setText(R.id.tv_addressDetail, item.getPcraddress() + " " + item.getAddress());
        helper.setVisible(R.id.tv_default,item.getIsdefault() == 1);
    }
}
