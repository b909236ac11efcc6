/*
 * Inflates the popup's layout into a full-width, wrap-content window that takes focus and closes
 * from its close button. It fills two lists from the same purse list: a three-column grid of
 * amounts, started from the first purse, and a horizontal row of purse types. Both lists share one
 * amount adapter, whose reference the type adapter's callback holds. When that callback gets a
 * purse, the callback hands the purse's specs and name to the adapter's setData, so the grid shows
 * that purse's amounts.
 */
package com.sh.believe.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sh.believe.R;
import com.sh.believe.live.adapter.PopRechargeAdapter;
import com.sh.believe.live.adapter.PopRechargeTypeAdapter;
import com.sh.believe.live.bean.PursesListModel;

import java.util.List;

/**
 * Live-room recharge popup at the bottom: the purse types on top, the amounts of the checked type
 * below. The first type is checked when it opens.
 */
public class RechargePopupWindow extends PopupWindow {

    public RechargePopupWindow(Context context, List<PursesListModel> pursesList) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_live_recharge, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());

        rootView.findViewById(R.id.iv_recharge_close).setOnClickListener(v -> dismiss());

        RecyclerView rvAmount = rootView.findViewById(R.id.rv_recharge_amount);
        rvAmount.setLayoutManager(new GridLayoutManager(context, 3));
        // pursesList needs at least one entry; get(0) throws on an empty list.
        PursesListModel first = pursesList.get(0);
        // One adapter for the grid's whole life; a type choice replaces its data rather than
        // making a new adapter.
        final PopRechargeAdapter amountAdapter = new PopRechargeAdapter(R.layout.item_pop_recharge_amount, first.getSpecs(), first.getName());
        rvAmount.setAdapter(amountAdapter);

        RecyclerView rvType = rootView.findViewById(R.id.rv_recharge_type);
        rvType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The callback's item supplies the specs and name that replace the grid's contents.
        rvType.setAdapter(new PopRechargeTypeAdapter(R.layout.item_pop_recharge_type, pursesList,
                item -> amountAdapter.setData(item.getSpecs(), item.getName())));
    }
}
