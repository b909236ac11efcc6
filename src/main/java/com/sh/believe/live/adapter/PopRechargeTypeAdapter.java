/*
 * Shows recharge types as a single-choice list. isSelect holds the adapter position of the chosen
 * row; each bind draws the checked or unchecked icon by comparing it with that row's position. A
 * tap on a different row moves the selection, redraws all rows and reports the item to the
 * listener.
 */
package com.sh.believe.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.live.bean.PursesListModel;

import java.util.List;

public class PopRechargeTypeAdapter extends BaseQuickAdapter<PursesListModel,BaseViewHolder> {

    private OnSelectRechargeType mOnSelectRechargeType;
    /**
     * Starts at 0, so the first row is drawn as checked before any tap, without the listener being
     * told.
     */
    private  int isSelect = 0;

    public interface OnSelectRechargeType{
        void selectRechargeType(PursesListModel item);
    }


    public PopRechargeTypeAdapter(int layoutResId, @Nullable List<PursesListModel> data,
                                  OnSelectRechargeType onSelectRechargeType) {
        super(layoutResId, data);
        this.mOnSelectRechargeType = onSelectRechargeType;

    }

    @Override
    protected void convert(BaseViewHolder helper, final PursesListModel item) {

        ImageView select = helper.getView(R.id.iv_select);
        TextView rechargeType = helper.getView(R.id.tv_recharge_type);

        //设置全项点击事件
        helper.setOnClickListener(R.id.ly_recharge_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so the listener fires
                // only when the choice changes.
                if (isSelect == helper.getAdapterPosition())
                    return;
                isSelect = helper.getAdapterPosition();
                // Redraws every row so the old row loses its check and the new one gains it.
                notifyDataSetChanged();
                // item is the one captured at this row's latest bind; the listener must be
                // non-null since it is called without a check.
                mOnSelectRechargeType.selectRechargeType(item);
            }
        });

        if (isSelect == helper.getAdapterPosition()){
            select.setImageResource(R.drawable.icon_live_check);
        }else {
            select.setImageResource(R.drawable.icon_live_uncheck);
        }

        rechargeType.setText(item.getName());

    }


}
