/*
 * Drives a combined login and registration screen. initView sizes the header image, compares the
 * server-configured Android version with the installed one to offer an update, and shows or hides
 * the invitation-code row from a Base64-encoded config flag. onViewClicked routes each tap to
 * password or SMS login, registration, SMS code sending, country picking or PCN authorization.
 * Login, registration and PCN authorization all end in beginLogin, which saves the user info and
 * opens MainActivity on success. Switching panels runs a two-half 3D flip whose listener swaps the
 * visible panel in between, while currentLoginStyle, opentype and openid carry state between taps
 * and asynchronous callbacks.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selvetec.helper.GetAuthorizationInfoListener;
import com.selvetec.helper.PCNHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sh.believe.BaseActivity;
import com.sh.believe.MainActivity;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.module.chat.bean.ConfigBean;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.me.bean.LoginBean;
import com.sh.believe.module.me.bean.RegisterBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.AppDataUtils;
import com.sh.believe.util.AppUpdate;
import com.sh.believe.util.CountDownTimerUtils;
import com.sh.believe.util.PreventQuickClick;
import com.sh.believe.view.Rotate3dAnimation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录和注册
 */
public class LoginorRegisterActivity extends BaseActivity implements GetAuthorizationInfoListener {

    /**
     * Distinct request codes for the same country picker, so onActivityResult knows whether to
     * fill the login row or the register row.
     */
    private static final int INTENT_LOGIN_SELECT_COUNTRY = 109;
    private static final int INTENT_RIGISTER_SELECT_COUNTRY = 111;
    /**
     * Extra keys: the first is read in initData and forwarded to MainActivity after login; the two
     * country keys are read from the picker's result intent.
     */
    public static final String INTENT_TO_THIS_ACTIVITY_TYPE = "intent_to_this_activity_type";
    public static final String INTENT_COUNTRY_CODE = "intent_country_code";
    public static final String INTENT_COUNTTRY_NAME = "intent_country_name";

    @BindView(R.id.btn_top_login)
    Button mBtnTopLogin;
    @BindView(R.id.btn_top_register)
    Button mBtnTopRegister;
    @BindView(R.id.ll_pcn_login_container)
    LinearLayout llPcnLoginContainer;
    @BindView(R.id.tv_pcn_login)
    TextView tvPcnLogin;

    @BindView(R.id.cst_view_login_container)
    ConstraintLayout mCstLoginContainer;
    @BindView(R.id.ll_login_pwd)
    LinearLayout mLlLoginPwd;
    @BindView(R.id.edt_view_login_pwd)
    EditText mEdtLoginPwd;
    @BindView(R.id.tv_view_login_pwd_login)
    TextView mTvLoginStyle;
    @BindView(R.id.iv_view_login_pwd_or_code)
    ImageView mIvPwdOrCodeIcon;
    @BindView(R.id.edt_view_login_phone)
    EditText mEdtLoginPhone;
    @BindView(R.id.qb_view_login_login)
    QMUIRoundButton mQbLogin;

    @BindView(R.id.ll_login_select_country)
    LinearLayout mLloginSelectCountry;
    @BindView(R.id.tv_login_plus)
    TextView mTvLoginPlus;
    @BindView(R.id.tv_login_country_code)
    TextView mTvLoginCountryCode;
    @BindView(R.id.tv_login_country)
    TextView mTvLoginCountry;

    @BindView(R.id.ll_login_phone_code)
    LinearLayout mLlPhoneLoginCode;
    @BindView(R.id.edt_login_phone_code)
    EditText mEdtLoginCode;
    @BindView(R.id.tv_view_login_timer)
    TextView mTvLoginTimer;
    @BindView(R.id.cst_view_register_container)
    ConstraintLayout mCstRegisterContainer;
    @BindView(R.id.rl_select_country)
    RelativeLayout mRlSelectCountry;
    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;
    @BindView(R.id.tv_country)
    TextView mTvCountry;

