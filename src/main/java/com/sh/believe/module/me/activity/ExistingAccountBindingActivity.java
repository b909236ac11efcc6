/*
 * Links a third-party sign-in, whose opentype and uid arrive in the launching intent, to an
 * existing account. The user first logs in with a phone number and either a password or an SMS
 * code. beginLogin checks only the fields of the current mode, shows a loading dialog and calls
 * login. A successful login saves the user info and calls bindAccount, whose success clears the
 * login and binding screens from the stack and opens MainActivity. Each failure along that chain
 * dismisses the loading dialog. changeLoginStyle switches between password and code mode, and the
 * country code chosen in CountryPickerActivity prefixes the phone number for SMS-related requests.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sh.believe.BaseActivity;
import com.sh.believe.MainActivity;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.me.bean.LoginBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.AppDataUtils;
import com.sh.believe.util.CountDownTimerUtils;
import com.sh.believe.util.PreventQuickClick;

/**
 * 绑定已有
 */
public class ExistingAccountBindingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_login_plus)
    TextView mTvLoginPlus;
    @BindView(R.id.tv_login_country)
    TextView mTvLoginCountry;
    @BindView(R.id.tv_login_country_code)
    TextView mTvLoginCountryCode;
    @BindView(R.id.ll_login_pwd)
    LinearLayout mLlLoginPwd;
    @BindView(R.id.ll_login_phone_code)
    LinearLayout mLlPhoneLoginCode;
    @BindView(R.id.ll_login_select_country)
    LinearLayout mLloginSelectCountry;
    @BindView(R.id.iv_view_login_pwd_or_code)
    ImageView mIvPwdOrCodeIcon;
    @BindView(R.id.edt_view_login_phone)
    EditText mEdtViewLoginPhone;
    @BindView(R.id.edt_view_login_pwd)
    EditText mEdtLoginPwd;
    @BindView(R.id.edt_login_phone_code)
    EditText mEdtLoginCode;
    @BindView(R.id.tv_view_login_pwd_login)
    TextView mTvViewLoginPwdLogin;
    @BindView(R.id.qb_view_login_login)
    QMUIRoundButton mQbViewLoginLogin;
    @BindView(R.id.tv_view_login_timer)
    TextView mTvViewLoginTimer;
    @BindView(R.id.qll)
    QMUIRoundLinearLayout mQll;
    @BindView(R.id.cst_view_login_container)
    ConstraintLayout mCstViewLoginContainer;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    /**
     * Both values come from the launching intent in initData and are passed unchanged to
     * createUserOpen. uid becomes null if the intent has no uid extra.
     */
    private int opentype = 0;
    private String uid = "";
    /**
     * Used as the log tag for request failures.
     */
    private String TAG = "ExistingAccountBindingActivity.class";

    @Override
    public int getLayoutId() {
        return R.layout.activity_existing_account_binding;
    }

    @Override
    public void initView() {
        //隐藏状态栏
        QMUIStatusBarHelper.isFullScreen(this);

        // Reuses the login layout but labels the main button as bind and starts in password mode,
        // matching the initial currentLoginStyle of true.
        mQbViewLoginLogin.setText(getResources().getString(R.string.str_bind));
        mTvViewLoginPwdLogin.setText(getResources().getString(R.string.str_phone_fast_login));
        mIvPwdOrCodeIcon.setImageResource(R.drawable.login_passwork);
    }

    @Override
    public void initData() {
        opentype = getIntent().getIntExtra("opentype", 0);
        uid = getIntent().getStringExtra("uid");
    }

    @OnClick({R.id.iv_back, R.id.ll_login_select_country, R.id.qb_view_login_login, R.id.tv_view_login_pwd_login, R.id.tv_view_login_timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_login_select_country:
                Intent intent = new Intent(this, CountryPickerActivity.class);
                startActivityForResult(intent, INTENT_LOGIN_SELECT_COUNTRY);
                break;
            case R.id.tv_view_login_timer:
                startTimer();
                break;
            case R.id.qb_view_login_login:
                // Returns early when PreventQuickClick reports a fast click, so a repeated tap
                // does not start a second login and bind chain.
                if (PreventQuickClick.isFastClick()) {
                    return;
                }
                beginLogin();
                break;
            case R.id.tv_view_login_pwd_login:
                changeLoginStyle();
                break;
        }
    }

    private CountDownTimerUtils countDownTimerUtils;

    /**
     * Requires a non-empty phone (not trimmed here). The countdown starts before the SMS request
     * is sent, and the number is country-prefixed through getCountryNumberPhone.
     */
    private void startTimer() {
        String phone = mEdtViewLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getResources().getString(R.string.str_phone_not_empty));
            return;
        }
        // Counts down 60 s on the timer label, ticking every second; a failed SMS request ends it.
        countDownTimerUtils = new CountDownTimerUtils(this, mTvViewLoginTimer, 60000, 1000);
        countDownTimerUtils.start();
        //获取验证码接口
        UserRequest.sendSms(this, getCountryNumberPhone(phone), 1, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                FailorSuccessModel res = (FailorSuccessModel) o;
                ToastUtils.showShort(res.getMessage());
            }

            @Override
            public void requestFail(String errorMsg) throws Exception {
                LogUtils.eTag(TAG, errorMsg);
                // Cancelling stops the ticks, and calling onFinish directly runs the timer's
                // finishing step now instead of after the full 60 s.
                countDownTimerUtils.cancel();
                countDownTimerUtils.onFinish();
            }
        });
    }

    /**
     * Changed only by changeLoginStyle; beginLogin reads it both to choose which field to check
     * and to choose what to send.
     */
    private boolean currentLoginStyle = true;//true ：密码登录界面 false:手机验证码登录

    /**
     * All three inputs are trimmed, but only the field for the current mode is checked. For
     * example, in code mode an empty password passes, while an empty code shows a toast and stops
     * before the loading dialog appears.
     */
    private void beginLogin() {
        String phone = mEdtViewLoginPhone.getText().toString().trim();
        String pwd = mEdtLoginPwd.getText().toString().trim();
        String code = mEdtLoginCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getResources().getString(R.string.str_phone_not_empty));
            return;
        } else {
            if (currentLoginStyle) {//密码登录
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort(getResources().getString(R.string.str_pwd_not_empty));
                    return;
                }
            } else {//手机号登录
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(getResources().getString(R.string.str_code_not_empty));
                    return;
                }
            }
        }
        showLoading("");
        if (currentLoginStyle) {
            // In password mode the phone is sent as typed and the password as a Base64 string of
            // its bytes. In code mode the phone gets the country prefix and the code is sent as
            // entered.
            login(phone, EncodeUtils.base64Encode2String(pwd.getBytes()));
        } else {
            login(getCountryNumberPhone(phone), code);
        }
    }


    /**
     * In code mode the country row and code row are visible and the password row is hidden;
     * password mode reverses this. The link label always names the other mode.
     */
    private void changeLoginStyle() {
        if (currentLoginStyle) {//手机号登录
            currentLoginStyle = false;
            mTvViewLoginPwdLogin.setText(getResources().getString(R.string.str_pwd_login));
            mLloginSelectCountry.setVisibility(View.VISIBLE);
            mLlLoginPwd.setVisibility(View.GONE);
            mLlPhoneLoginCode.setVisibility(View.VISIBLE);
            mIvPwdOrCodeIcon.setImageResource(R.drawable.login_code);
        } else {//密码登录
            currentLoginStyle = true;
            mTvViewLoginPwdLogin.setText(getResources().getString(R.string.str_phone_fast_login));
            mLloginSelectCountry.setVisibility(View.GONE);
            mLlLoginPwd.setVisibility(View.VISIBLE);
            mLlPhoneLoginCode.setVisibility(View.GONE);
            mIvPwdOrCodeIcon.setImageResource(R.drawable.login_passwork);
        }
    }

    /**
     * 绑定 其它登录和登录用户
     */
    private void bindAccount() {
        // Called only after a successful login has saved the user info. The loading dialog opened
        // in beginLogin is dismissed here on every outcome.
        UserRequest.createUserOpen(this, opentype, uid, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                dissmissDialog();
                FailorSuccessModel res = (FailorSuccessModel) o;
                // A result above 0 counts as success. The login/register and binding screens are
                // finished if present, so going back from MainActivity does not return to them.
                if (res.getResult() > 0) {
                    if (ActivityUtils.isActivityExistsInStack(LoginorRegisterActivity.class)) {
                        ActivityUtils.finishActivity(LoginorRegisterActivity.class);
                    }
                    if (ActivityUtils.isActivityExistsInStack(BindingAccountActivity.class)) {
                        ActivityUtils.finishActivity(BindingAccountActivity.class);
                    }
                    //跳转到主界面
                    Intent intent = new Intent(ExistingAccountBindingActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort(res.getMessage());
                }
            }

            @Override
            public void requestFail(String errorMsg) throws Exception {
                dissmissDialog();
                LogUtils.eTag(TAG, errorMsg);
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * 登录的网络请求
     */
    private void login(String phone, String md5Pwd) {
        UserRequest.login(this, phone, md5Pwd, 0, 2, AppUtils.getAppVersionName(), new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                LoginBean loginBean = (LoginBean) o;
                // On success the loading dialog stays open because bindAccount follows and
                // dismisses it; a result of 0 or below dismisses it here and shows the server
                // message.
                if (loginBean.getResult() > 0) {
                    AppDataUtils.saveUserInfo(loginBean.getData());
                    bindAccount();
                } else//登录失败
                {
                    dissmissDialog();
                    ToastUtils.showShort(loginBean.getMessage());
                }

            }

            @Override
            public void requestFail(String errorMsg) throws Exception {
                // A request failure only logs the error; unlike bindAccount, no toast is shown.
                dissmissDialog();
                LogUtils.eTag(TAG, errorMsg);
            }
        });
    }

    //get country number
    private String getCountryNumberPhone(String phone) {
        String country = mTvLoginCountryCode.getText().toString();
        StringBuffer sb = new StringBuffer();
        if (!country.equals("86")) {
            sb.append("+" + country);
        }
        sb.append(phone);
        return sb.toString();
    }

    /**
     * Request code for CountryPickerActivity; onActivityResult accepts results only for this code.
     */
    private static final int INTENT_LOGIN_SELECT_COUNTRY = 0x006d;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen code is written into the label that getCountryNumberPhone reads for later SMS
        // requests and code logins.
        if (requestCode == INTENT_LOGIN_SELECT_COUNTRY && resultCode == RESULT_OK) {
            String country = data.getStringExtra("intent_country_name");
            String countryCode = data.getStringExtra("intent_country_code");
            mTvLoginCountry.setText(country);
            mTvLoginCountryCode.setText(countryCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so it stops updating the timer label after the activity is
        // destroyed.
        if (countDownTimerUtils != null)
            countDownTimerUtils.cancel();
    }

}
