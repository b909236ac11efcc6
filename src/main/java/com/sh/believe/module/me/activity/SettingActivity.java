package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.UserInfoUtils;

/**
 * 设置：密码、免密支付、通知、隐私、通用、语言、反馈、关于和退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row for password-free payment; kept as a field so its visibility and label can be changed.
     */
    private TextView tvNoSecret;
    /**
     * 免密支付是否已开启（GetOpenStatus 的 result 为 1）
     */
    private boolean noSecretOpen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener((view, clickType, title) -> {
            if (clickType == 2) {
                finish();
            }
        });
        // All ten rows use this activity as their click listener. A row added to the layout needs
        // its id here and a case in onClick.
        int[] ids = {R.id.tv_setting_login_pwd, R.id.tv_setting_pay_pwd, R.id.tv_setting_no_secret,
                R.id.tv_setting_notify, R.id.tv_setting_privacy, R.id.tv_setting_general,
                R.id.tv_setting_language, R.id.tv_setting_feedback, R.id.tv_setting_about,
                R.id.tv_setting_logout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        tvNoSecret = findViewById(R.id.tv_setting_no_secret);
        // 免密支付只在配置 ue_has_nosecret 为 "1" 时显示
        tvNoSecret.setVisibility("1".equals(AppConfig.getUeHasNoSecret()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // Relies on initView having set the visibility; a hidden row skips the network query.
        if (tvNoSecret.getVisibility() == View.VISIBLE) {
            getNoSecretStatus();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_login_pwd:
                ModifyPwdActivity.actionStart(this, 1);
                break;
            case R.id.tv_setting_pay_pwd:
                ModifyPwdActivity.actionStart(this, 2);
                break;
            case R.id.tv_setting_no_secret:
                // Before the status arrives, or while the feature is off, the tap does nothing;
                // there is no path here to turn the feature on.
                if (noSecretOpen) {
                    showCloseNoSecretDialog();
                }
                break;
            case R.id.tv_setting_notify:
                startActivity(new Intent(this, NotifySettingActivity.class));
                break;
            case R.id.tv_setting_privacy:
                startActivity(new Intent(this, PrivacySecurityActivity.class));
                break;
            case R.id.tv_setting_general:
                startActivity(new Intent(this, GeneralActivity.class));
                break;
            case R.id.tv_setting_language:
                startActivity(new Intent(this, LanguageActivity.class));
                break;
            case R.id.tv_setting_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.tv_setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_setting_logout:
                showLogoutDialog();
                break;
        }
    }

    private void getNoSecretStatus() {
        UserRequest.getOpenStatus(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object data) throws Exception {
                // Only result 1 counts as open; any other value marks it closed.
                noSecretOpen = ((FailorSuccessModel) data).getResult() == 1;
                // The label becomes the base text followed by the state in full-width parentheses,
                // e.g. name（open text）.
                tvNoSecret.setText(getString(R.string.s7_setting_no_secret) + "（"
                        + getString(noSecretOpen ? R.string.s7_setting_no_secret_open : R.string.s7_setting_no_secret_closed) + "）");
            }

            // On failure, the flag and label keep their previous values.
            @Override
            public void requestFail(String message) throws Exception {

            }
        });
    }

    private void showCloseNoSecretDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(getString(R.string.str_warning))
                .setMessage(getString(R.string.s7_setting_no_secret_close_tip))
                .addAction(getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss())
                .addAction(getString(R.string.str_confirm), (dialog, index) -> {
                    dialog.dismiss();
                    // The dialog is dismissed before the request starts, so a slow request leaves
                    // no dialog open.
                    UserRequest.noSecretClose(this, new HttpRequestCallback() {
                        @Override
                        public void requestSuccess(Object data) throws Exception {
                            ToastUtils.showShort(((FailorSuccessModel) data).getMessage());
                            getNoSecretStatus();
                        }

                        // A failed close shows nothing and leaves the state unchanged.
                        @Override
                        public void requestFail(String message) throws Exception {

                        }
                    });
                })
                .show();
    }

    private void showLogoutDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(getString(R.string.str_warning))
                .setMessage(getString(R.string.s7_setting_logout_tip))
                .addAction(getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss())
                .addAction(getString(R.string.str_confirm), (dialog, index) -> {
                    dialog.dismiss();
                    // All logout work happens in UserInfoUtils.exitLogin; this page does not call
                    // finish here.
                    UserInfoUtils.exitLogin(this);
                })
                .show();
    }
}
