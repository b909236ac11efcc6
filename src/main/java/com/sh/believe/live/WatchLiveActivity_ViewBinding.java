/*
 * Connects WatchLiveActivity's annotated view fields and its click handler to views in the layout,
 * and undoes that on unbind. The constructor looks up each required view by id and assigns it to
 * the matching field. For each of the eight clickable ids, it installs a debouncing listener that
 * forwards to target.onClick. Those clickable views are kept in fields so unbind can detach their
 * listeners later. A binding can be unbound only once.
 */
package com.sh.believe.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.believe.R;
import com.sh.believe.live.gift.GiftView;
import com.sh.believe.live.like.HeartLayout;
import com.sh.believe.live.panel.InputPanel;

public class WatchLiveActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already gone.
     */
    private WatchLiveActivity target;

    /**
     * Kept only so unbind can remove each listener; three of these ids have no field on the
     * activity.
     */
    private View lyWatchLiveView;
    private View tvConcernView;
    private View tvInputContentView;
    private View tvRechargeView;
    private View lyGiftView;
    private View lyShareView;
    private View ivCloseView;
    private View addLikeView;

    @UiThread
    public WatchLiveActivity_ViewBinding(WatchLiveActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchLiveActivity_ViewBinding(final WatchLiveActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field and method if the id is not in the layout, instead
        // of leaving the field null.
        view = Utils.findRequiredView(source, R.id.ly_watch_live, "field 'rootView' and method 'onClick'");
        target.rootView = view;
        lyWatchLiveView = view;
        // All eight clickable ids forward to the single onClick, which picks its branch by view
        // id; any click the debouncing wrapper drops also never reaches the like button's
        // double-tap timing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.iv_anchor_head = Utils.findRequiredViewAsType(source, R.id.iv_anchor_head, "field 'iv_anchor_head'", ImageView.class);
        target.tv_anchor_name = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tv_anchor_name'", TextView.class);
        target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
        target.tv_watch_num = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tv_watch_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tv_concern' and method 'onClick'");
        // The view is found first and then checked as a TextView, because the same view also
        // receives a click listener.
        target.tv_concern = Utils.castView(view, R.id.tv_concern, "field 'tv_concern'", TextView.class);
        tvConcernView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
        target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", GiftView.class);
        target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
        target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", InputPanel.class);
        // This id is bound only for clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_input_content, "method 'onClick'");
        tvInputContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
        tvRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_gift, "method 'onClick'");
        lyGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_share, "method 'onClick'");
        lyShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_like, "method 'onClick'");
        addLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchLiveActivity target = this.target;
        // A second unbind fails here rather than silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so the activity stops referring to its views after unbinding.
        target.rootView = null;
        target.iv_anchor_head = null;
        target.tv_anchor_name = null;
        target.tv_like_num = null;
        target.tv_watch_num = null;
        target.tv_concern = null;
        target.heartLayout = null;
        target.giftView = null;
        target.rv_msg = null;
        target.inputPanel = null;

        // Detaches each listener, because every listener holds the activity as its click target.
        lyWatchLiveView.setOnClickListener(null);
        lyWatchLiveView = null;
        tvConcernView.setOnClickListener(null);
        tvConcernView = null;
        tvInputContentView.setOnClickListener(null);
        tvInputContentView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
        lyGiftView.setOnClickListener(null);
        lyGiftView = null;
        lyShareView.setOnClickListener(null);
        lyShareView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        addLikeView.setOnClickListener(null);
        addLikeView = null;
    }
}