    @BindView(R.id.edt_view_register_phone)
    EditText mEdtRegisterPhone;
    @BindView(R.id.edt_view_register_pwd)
    EditText mEdtRegisterPwd;
    @BindView(R.id.edt_view_register_invitation_code)
    EditText mEdtRigisterInvitationCode;
    @BindView(R.id.edt_view_register_code)
    EditText mEdtRegisterCode;
    @BindView(R.id.tv_view_register_timer)
    TextView mTvRegisterTimer;
    @BindView(R.id.tv_view_register_protocol)
    TextView mTvRegisterProtocol;
    @BindView(R.id.qb_view_register_register)
    QMUIRoundButton mQbRegister;
    @BindView(R.id.iv_bg)
    ImageView mIvTopBg;
    @BindView(R.id.view_register_invitation_code_divide)
    View mViewInvitationDivide;
    @BindView(R.id.ll_invitation_code)
    LinearLayout mLlInvitationCode;
    @BindView(R.id.cb_view_register_agree)
    CheckBox mCbRegisterAgree;
    @BindView(R.id.qrl_login_or_register_container)
    QMUIRoundLinearLayout mQMUILoginOrRegisterContainer;
    @BindView(R.id.fr_login_or_register_container)
    FrameLayout frContainer;

    /**
     * Value of INTENT_TO_THIS_ACTIVITY_TYPE from the launching intent, possibly null, passed
     * unchanged as the "intent_type" extra to MainActivity.
     */
    private String intent_type;

    /**
     * A new timer is created on each code request; a failed send cancels it, and onDestroy cancels
     * whichever timers exist.
     */
    private CountDownTimerUtils countDownTimerRegister;
    private CountDownTimerUtils countDownTimerLogin;

    /**
     * Decides which field loginPrepare validates and whether the phone gets a country prefix;
     * changeLoginStyle flips it.
     */
    private boolean currentLoginStyle = true;//true:密码登录
    /**
     * 0 for phone logins, 4 after PCN authorization; beginLogin's failure branch reads this field
     * together with openid to open the account binding screen.
     */
    private int opentype = 0;
    private String openid = "";
    String TAG = "RegisterActivity.class";

