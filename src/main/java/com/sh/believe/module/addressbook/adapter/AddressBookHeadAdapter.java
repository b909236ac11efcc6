/*
 * Fills header shortcut cells with an icon resource and a text label, and sizes each cell so that
 * four fit across the screen.
 */
package com.sh.believe.module.addressbook.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.bean.AddressBookHeadBean;

import java.util.List;

public class AddressBookHeadAdapter extends BaseQuickAdapter<AddressBookHeadBean, BaseViewHolder> {
    public AddressBookHeadAdapter(int layoutResId, @Nullable List<AddressBookHeadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookHeadBean item) {
        LinearLayout container = helper.getView(R.id.ll_head_container);
        ViewGroup.LayoutParams linearParam = container.getLayoutParams();
        // Four cells share the screen width minus 80dp. For example, a 1080px screen at density 3
        // loses 240px, giving (1080-240)/4 = 210px per cell.
        int width = (ScreenUtils.getScreenWidth()- SizeUtils.dp2px(80))/4;
        linearParam.width = width;
        // Only the width is forced; the height follows the icon and label content.
        linearParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(linearParam);
        helper.setImageResource(R.id.qv_item_head_icon,item.getIcon());
        helper.setText(R.id.tv_item_head_desc,item.getDesc());
    }
}
