/*
 * Connects SpecificAreaDarenActivity to its layout by looking up the title bar, the tab strip and
 * the pager by id under a root view and storing them in the activity's fields. unbind nulls these
 * fields and can run only once.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.tabs.TabLayout;
import com.sh.believe.R;

public class SpecificAreaDarenActivity_ViewBinding implements Unbinder {
    private SpecificAreaDarenActivity target;

    @UiThread
    public SpecificAreaDarenActivity_ViewBinding(SpecificAreaDarenActivity target) {
        // Uses the window's decor view as the root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecificAreaDarenActivity_ViewBinding(SpecificAreaDarenActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mVpSpecific = Utils.findRequiredViewAsType(source, R.id.vp_specific_area_daren, "field 'mVpSpecific'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecificAreaDarenActivity target = this.target;
        // A second unbind call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTab = null;
        target.mVpSpecific = null;
    }
}
