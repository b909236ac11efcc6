/*
 * Connects SettingRemarkActivity to its layout. The constructor looks up each annotated view by id
 * under the given root and stores it in the activity's matching field. It also attaches click
 * listeners to the back icon and the finish button, and both listeners call onViewClicked. Those
 * two views are kept in fields so that unbind can later detach their listeners and null every
 * field, after which the binding cannot be used again.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.R;

public class SettingRemarkActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null once unbind has run, which is how a second unbind
     * call is detected.
     */
    private SettingRemarkActivity target;

    /**
     * The back icon, kept so unbind can remove its listener.
     */
    private View view7f0901cb;
    /**
     * The finish button, kept for the same reason.
     */
    private View view7f090321;

    @UiThread
    public SettingRemarkActivity_ViewBinding(SettingRemarkActivity target) {
        // With no explicit root, views are searched from the window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingRemarkActivity_ViewBinding(final SettingRemarkActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and the method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f0901cb = view;
        // A debounced listener, so a rapid double tap does not call onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mEdtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'mEdtRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.qb_finish, "field 'mQbFinish' and method 'onViewClicked'");
        target.mQbFinish = Utils.castView(view, R.id.qb_finish, "field 'mQbFinish'", QMUIRoundButton.class);
        view7f090321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
        target.mEdtSignature = Utils.findRequiredViewAsType(source, R.id.edt_signature, "field 'mEdtSignature'", EditText.class);
        target.mLlSignature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'mLlSignature'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingRemarkActivity target = this.target;
        // A second unbind call fails at once instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mEdtRemark = null;
        target.mQbFinish = null;
        target.mTvNickname = null;
        target.mTvSignature = null;
        target.mEdtSignature = null;
        target.mLlSignature = null;

        // The listeners are detached so the views no longer hold the anonymous listeners that
        // reference the activity.
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
        view7f090321.setOnClickListener(null);
        view7f090321 = null;
    }
}