    @Override
    public void initView() {
        // The header image is sized to the full screen width and half the screen height, e.g. 1080
        // by 2340 gives 1080 by 1170.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mIvTopBg.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenHeight() / 2;
        mIvTopBg.setLayoutParams(params);
        // The login tab starts selected and unclickable, so tapping the active tab does nothing;
        // the tab cases in onViewClicked swap clickability each time.
        mBtnTopLogin.setSelected(true);
        // The label names the mode the user can switch to, matching the text changeLoginStyle sets
        // when returning to password mode.
        mTvLoginStyle.setText(getResources().getString(R.string.str_phone_fast_login));
        mBtnTopLogin.setClickable(false);

        //启用GPU硬件加速
        mQMUILoginOrRegisterContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Version, download URL and update text are kept Base64-encoded in the config and decoded
        // before use.
        String orgAppVersion = new String(EncodeUtils.base64Decode(AppConfig.getConfigAndroidversion()));
        String orgAppUrl = new String(EncodeUtils.base64Decode(AppConfig.getConfigAndroidurl()));
        String orgAppContent = new String(EncodeUtils.base64Decode(AppConfig.getConfigAndroidcontent()));

        String localVersionName = AppUtils.getAppVersionName();
        // The update check runs only when both the version and the URL are present.
        if (ObjectUtils.isNotEmpty(orgAppVersion) && ObjectUtils.isNotEmpty(orgAppUrl)) {
            // Every non-digit is stripped, so "1.2.3" becomes "123" and then 123; these numbers
            // are only logged, while the decision below compares the undecoded-to-digits version
            // strings through AppUpdate.
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(orgAppVersion);
            Matcher matcher2 = pattern.matcher(localVersionName);
            //服务端版本号
            int orgCode = Integer.parseInt(matcher.replaceAll("").trim());
            //本地应用版本号
            int localCode = Integer.parseInt(matcher2.replaceAll("").trim());
            LogUtils.e(orgCode,localCode);
            // A positive result from AppUpdate.compareVersion opens the update dialog with the
            // decoded URL, version and text, passing true as the last argument.
            if (AppUpdate.compareVersion(orgAppVersion, localVersionName) > 0) {
                //提示更新
                new AppUpdate(LoginorRegisterActivity.this).showUpdateDialog(orgAppUrl, orgAppVersion, orgAppContent, true);
            }
        }

        //是否显示邀请码
        String isNeedCode = AppConfig.getConfigIsneedregcode();
        // With no cached flag, fresh config is fetched asynchronously and the flag is decoded from
        // the returned DataBean; on failure nothing changes, so the row keeps its layout
        // visibility.
        if (ObjectUtils.isEmpty(isNeedCode)) {
            AppConfig.getNewConfig(this, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object data) throws Exception {
                    ConfigBean.DataBean dataBean = (ConfigBean.DataBean) data;
                    String isNeedRegCode = new String(EncodeUtils.base64Decode(dataBean.getIsneedregcode()));
                    isNeedCode(isNeedRegCode);
                }

                @Override
                public void requestFail(String message) throws Exception {

                }
            });
        } else {
            isNeedCode(new String(EncodeUtils.base64Decode(isNeedCode)));
        }
    }

    /**
     * Only the exact string "1" shows the invitation row and its divider; any other value hides
     * both. beginRegister and registerTimer require an invitation code only while this row is
     * visible.
     */
    private void isNeedCode(String isNeedRegCode) {
        if (isNeedRegCode.equals("1")) {
            //显示
            mLlInvitationCode.setVisibility(View.VISIBLE);
            mViewInvitationDivide.setVisibility(View.VISIBLE);
        } else {
            //隐藏
            mLlInvitationCode.setVisibility(View.GONE);
            mViewInvitationDivide.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        //清除缓存表数据
        DBManager.getInstance(this).getDaoSession().getSendBeanDao().deleteAll();
        // The SendBean table is emptied before DBManager.destory is called.
        DBManager.getInstance(this).destory();

        intent_type = getIntent().getStringExtra(INTENT_TO_THIS_ACTIVITY_TYPE);

        // When an "adUrl" extra is present, WebActivity opens on top of this screen at once.
        String adUrl = getIntent().getStringExtra("adUrl");
        if (ObjectUtils.isNotEmpty(adUrl)){
            WebActivity.actionStart(this, adUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loginor_register;
    }

    @OnClick({R.id.btn_top_login, R.id.btn_top_register, R.id.tv_view_login_pwd_login,
            R.id.tv_view_login_timer, R.id.tv_view_register_timer, R.id.tv_view_register_protocol,
            R.id.qb_view_login_login, R.id.qb_view_register_register, R.id.tv_forget_pwd,
            R.id.rl_select_country, R.id.ll_login_select_country, R.id.tv_pcn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pcn_login:
                // PreventQuickClick guards the PCN and login buttons against repeated taps that
                // would start duplicate requests.
                if (PreventQuickClick.isFastClick()) {
                    return;
                }
                pcnLogin();
                break;
            case R.id.ll_login_select_country:
                startActivityForResult(new Intent(LoginorRegisterActivity.this, CountryPickerActivity.class), INTENT_LOGIN_SELECT_COUNTRY);
                break;
            case R.id.rl_select_country:
                startActivityForResult(new Intent(LoginorRegisterActivity.this, CountryPickerActivity.class), INTENT_RIGISTER_SELECT_COUNTRY);
                break;
            case R.id.tv_forget_pwd:
                // Opens ForgetPwdActivity with the argument 1.
                ForgetPwdActivity.actionStart(LoginorRegisterActivity.this, 1);
                break;
            case R.id.qb_view_register_register:
                beginRegister();
                break;
            case R.id.qb_view_login_login:
                if (PreventQuickClick.isFastClick()) {
                    return;
                }
                loginPrepare();
                break;
            case R.id.tv_view_register_protocol:
                try {
                    // The protocol URL is read from the "believe_other_info" preferences under
                    // "sp_config_regprotocol1" and Base64-decoded; any exception is logged and no
                    // page opens.
                    toWebActivity(new String(EncodeUtils.base64Decode(SPUtils.getInstance("believe_other_info").getString("sp_config_regprotocol1"))));
                } catch (Exception e) {
                    LogUtils.eTag(TAG, e.getMessage());
                }
                break;
            case R.id.tv_view_register_timer:
                registerTimer(false);
                break;
            case R.id.tv_view_login_timer:
                registerTimer(true);
                break;
            case R.id.tv_view_login_pwd_login:
                changeLoginStyle();
                break;
            case R.id.btn_top_register:
                // Register tab: the login tab becomes clickable, the register tab not; position 0
                // makes the flip listener show the register panel at the midpoint.
                mBtnTopLogin.setClickable(true);
                mBtnTopRegister.setClickable(false);
                changeTopRegisterBg();
                applyRotation(0, 0, 90);
                break;
            case R.id.btn_top_login:
                // Login tab: position -1 makes the flip listener show the login panel.
                mBtnTopLogin.setClickable(false);
                mBtnTopRegister.setClickable(true);
                changeTopLoginBg();
                applyRotation(-1, 0, 90);
                break;
        }
    }

    private void pcnLogin() {
        // Starts PCN authorization with this activity as both context and listener; the result
        // comes back as a new intent handled in onNewIntent.
        PCNHelper.toAuthorization(this,this,"believe.to.pcn.login");

    }

    private void toWebActivity(String webUrl) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_to_web_activity_url", webUrl);
        startActivity(intent);
    }

    /**
     * Checks, in order, phone, SMS code, invitation code (only while its row is visible) and the
     * agreement checkbox; the first failure shows a toast and stops. The SMS code is then sent
     * twice: Base64-encoded as the password argument and raw as the code.
     */
    private void beginRegister() {
        String phone = mEdtRegisterPhone.getText().toString().trim();
        String code = mEdtRegisterCode.getText().toString().trim();
        String invitationCode = mEdtRigisterInvitationCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getResources().getString(R.string.str_phone_not_empty));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(getResources().getString(R.string.str_code_not_empty));
            return;
        }

        if (mLlInvitationCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(invitationCode)) {
            ToastUtils.showShort(getResources().getString(R.string.str_invitation_code_not_empty));
            return;
        }


        if (!mCbRegisterAgree.isChecked()) {
            ToastUtils.showShort(getResources().getString(R.string.str_please_argee_protocol));
            return;
        }
        String base64Code = EncodeUtils.base64Encode2String(code.getBytes());
        String mPhone = getCountryNumberPhone(phone, false);


        requestRegister(mPhone, base64Code, invitationCode, code);
    }

    /**
     * Builds the phone string from the login or register country code view: code "86" adds
     * nothing, any other code is prefixed with "+". Example: code "1" and phone "12345" give
     * "+112345"; code "86" and "12345" give "12345".
     */
    private String getCountryNumberPhone(String phone, boolean isLogin) {
        //True:从登录页面  False:从注册页面
        String countryCode = "";
        if (isLogin) {
            countryCode = mTvLoginCountryCode.getText().toString();
        } else {
            countryCode = mTvCountryCode.getText().toString();
        }

        StringBuffer stringBuffer = new StringBuffer();
        if (!countryCode.equals("86")) {
            stringBuffer.append("+" + countryCode);
        }
        stringBuffer.append(phone);
        return stringBuffer.toString();
    }

    private void requestRegister(String phone, String pwd, String invitationCode, String code) {
        // The loading dialog is dismissed in both callbacks.
        showLoading("");
        // Sends the empty string and 2 as fixed arguments, plus the installed app version name.
        UserRequest.register(this,
                phone,
                pwd,
                invitationCode,
                code,
                "",
                2,
                AppUtils.getAppVersionName(),
                new HttpRequestCallback() {
                    @Override
                    public void requestSuccess(Object data) throws Exception {
                        dissmissDialog();
                        RegisterBean bean = (RegisterBean) data;
                        // A result above zero shows a non-cancelable dialog whose confirm action
                        // calls beginLogin with the same prefixed phone, the Base64-encoded code
                        // as password and login type 0; otherwise the server message is shown.
                        if (bean.getResult() > 0) {
                            new QMUIDialog.MessageDialogBuilder(LoginorRegisterActivity.this)
                                    .setTitle(getResources().getString(R.string.str_warning))
                                    .setMessage(getResources().getString(R.string.str_register_success_tip))
                                    .addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
                                        dialog.dismiss();
                                        beginLogin(phone, pwd, 0);
                                    })
                                    .setCancelable(false)
                                    .show();
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                    }

                    @Override
                    public void requestFail(String message) throws Exception {
                        dissmissDialog();
                        LogUtils.eTag(TAG, message);
                    }
                });
    }

    /**
     * isLogin picks the login or register phone field; an empty phone stops before any timer or
     * request starts.
     */
    private void registerTimer(boolean isLogin) {
        String phone = "";
        if (isLogin) {
            phone = mEdtLoginPhone.getText().toString();
        } else {
            phone = mEdtRegisterPhone.getText().toString().trim();
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getResources().getString(R.string.str_phone_not_empty));
            return;
        }
        if (isLogin) {
            // The countdown starts before the request so the button reacts at once: 60000 ms total
            // in 1000 ms ticks.
            countDownTimerLogin = new CountDownTimerUtils(this, mTvLoginTimer, 60000, 1000);
            countDownTimerLogin.start();
            // Sends type 1 with the prefixed login phone. Success only shows the server message;
            // requestFail cancels the countdown and calls onFinish directly so the timer view
            // resets at once.
            UserRequest.sendSms(this, getCountryNumberPhone(phone, true), 1, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object data) throws Exception {

                    FailorSuccessModel obj = (FailorSuccessModel) data;
                    ToastUtils.showShort(obj.getMessage());
                }

                @Override
                public void requestFail(String message) throws Exception {
                    LogUtils.eTag(TAG, message);
                    countDownTimerLogin.cancel();
                    countDownTimerLogin.onFinish();
                }
            });
        } else {
            // Registration also needs the invitation code before sending, because registerSendSms
            // sends it along with the phone.
            String invitationCode = mEdtRigisterInvitationCode.getText().toString().trim();
            if (mLlInvitationCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(invitationCode)) {
                ToastUtils.showShort(getResources().getString(R.string.str_invitation_code_not_empty));
                return;
            }
            countDownTimerRegister = new CountDownTimerUtils(this, mTvRegisterTimer, 60000, 1000);
            countDownTimerRegister.start();
            UserRequest.registerSendSms(this, getCountryNumberPhone(phone, false), invitationCode, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object data) throws Exception {
                    FailorSuccessModel obj = (FailorSuccessModel) data;
                    ToastUtils.showShort(obj.getMessage());
                    // A result of zero or less stops the countdown and resets the timer view.
                    if (obj.getResult() <= 0) {
                        countDownTimerRegister.cancel();
                        countDownTimerRegister.onFinish();
                    }
                }

                @Override
                public void requestFail(String message) throws Exception {
                    countDownTimerRegister.cancel();
                    countDownTimerRegister.onFinish();
                }
            });
        }
    }

    /**
     * Validates the phone, then the password or the SMS code depending on currentLoginStyle.
     */
    private void loginPrepare() {
        String phone = mEdtLoginPhone.getText().toString().trim();
        String pwd = mEdtLoginPwd.getText().toString().trim();
        String code = mEdtLoginCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getResources().getString(R.string.str_phone_not_empty));
            return;
        }
        if (currentLoginStyle) {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showShort(getResources().getString(R.string.str_pwd_not_empty));
                return;
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getResources().getString(R.string.str_code_not_empty));
                return;
            }
        }
        // Reset to 0 so a failed phone login does not open the binding screen because of an
        // earlier PCN attempt.
        opentype = 0;

        //调用登录接口
        showLoading("");
        // Password login sends the Base64-encoded password and the phone without a country prefix;
        // SMS login sends the raw code and the prefixed phone.
        if (currentLoginStyle) {
            //密码登录
            code = EncodeUtils.base64Encode2String(pwd.getBytes());
        } else {
            //短信登录
            phone = getCountryNumberPhone(phone, true);
        }
        beginLogin(phone, code, opentype);
    }

    /**
     * Shared by loginPrepare, the post-registration dialog and PCN success, which passes openid as
     * the phone with an empty password. Success saves the returned DataBean through AppDataUtils
     * and moves to MainActivity.
     */
    final void beginLogin(String phone, String pwd, int loginType) {
        UserRequest.login(this,
                phone,
                pwd,
                loginType,
                2,
                AppUtils.getAppVersionName(),
                new HttpRequestCallback() {
                    @Override
                    public void requestSuccess(Object data) throws Exception {
                        dissmissDialog();
                        LoginBean bean = (LoginBean) data;
                        if (bean.getResult() > 0) {
                            LoginBean.DataBean dataBean = bean.getData();

                            AppDataUtils.saveUserInfo(dataBean);

                            toMainActivity(intent_type);
                        } else {
                            dissmissDialog();
                            ToastUtils.showShort(bean.getMessage());
                            // Reads the opentype field, not the loginType parameter; after a PCN
                            // attempt a failed login opens BindingAccountActivity with opentype
                            // and the openid as "uid".
                            if (opentype != 0) {
                                Intent intent = new Intent(LoginorRegisterActivity.this, BindingAccountActivity.class);
                                intent.putExtra("opentype", opentype);
                                intent.putExtra("uid", openid);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void requestFail(String message) throws Exception {
                        dissmissDialog();
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * finish removes this screen, so Back from MainActivity does not return here.
     */
    private void toMainActivity(String type) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("intent_type", type);
        startActivity(intent);
        finish();
    }

    /**
     * Selected tab: white, bold, medium size; the other tab: black, normal, small_plus.
     * getDimensionPixelSize returns pixels, hence COMPLEX_UNIT_PX so the size is not scaled again.
     */
    private void changeTopLoginBg() {
        mBtnTopRegister.setSelected(false);
        mBtnTopRegister.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        mBtnTopRegister.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mBtnTopRegister.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.small_plus));
        mBtnTopLogin.setSelected(true);
        mBtnTopLogin.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        mBtnTopLogin.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        mBtnTopLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.medium));
    }

    /**
     * Called only from DisplayNextView at the midpoint of the flip; the PCN row is visible only
     * with the login panel.
     */
    private void changeTopLoginVisible() {
        mCstLoginContainer.setVisibility(View.VISIBLE);
        mCstRegisterContainer.setVisibility(View.GONE);
        llPcnLoginContainer.setVisibility(View.VISIBLE);
    }

    private void changeTopRegisterBg() {
        mBtnTopLogin.setSelected(false);
        mBtnTopLogin.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        mBtnTopLogin.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mBtnTopLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.small_plus));
        mBtnTopRegister.setSelected(true);
        mBtnTopRegister.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        mBtnTopRegister.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        mBtnTopRegister.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.medium));
    }

    /**
     * Counterpart of changeTopLoginVisible for the register panel, also hiding the PCN login row.
     */
    private void changeTopRegisterVisible() {
        mCstLoginContainer.setVisibility(View.GONE);
        mCstRegisterContainer.setVisibility(View.VISIBLE);
        llPcnLoginContainer.setVisibility(View.GONE);
    }

    /**
     * Clears the phone and code fields (the password field keeps its text) and toggles the mode.
     * SMS mode shows the country selector, "+" sign, country code and code row and hides the
     * password row; password mode reverses this, and the label and icon switch to match.
     */
    private void changeLoginStyle() {
        //清空之前输入
        mEdtLoginPhone.setText("");
        mEdtLoginCode.setText("");
        if (currentLoginStyle) {
            currentLoginStyle = false;
            mTvLoginStyle.setText(getResources().getString(R.string.str_pwd_login));
            mLloginSelectCountry.setVisibility(View.VISIBLE);
            mLlLoginPwd.setVisibility(View.GONE);
            mLlPhoneLoginCode.setVisibility(View.VISIBLE);
            mTvLoginPlus.setVisibility(View.VISIBLE);
            mTvLoginCountryCode.setVisibility(View.VISIBLE);
            mIvPwdOrCodeIcon.setImageResource(R.drawable.login_code);
        } else {
            currentLoginStyle = true;
            mTvLoginStyle.setText(getResources().getString(R.string.str_phone_fast_login));
            mLloginSelectCountry.setVisibility(View.GONE);
            mLlLoginPwd.setVisibility(View.VISIBLE);
            mLlPhoneLoginCode.setVisibility(View.GONE);
            mTvLoginPlus.setVisibility(View.GONE);
            mTvLoginCountryCode.setVisibility(View.GONE);
            mIvPwdOrCodeIcon.setImageResource(R.drawable.login_passwork);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending countdowns are cancelled so they stop ticking once the activity is gone.
        super.onDestroy();
        if (countDownTimerLogin != null)
            countDownTimerLogin.cancel();
        if (countDownTimerRegister != null)
            countDownTimerRegister.cancel();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The authorization flow started by pcnLogin returns with a data URI, which is passed to
        // PCNHelper.getAuthorizationInfo; an intent without data is ignored.
        Uri uri = intent.getData();
        if(uri != null) {
            PCNHelper.getAuthorizationInfo(uri);
        }
    }
    @Override
    public void success(String accessToken, String nickname, String openidStr) {
        // opentype and openid are set before beginLogin so its failure branch can open the binding
        // screen with them.
        opentype = 4;
        openid = openidStr;
        beginLogin(openid, "", opentype);
        LogUtils.e(nickname, openidStr);
    }

    @Override
    public void fail(int code, String message) {

    }

    /**
     * First half of the flip: rotates the container from start to end degrees (0 to 90) around its
     * current centre at depth 310, accelerating over 500 ms. The centre is read at call time, so
     * the container must already be laid out.
     */
    private void applyRotation(int position, float start, float end) {
        final float centerX = mQMUILoginOrRegisterContainer.getWidth() / 2.0f;
        final float centerY = mQMUILoginOrRegisterContainer.getHeight() / 2.0f;
        //AccelerateInterpolator 表示动画开始的时候会很慢,之后会突然加速起来.
        //AccelerateDecelerateInterpolator 表示动画开始和结束的时候会很慢,中间会加速.
        //DecelerateInterpolator 表示动画立即快速启动,后续随着时间推移会变慢.
        Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX,
                centerY, 310.0f, true);
        rotation.setDuration(500);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        // The listener starts the second half and swaps panels when this half ends.
        rotation.setAnimationListener(new LoginorRegisterActivity.DisplayNextView(position,true));
        mQMUILoginOrRegisterContainer.startAnimation(rotation);
    }

    /**
     * 前半段旋转结束后切换显示的登录或注册面板,并执行后半段旋转
     */
    private class DisplayNextView implements Animation.AnimationListener {
        private boolean forward;
        /**
         * Greater than -1 selects the register panel, otherwise the login panel.
         */
        private int position;
        public DisplayNextView(int position,boolean forward) {
            this.forward = forward;
            this.position = position;
        }

        public void onAnimationStart(Animation animation) {

        }

        /**
         * At 90 degrees the container is edge-on, so the panel swap is hidden. The second half
         * runs from 270 to 360 degrees, the same angles as -90 to 0, so the new panel turns back
         * into view from the opposite edge, decelerating over 500 ms.
         */
        public void onAnimationEnd(Animation animation) {
            final float centerX = mQMUILoginOrRegisterContainer.getWidth() / 2.0f;
            final float centerY = mQMUILoginOrRegisterContainer.getHeight() / 2.0f;
            Rotate3dAnimation rotation = new Rotate3dAnimation(270,
                    360,
                    centerX,
                    centerY,
                    310.0f,
                    false);
            if (position > -1) {
                changeTopRegisterVisible();
            } else {
                changeTopLoginVisible();
            }
            rotation.setDuration(500);
            rotation.setFillAfter(false);
            rotation.setInterpolator(new DecelerateInterpolator());
            mQMUILoginOrRegisterContainer.startAnimation(rotation);
        }

        public void onAnimationRepeat(Animation animation) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; the request code picks which row gets the country name and
        // code. The code is stored without "+", which getCountryNumberPhone adds when it is not
        // "86".
        if (resultCode == RESULT_OK) {
            String countryName = data.getStringExtra(INTENT_COUNTTRY_NAME);
            String countryPhone = data.getStringExtra(INTENT_COUNTRY_CODE);
            switch (requestCode) {
                case INTENT_LOGIN_SELECT_COUNTRY:
                    mTvLoginCountry.setText(countryName);
                    mTvLoginCountryCode.setText(countryPhone);
                    break;
                case INTENT_RIGISTER_SELECT_COUNTRY:
                    mTvCountry.setText(countryName);
                    mTvCountryCode.setText(countryPhone);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is also finished if it is in the stack, so
        // Back leaves the app instead of returning to it.
        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.finishActivity(MainActivity.class);
        }
        finish();
    }
}
