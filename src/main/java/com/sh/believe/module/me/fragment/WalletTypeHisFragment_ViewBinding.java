/*
 * Binds the fragment's four view fields to views found by id under the given root, and later
 * clears them. The constructor assigns mTab, mRecyclerView, mSwipeRefresh and mLlEmpty. unbind
 * sets them back to null and can succeed only once.
 */
package com.sh.believe.module.me.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.believe.R;

public class WalletTypeHisFragment_ViewBinding implements Unbinder {
    private WalletTypeHisFragment target;

    @UiThread
    public WalletTypeHisFragment_ViewBinding(WalletTypeHisFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type; the quoted field name goes into that error message.
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletTypeHisFragment target = this.target;
        // Clearing target marks this binder as used, so a second unbind throws instead of touching
        // the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.mLlEmpty = null;
    }
}
