/*
 * Connects LiveRoomFragment to its layout. The constructor finds each view by id in the source
 * view and casts it into the matching fragment field. It also forwards taps on tv_follow to the
 * fragment's onClick. unbind reverses all of this, nulling the fields and detaching the listener.
 * The binding keeps the fragment in target from construction until unbind, and unbind may run only
 * once.
 */
package com.sh.believe.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sh.believe.R;

public class LiveRoomFragment_ViewBinding implements Unbinder {
    private LiveRoomFragment target;

    /**
     * Holds the tv_follow view so unbind can detach its listener without another lookup.
     */
    private View view7f09062a;

    @UiThread
    public LiveRoomFragment_ViewBinding(final LiveRoomFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, and the quoted field name appears in the message. A layout that drops
        // one of these ids therefore fails here, at bind time.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ly_anchor_info = Utils.findRequiredViewAsType(source, R.id.ly_anchor_info, "field 'ly_anchor_info'", RelativeLayout.class);
        target.iv_anchor = Utils.findRequiredViewAsType(source, R.id.iv_anchor, "field 'iv_anchor'", ImageView.class);
        target.tv_anchor_name = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tv_anchor_name'", TextView.class);
        target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
        target.tv_anchor_id = Utils.findRequiredViewAsType(source, R.id.tv_anchor_id, "field 'tv_anchor_id'", TextView.class);
        target.tv_live_notice = Utils.findRequiredViewAsType(source, R.id.tv_live_notice, "field 'tv_live_notice'", TextView.class);
        target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
        target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
        target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
        // tv_follow has no field on the fragment, so the view is kept only in view7f09062a. The
        // quoted text names onClick for the error message if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onClick'");
        view7f09062a = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the field be cleared first while the fragment's views are
        // still reachable through the local.
        LiveRoomFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields drops the fragment's references to the views, so code that reads
        // them after unbind gets null.
        target.tablayout = null;
        target.viewpager = null;
        target.ly_anchor_info = null;
        target.iv_anchor = null;
        target.tv_anchor_name = null;
        target.tv_profession = null;
        target.tv_anchor_id = null;
        target.tv_live_notice = null;
        target.tv_follow_num = null;
        target.tv_fans_num = null;
        target.tv_like_num = null;

        // The listener is detached before the reference is dropped, because view7f09062a is the
        // only handle to that view in this class.
        view7f09062a.setOnClickListener(null);
        view7f09062a = null;
    }
}
