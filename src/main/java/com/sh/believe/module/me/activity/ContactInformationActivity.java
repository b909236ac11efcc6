/*
 * Shows the masked current number and sends codes to the current and the new number through
 * ForgetPwdActivity.sendCode. Both codes and both numbers are then submitted in one changePhone
 * request. On success the stored number is replaced and the screen closes. The countdown timers
 * returned by sendCode are kept so that onDestroy can cancel them.
 */
package com.sh.believe.module.me.activity;

import android.widget.EditText;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.CountDownTimerUtils;
import com.sh.believe.util.HideUtils;
import com.sh.believe.util.UserInfoUtils;

/**
 * 联系方式：查看当前手机号，凭新旧手机的短信验证码更换绑定手机号
 */
public class ContactInformationActivity extends BaseActivity {

    private TextView tvPhone;
    private EditText etOldCode;
    private EditText etNewPhone;
    private EditText etNewCode;
    private TextView tvOldGetCode;
    private TextView tvNewGetCode;
    /**
     * Each timer is null until its get-code button is first tapped.
     */
    private CountDownTimerUtils oldTimer;
    private CountDownTimerUtils newTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_information;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener((view, clickType, title) -> {
            if (clickType == 2) {
                finish();
            }
        });
        tvPhone = findViewById(R.id.tv_contact_phone);
        etOldCode = findViewById(R.id.et_contact_old_code);
        etNewPhone = findViewById(R.id.et_contact_new_phone);
        etNewCode = findViewById(R.id.et_contact_new_code);
        tvOldGetCode = findViewById(R.id.tv_contact_old_get_code);
        tvNewGetCode = findViewById(R.id.tv_contact_new_get_code);
        // The old number comes from stored user info rather than from a field, so the user cannot
        // edit it.
        tvOldGetCode.setOnClickListener(v -> oldTimer = ForgetPwdActivity.sendCode(this, UserInfoUtils.getMyselfMobileNo(), tvOldGetCode));
        // The new number is read at tap time, so the code goes to whatever is typed at that
        // moment.
        tvNewGetCode.setOnClickListener(v -> newTimer = ForgetPwdActivity.sendCode(this, etNewPhone.getText().toString().trim(), tvNewGetCode));
        findViewById(R.id.tv_contact_submit).setOnClickListener(v -> changePhone());
    }

    @Override
    public void initData() {
        showPhone();
    }

    private void showPhone() {
        // The number is masked through HideUtils before it is formatted into the label.
        tvPhone.setText(String.format(getString(R.string.s7_contact_current), HideUtils.hidePhoneNum(UserInfoUtils.getMyselfMobileNo())));
    }

    private void changePhone() {
        // Read again at submit time from the same stored user info that the old code was sent to.
        String oldPhone = UserInfoUtils.getMyselfMobileNo();
        String oldCode = etOldCode.getText().toString().trim();
        String newPhone = etNewPhone.getText().toString().trim();
        String newCode = etNewCode.getText().toString().trim();
        // Only emptiness is checked, and the new number is checked before the codes; this method
        // does no format check on the number.
        if (ObjectUtils.isEmpty(newPhone)) {
            ToastUtils.showShort(getString(R.string.str_phone_not_empty));
            return;
        }
        if (ObjectUtils.isEmpty(oldCode) || ObjectUtils.isEmpty(newCode)) {
            ToastUtils.showShort(getString(R.string.str_code_not_empty));
            return;
        }
        // Both callback paths dismiss this dialog.
        showLoading("");
        UserRequest.changePhone(this, oldPhone, newPhone, oldCode, newCode, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object data) throws Exception {
                dissmissDialog();
                // The callback hands back an Object, cast here to the generic result type.
                FailorSuccessModel model = (FailorSuccessModel) data;
                ToastUtils.showShort(model.getMessage());
                // A positive result means the change took effect; otherwise only the message is
                // shown and the form stays open for another try.
                if (model.getResult() > 0) {
                    // 与登录时保存的同一项，个人信息页据此显示手机号
                    SPUtils.getInstance("believe_user_info").put("mobile_no", newPhone);
                    finish();
                }
            }

            @Override
            public void requestFail(String message) throws Exception {
                // No toast here; only the loading dialog is closed.
                dissmissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either timer may still be null if its button was never tapped.
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        if (newTimer != null) {
            newTimer.cancel();
        }
    }
}
