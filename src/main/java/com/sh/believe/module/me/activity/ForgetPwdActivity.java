/*
 * Resets a login or payment password after SMS verification. initView reads the type extra and
 * sets up the password fields for it: up to 6 digits for type 2, and up to 20 characters from
 * rule_password otherwise. The static sendCode starts a 60-second countdown and sends the SMS.
 * confirm checks the inputs locally and asks the server to check the code; only if that passes
 * does resetPwd submit the new password. The loading dialog opened in confirm is dismissed on
 * every later exit from both requests, and the countdown kept in countDownTimer is cancelled in
 * onDestroy.
 */
package com.sh.believe.module.me.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.CountDownTimerUtils;
import com.sh.believe.util.UserInfoUtils;

/**
 * 忘记密码：短信验证码校验后重置登录密码（type 1）或支付密码（type 2）
 */
public class ForgetPwdActivity extends BaseActivity {

    /**
     * Intent extra key for the password type; initView reads it with a default of 1.
     */
    private final static String FORGET_TYPE = "forget_type";  // 1:登录密码 2：支付密码

    private EditText etPhone;
    private EditText etCode;
    private EditText etNewPwd;
    private EditText etNewPwdAgain;
    private TextView tvGetCode;
    private CountDownTimerUtils countDownTimer;
    /**
     * Password type from the intent. Any value other than 2 gets the login-password inputs, but
     * resetPwd still sends the raw value to the server.
     */
    private int mType;

    /**
     * Entry point; the type is stored under FORGET_TYPE and picked up in initView.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra(FORGET_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        mType = getIntent().getIntExtra(FORGET_TYPE, 1);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener((view, clickType, title) -> {
            if (clickType == 2) {
                finish();
            }
        });
        etPhone = findViewById(R.id.et_forget_phone);
        etCode = findViewById(R.id.et_forget_code);
        etNewPwd = findViewById(R.id.et_forget_new_pwd);
        etNewPwdAgain = findViewById(R.id.et_forget_new_pwd_again);
        tvGetCode = findViewById(R.id.tv_forget_get_code);
        TextView tvTip = findViewById(R.id.tv_forget_pwd_tip);
        // 已登录时预填本人手机号；支付密码只能找回本人的，不可改
        String myPhone = UserInfoUtils.getMyselfMobileNo();
        if (ObjectUtils.isNotEmpty(myPhone)) {
            etPhone.setText(myPhone);
            // On the login-password page the prefilled number stays editable.
            etPhone.setEnabled(mType != 2);
        }
        if (mType == 2) {
            titleBar.getCenterTextView().setText(getString(R.string.s7_forget_pay_title));
            tvTip.setText(getString(R.string.str_forget_pay_pwd_tip));
            for (EditText et : new EditText[]{etNewPwd, etNewPwdAgain}) {
                // 支付密码：6 位数字，下方长度校验要求至少 6 位，即正好 6 位
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
        } else {
            tvTip.setText(getString(R.string.str_forget_login_pwd_tip));
            for (EditText et : new EditText[]{etNewPwd, etNewPwdAgain}) {
                // 登录密码：最多 20 位，只能输入 rule_password 中的字符
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                et.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.rule_password)));
            }
        }
        tvGetCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_forget_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    public void initData() {

    }

    private void sendCode() {
        CountDownTimerUtils timer = sendCode(this, etPhone.getText().toString().trim(), tvGetCode);
        // A null result means the phone was empty and no timer started, so the previously stored
        // timer is kept for onDestroy to cancel.
        if (timer != null) countDownTimer = timer;
    }

    /**
     * Sends an SMS code to the phone and counts down on timerView; a refused send ends the countdown at once.
     * Returns null (after a toast) when the phone is empty. ContactInformationActivity sends its codes here too.
     */
    static CountDownTimerUtils sendCode(Context context, String phone, TextView timerView) {
        if (ObjectUtils.isEmpty(phone)) {
            ToastUtils.showShort(context.getString(R.string.str_phone_not_empty));
            return null;
        }
        // 60000 ms in total with 1000 ms ticks, which is 60 ticks. The timer starts before the
        // request, so the button reacts at once.
        CountDownTimerUtils timer = new CountDownTimerUtils(context, timerView, 60000, 1000);
        timer.start();
        UserRequest.sendSms(context, phone, 1, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object data) throws Exception {
                FailorSuccessModel model = (FailorSuccessModel) data;
                ToastUtils.showShort(model.getMessage());
                // A result of 0 or below counts as a refusal: the server message is still shown,
                // and cancel plus onFinish end the countdown immediately.
                if (model.getResult() <= 0) {
                    timer.cancel();
                    timer.onFinish();
                }
            }

            @Override
            public void requestFail(String message) throws Exception {
                // A failed request shows no toast here; it only ends the countdown.
                timer.cancel();
                timer.onFinish();
            }
        });
        return timer;
    }

    /**
     * Checks run in this order: phone, code, non-empty password, match, then length. The first
     * failure shows a toast and returns before any request. Passwords are not trimmed, unlike
     * phone and code. Example: a payment password "12345" typed twice passes the match but fails
     * because 5 < 6, so the pay-password tip is shown.
     */
    private void confirm() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString();
        String newPwdAgain = etNewPwdAgain.getText().toString();
        if (ObjectUtils.isEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.str_phone_not_empty));
            return;
        }
        if (ObjectUtils.isEmpty(code)) {
            ToastUtils.showShort(getString(R.string.str_code_not_empty));
            return;
        }
        if (ObjectUtils.isEmpty(newPwd)) {
            ToastUtils.showShort(getString(R.string.str_modify_input_new_pwd));
            return;
        }
        if (!newPwd.equals(newPwdAgain)) {
            ToastUtils.showShort(getString(R.string.str_modify_disagree));
            return;
        }
        if (newPwd.length() < 6) {
            ToastUtils.showShort(mType == 2 ? getString(R.string.str_forget_pay_pwd_tip) : getString(R.string.str_forget_login_pwd_tip));
            return;
        }
        // The dialog stays up across both requests, and each failure or refusal path calls
        // dissmissDialog.
        showLoading("");
        // 先校验验证码，通过后再重置密码（新密码与修改密码一样以 base64 发送）
        UserRequest.checkVerificationCode(this, phone, code, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object data) throws Exception {
                FailorSuccessModel model = (FailorSuccessModel) data;
                if (model.getResult() <= 0) {
                    dissmissDialog();
                    ToastUtils.showShort(model.getMessage());
                    return;
                }
                // The password bytes use the platform default charset (UTF-8 on Android); for
                // example, "123456" becomes "MTIzNDU2". The verified code is sent again together
                // with the new password.
                resetPwd(phone, code, EncodeUtils.base64Encode2String(newPwd.getBytes()));
            }

            @Override
            public void requestFail(String message) throws Exception {
                dissmissDialog();
            }
        });
    }

    private void resetPwd(String phone, String code, String base64Pwd) {
        UserRequest.forgetPwd(this, mType, phone, code, base64Pwd, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object data) throws Exception {
                dissmissDialog();
                FailorSuccessModel model = (FailorSuccessModel) data;
                // A positive result means success: it shows the server message, or
                // s7_forget_success if that is empty, and closes the page. Otherwise the page
                // stays open and shows the message.
                if (model.getResult() > 0) {
                    ToastUtils.showShort(ObjectUtils.isEmpty(model.getMessage()) ? getString(R.string.s7_forget_success) : model.getMessage());
                    finish();
                } else {
                    ToastUtils.showShort(model.getMessage());
                }
            }

            @Override
            public void requestFail(String message) throws Exception {
                dissmissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
