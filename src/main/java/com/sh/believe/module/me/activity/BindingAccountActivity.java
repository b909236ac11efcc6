/*
 * Takes an opentype and uid from the launching intent, then either creates a new phone account and
 * links it to them, or passes them to ExistingAccountBindingActivity to link an account the user
 * already has. The user enters a phone number, requests an SMS code, enters an invitation code
 * when that row is shown, and accepts the protocol. beginRegister then registers, beginLogin logs
 * in with the same credentials, and bindAccount links the opentype/uid pair before opening
 * MainActivity. The loading indicator shown at the start of registration stays up across this
 * whole chain and is hidden at each failure point or when binding returns. The country code chosen
 * in CountryPickerActivity is held in mTvCountryCode and prefixes every phone number sent.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sh.believe.BaseActivity;
import com.sh.believe.MainActivity;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.me.bean.LoginBean;
import com.sh.believe.module.me.bean.RegisterBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.AppDataUtils;
import com.sh.believe.util.CountDownTimerUtils;

public class BindingAccountActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.edt_view_register_phone)
    EditText mEdtViewRegisterPhone;
    @BindView(R.id.tv_view_register_timer)
    TextView mTvViewRegisterTimer;
    @BindView(R.id.edt_view_register_code)
    EditText mEdtViewRegisterCode;
    @BindView(R.id.edt_view_register_pwd)
    EditText mEdtViewRegisterPwd;
    @BindView(R.id.qb_view_register_register)
    QMUIRoundButton mQbViewRegisterRegister;
    @BindView(R.id.cb_view_register_agree)
    CheckBox mCbViewRegisterAgree;
    @BindView(R.id.tv_view_register_protocol)
    TextView mTvViewRegisterProtocol;
    @BindView(R.id.cst_view_register_container)
    ConstraintLayout mCstViewRegisterContainer;
    @BindView(R.id.qll)
    QMUIRoundLinearLayout mQll;
    @BindView(R.id.tv_bind)
    TextView mTvBind;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_item_business_circle_head_title)
    TextView mTvItemBusinessCircleHeadTitle;
    @BindView(R.id.edt_view_register_invitation_code)
    EditText mEdtRigisterInvitationCode;
    @BindView(R.id.rl_select_country)
    RelativeLayout mRlSelectCountry;
    @BindView(R.id.tv_country)
    TextView mTvCountry;
    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;
    @BindView(R.id.ll_invitation_code)
    LinearLayout mLlInvitationCode;
    @BindView(R.id.view_register_invitation_code_divide)
    View mViewInvitationDivide;
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Request code that onActivityResult checks to recognise the country picker's result.
     */
    private static final int INTENT_SELECT_COUNTRY = 0x6f;
    /**
     * Set from the launching intent in initData, defaulting to 0 when the extra is absent, and
     * passed unchanged to ExistingAccountBindingActivity and to createUserOpen.
     */
    private int opentype = 0;
    /**
     * initData replaces this with the intent's "uid" extra, which is null when that extra is
     * absent, so the empty default holds only until initData runs.
     */
    private String uid= "";
    /**
     * Log tag for failed register, login and SMS requests.
     */
    String TAG = "BindingAccountActivity.class";
    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_account;
    }

    @Override
    public void initView() {
        // Must come first: every bound field below stays null until this call fills it.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.isFullScreen(this);
        mCstViewRegisterContainer.setVisibility(View.VISIBLE);
        // The button with the register id is relabelled with the bind string, but its click still
        // runs beginRegister.
        mQbViewRegisterRegister.setText(getResources().getString(R.string.str_bind));
        // The config value is Base64-decoded before the check. Only a decoded value of exactly "1"
        // shows the invitation-code row and its divider; any other value, empty included, hides
        // both. beginRegister and startTimer require an invitation code only while this row is
        // visible.
        String isneedregcode = new String(EncodeUtils.base64Decode(AppConfig.getConfigIsneedregcode()));
        if(ObjectUtils.isNotEmpty(isneedregcode) && isneedregcode.equals("1")){
            mLlInvitationCode.setVisibility(View.VISIBLE);
            mViewInvitationDivide.setVisibility(View.VISIBLE);
        }else{
            mLlInvitationCode.setVisibility(View.GONE);
            mViewInvitationDivide.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        opentype = getIntent().getIntExtra("opentype",0);
        uid = getIntent().getStringExtra("uid");
    }

    /**
     * Single handler for the six clickable views; the clicked view's id alone selects the action.
     */
    @OnClick({R.id.iv_back,R.id.qb_view_register_register, R.id.tv_view_register_timer, R.id.tv_view_register_protocol,
            R.id.tv_bind,R.id.rl_select_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_country:
                // The picked country comes back in onActivityResult under INTENT_SELECT_COUNTRY.
                startActivityForResult(new Intent(this, CountryPickerActivity.class), INTENT_SELECT_COUNTRY);
                break;
            case R.id.qb_view_register_register:
                beginRegister();
                break;
            case R.id.tv_view_register_timer:
                startTimer();
                break;
            case R.id.tv_view_register_protocol:
                // The protocol address is stored Base64-encoded in AppConfig and is decoded before
                // it is opened in WebActivity.
                toWebActivity(new String(EncodeUtils.base64Decode(AppConfig.getConfigRegprotocol1())));
                break;
            case R.id.tv_bind:
                // Forwards the same opentype and uid to the existing-account screen without
                // finishing this activity.
                Intent intent = new Intent(this,ExistingAccountBindingActivity.class);
                intent.putExtra("opentype",opentype);
                intent.putExtra("uid",uid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks the inputs in this order: phone, SMS code, invitation code (only while its row is
     * visible), then the protocol checkbox. It stops with a toast at the first failure. When all
     * checks pass it registers, and on success the chain continues through beginLogin and
     * bindAccount.
     */
    private void beginRegister() {
        String phone = mEdtViewRegisterPhone.getText().toString().trim();
        String code = mEdtViewRegisterCode.getText().toString().trim();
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
        if (!mCbViewRegisterAgree.isChecked()) {
            ToastUtils.showShort(getResources().getString(R.string.str_please_argee_protocol));
            return;
        }
        // The SMS code text also serves as the password. Its Base64 form is sent to register and
        // is reused later as the login password.
        String pwd = code;
        String base64Pwd = EncodeUtils.base64Encode2String(pwd.getBytes());
        // This indicator is not hidden when registration succeeds. It stays up until login or
        // binding finishes or fails.
        showLoading("");
        UserRequest.register(this, getCountryNumberPhone(phone), base64Pwd, invitationCode, code, "", 2, AppUtils.getAppVersionName(), new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                RegisterBean registerBean = (RegisterBean) o;
                // A positive result means success. Zero or a negative result hides the loader and
                // shows the server's message.
                if (registerBean.getResult() > 0) {
                    String nodecode=registerBean.getData().getNodecode();
                    int  nodeid = registerBean.getData().getNodeid();
                    // The node id is stored as a string, next to the node code, in the
                    // believe_user_info preferences file.
                    SPUtils.getInstance("believe_user_info").put("node_id", String.valueOf(nodeid));
                    SPUtils.getInstance("believe_user_info").put("node_code", nodecode);
                    // The dialog cannot be cancelled, so login starts only when the user presses
                    // confirm.
                    new QMUIDialog.MessageDialogBuilder(BindingAccountActivity.this)
                            .setTitle(getResources().getString(R.string.str_warning))
                            .setMessage(getResources().getString(R.string.str_register_success_tip))
                            .addAction(getResources().getString(R.string.str_confirm), (dialog1, index) -> {
                                dialog1.dismiss();
                                // Logs in with the same country-prefixed phone and encoded
                                // password that were just registered, passing 0 as isregister.
                                beginLogin(getCountryNumberPhone(phone), base64Pwd, 0);
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    dissmissDialog();
                    ToastUtils.showShort(registerBean.getMessage());
                }
            }

            @Override
            public void requestFail(String ex) throws Exception {
                // A failed request is only logged; the user sees no toast.
                dissmissDialog();
                LogUtils.eTag(TAG, ex);
            }
        });
    }
    /**
     * Prepends "+" and the selected country code unless the code text is exactly "86", in which
     * case the bare number is sent. Example: code "1" and phone "5550100" give "+15550100"; code
     * "86" gives "5550100".
     */
    private String getCountryNumberPhone(String phone) {
        String code = mTvCountryCode.getText().toString();
        StringBuffer buffer = new StringBuffer();
        if (!code.equals("86")) {
            buffer.append("+" + code);
        }
        buffer.append(phone);
        return buffer.toString();
    }

    /**
     * Last step of the chain: links opentype and uid once login has succeeded. On a positive
     * result it closes LoginorRegisterActivity if that activity is in the stack, opens
     * MainActivity and finishes this screen. Otherwise it only shows the server's message.
     */
    private void bindAccount(){
        UserRequest.createUserOpen(this, opentype,uid, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                // Hidden before the result is examined, so the loader closes on every response.
                dissmissDialog();
                FailorSuccessModel failorSuccessModel = (FailorSuccessModel)o;
                if(failorSuccessModel.getResult()>0){
                    if(ActivityUtils.isActivityExistsInStack(LoginorRegisterActivity.class)){
                        ActivityUtils.finishActivity(LoginorRegisterActivity.class);
                    }
                    Intent intent = new Intent(BindingAccountActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    ToastUtils.showShort(failorSuccessModel.getMessage());
                }

            }

            @Override
            public void requestFail(String ex) throws Exception {
                dissmissDialog();
            }
        });
    }

    /**
     * Runs only from the register-success dialog. On a positive result it saves the returned user
     * data and then calls bindAccount. A non-positive result or a failed request hides the loader
     * and ends the chain.
     */
    final void beginLogin(String phone, String pwd, int isregister) {
        UserRequest.login(this, phone, pwd,isregister,2,AppUtils.getAppVersionName(), new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                LoginBean loginBean = (LoginBean) o;
                if (loginBean.getResult() > 0) {
                    AppDataUtils.saveUserInfo(loginBean.getData());
                    bindAccount();
                } else {
                    dissmissDialog();
                    ToastUtils.showShort(loginBean.getMessage());
                }
            }

            @Override
            public void requestFail(String ex) throws Exception {
                dissmissDialog();
                LogUtils.eTag(TAG,ex);
            }
        });
    }
    private void toWebActivity(String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_to_web_activity_url", url);
        startActivity(intent);
    }

    /**
     * Requests an SMS code after checking the phone and, while its row is visible, the invitation
     * code. Unlike beginRegister, it does not check the protocol box.
     */
    private void startTimer() {
        String phone = mEdtViewRegisterPhone.getText().toString().trim();
        String invitationCode = mEdtRigisterInvitationCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getResources().getString(R.string.str_phone_not_empty));
            return;
        }
        if (mLlInvitationCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(invitationCode)) {
            ToastUtils.showShort(getResources().getString(R.string.str_invitation_code_not_empty));
            return;
        }
        // Counts down 60 s in 1 s ticks on the timer view. It starts before the request so the
        // view changes at once, and each tap replaces the field with a new timer object.
        countDownTimerUtils = new CountDownTimerUtils(this, mTvViewRegisterTimer, 60 * 1000, 1 * 1000);
        countDownTimerUtils.start();
        UserRequest.registerSendSms(this, getCountryNumberPhone(phone),invitationCode, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                FailorSuccessModel failorSuccessModel = (FailorSuccessModel) o;
                // The server's message is shown whatever the result.
                ToastUtils.showShort(failorSuccessModel.getMessage());
                // A non-positive result, like the request failure below, stops the countdown early
                // and restores the label so the user can ask again.
                if (failorSuccessModel.getResult() <= 0) {
                    // The timer is stopped and finished before the label is set, so the restored
                    // text is the last one written.
                    countDownTimerUtils.cancel();
                    countDownTimerUtils.onFinish();
                    mTvViewRegisterTimer.setText(getResources().getString(R.string.str_get_verification_code));
                }
            }

            @Override
            public void requestFail(String ex) throws Exception {
                LogUtils.eTag(TAG, ex);
                countDownTimerUtils.cancel();
                countDownTimerUtils.onFinish();
                mTvViewRegisterTimer.setText(getResources().getString(R.string.str_get_verification_code));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold, so a cancelled picker leaves the previous country and code in
        // place. The returned code becomes the prefix used by getCountryNumberPhone.
        if (requestCode == INTENT_SELECT_COUNTRY && resultCode == RESULT_OK) {
            String country = data.getStringExtra("intent_country_name");
            String countryCode = data.getStringExtra("intent_country_code");
            mTvCountry.setText(country);
            mTvCountryCode.setText(countryCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if no SMS code was ever requested. Cancelling stops further ticks from updating the
        // view after the activity is gone.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }
}
