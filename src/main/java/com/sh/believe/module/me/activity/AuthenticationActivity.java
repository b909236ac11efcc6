/*
 * Shows whether the user has finished real-name and driving-licence authentication, and sends each
 * row tap to the matching screen. onResume reads two integer flags from the "believe_user_info"
 * SPUtils store every time the screen comes back, so returning from a verification screen
 * refreshes both labels and both booleans. onClick then relies on those booleans. The real-name
 * row opens either the info screen (type 1) or VerifiedActivity. The driving-licence row needs
 * real-name first and otherwise shows a prompt dialog.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.SPUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.chat.activity.VerifiedActivity;
import com.sh.believe.view.dialog.BaseDialog;
import com.sh.believe.view.dialog.CommonDialog;
import com.sh.believe.view.dialog.ViewHolder;

/**
 * 认证
 */
public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_realName)
    TextView tvRealName;
    @BindView(R.id.tv_drivingLicence)
    TextView tvDrivingLicence;

    /**
     * 是否已实名认证
     */
    private boolean userAuthDone;
    /**
     * 是否已驾驶证认证
     */
    private boolean drivingAuthDone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initView() {
        // Only a click reported with location 2 closes the screen; every other location is
        // ignored.
        titleBar.setOnTitleBarClickListener((view, location, action) -> {
            if (location == 2) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 判断是否已进行实名认证
        userAuthDone = SPUtils.getInstance("believe_user_info").getInt("isconfrmed") == 1;
        tvRealName.setText(userAuthDone ? getString(R.string.authentication_done)
                : getString(R.string.authentication_do));

        // 判断是否已进行驾驶执照认证
        drivingAuthDone = SPUtils.getInstance("believe_user_info").getInt("driverlicensestatus") == 1;
        tvDrivingLicence.setText(drivingAuthDone ? getString(R.string.authentication_done)
                : getString(R.string.authentication_do));
    }

    @OnClick({R.id.rl_user, R.id.rl_driving})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user:
                if (userAuthDone) {
                    // Type 1 makes AuthenticationInfoActivity fetch the real-name record itself
                    // when it resumes.
                    AuthenticationInfoActivity.actionStart(this, 1);
                } else {
                    startActivity(new Intent(this, VerifiedActivity.class));
                }
                return;

            case R.id.rl_driving:
                // Driving-licence authentication depends on real-name. Only when userAuthDone is
                // true does drivingAuthDone choose between the info screen (type 2) and
                // DrivingLicenceAuthActivity.
                if (userAuthDone) {
                    if (drivingAuthDone) {
                        AuthenticationInfoActivity.actionStart(this, 2);
                    } else {
                        startActivity(new Intent(this, DrivingLicenceAuthActivity.class));
                    }
                } else {
                    showUserAuthDialog();
                }
                return;
        }
    }

    /**
     * Builds a prompt from dialog_user_auth_prompt. The negative button only dismisses it. The
     * positive button dismisses it and opens VerifiedActivity, so the user can complete real-name
     * authentication first.
     */
    private void showUserAuthDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.setLayoutId(R.layout.dialog_user_auth_prompt);
        dialog.setConvertListener((ViewHolder holder, BaseDialog baseDialog) -> {
            holder.setOnClickListener(R.id.tv_negative, view -> baseDialog.dismiss());
            holder.setOnClickListener(R.id.tv_positive, view -> {
                baseDialog.dismiss();
                startActivity(new Intent(this, VerifiedActivity.class));
            });
        });
        dialog.show(getSupportFragmentManager());
    }
}
