/*
 * Renders menu sections, each with a title and a four-column grid of entries built from the
 * section's funcs list by a nested MeSubMenuAdapter. A tap on a grid entry becomes a callback
 * carrying that entry's function name and URL, sent to the listener given through setListener.
 */
package com.sh.believe.module.me.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.adapter.MeSubMenuAdapter;
import com.sh.believe.module.chat.bean.MineMenuBean;

import java.util.List;

public class MeMenuAdapter extends BaseQuickAdapter<MineMenuBean, BaseViewHolder> {
    private OnMenuItemClickListener mListener;

    public MeMenuAdapter(int layoutResId, @Nullable List<MineMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuBean item) {
        // A new nested adapter and layout manager are made on every bind, so a recycled row always
        // shows the funcs of the item now bound to it.
        MeSubMenuAdapter subMenuAdapter = new MeSubMenuAdapter(R.layout.item_menu, item.getFuncs());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        recyclerView.setAdapter(subMenuAdapter);
        helper.setText(R.id.tv_title, item.getMenuname());
        subMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same funcs list handed to the nested adapter, so it
                // picks the tapped entry.
                MineMenuBean.FuncsBean funcsBean = item.getFuncs().get(position);
                String Url = funcsBean.getUrl();

                // With no listener set, the tap is dropped.
                if(!ObjectUtils.isEmpty(mListener)) {
                    mListener.onMenuClick(funcsBean.getFunName(), Url);
                }
            }
        });
    }

    public void setListener(OnMenuItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnMenuItemClickListener {
        void onMenuClick(String name, String Url);
    }
}
