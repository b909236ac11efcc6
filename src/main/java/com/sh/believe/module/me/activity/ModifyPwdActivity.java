/*
 * Lets the user change either the login password or the payment password, chosen by an integer
 * extra passed through actionStart. initView reads that extra and binds the views. It also
 * attaches one TextWatcher per field, which copies the text into originPwd, newPwd and confirmPwd
 * and re-evaluates whether the confirm button is enabled. On confirm, modifyPwd re-validates those
 * cached strings, Base64-encodes the old and new values and sends them through
 * UserRequest.changePwd. A successful payment-password change just closes the screen. A successful
 * login-password change shows a dialog whose button clears local user data, disconnects the chat
 * helper and restarts at the login screen.
 */
package com.sh.believe.module.me.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.chat.PxinHelper;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.DataCacheUtils;
import com.sh.believe.view.dialog.BaseDialog;
import com.sh.believe.view.dialog.CommonDialog;
import com.sh.believe.view.dialog.ViewHolder;

/**
 * 描述：  修改密码
 */
public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_origin_pwd)
    EditText etOriginPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText etNewPwdAgain;
    @BindView(R.id.tv_pwd_tip)
    TextView tvPwdTip;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * These mirror the three input fields and stay null until each field is first edited, which
     * ObjectUtils.isEmpty treats as empty.
     */
    private String originPwd;
    private String newPwd;
    private String confirmPwd;
    /**
     * Any value other than 1 or 2, such as the -1 default when the extra is absent, skips both
     * branches of initView's switch, so no length or character limits and no title text are
     * applied, yet modifyPwd still sends it.
     */
    private int mType;
    /**
     * Intent extra key shared by actionStart, which writes the mode, and initView, which reads it
     * back.
     */
    private final static String MODIFY_TYPE = "modify_type";  // 1:登录密码 2：支付密码

    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra(ModifyPwdActivity.MODIFY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initView() {
        // Binding must run before the listeners and filters below touch the EditText fields, which
        // are null until then.
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra(MODIFY_TYPE, -1);
        // Each watcher dispatches on its view's id, so the same helper serves all three fields.
        MultiEditTextListening(etOriginPwd);
        MultiEditTextListening(etNewPwd);
        MultiEditTextListening(etNewPwdAgain);
        switch (mType) {
            case 1:
                tvTitle.setText(getString(R.string.str_security_modify_loginPwd));
                // Login passwords are capped at 20 characters and limited to the characters of
                // rule_password; with the 6-character minimum checked later, valid lengths run
                // from 6 to 20.
                etOriginPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                etOriginPwd.setKeyListener(digitsKeyListener);
                etNewPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                etNewPwd.setKeyListener(digitsKeyListener);
                etNewPwdAgain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                etNewPwdAgain.setKeyListener(digitsKeyListener);
                tvPwdTip.setText(getString(R.string.str_forget_login_pwd_tip));
                break;
            case 2:
                tvTitle.setText(getString(R.string.str_security_modify_payPwd));
                // Payment passwords are digits only and capped at 6, so together with the minimum
                // of 6 they must be exactly six digits.
                etOriginPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                etOriginPwd.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                etNewPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                etNewPwd.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                etNewPwdAgain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                etNewPwdAgain.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                tvPwdTip.setText(getString(R.string.str_forget_pay_pwd_tip));
                break;
        }
    }

    @Override
    public void initData() {

    }

    // 登录密码只允许输入 rule_password 中的字符
    DigitsKeyListener digitsKeyListener = new DigitsKeyListener() {
        // Reads the allowed characters from the rule_password string resource each time the
        // listener asks for them.
        @Override
        protected char[] getAcceptedChars() {
            String str = getResources().getString(R.string.rule_password);
            return str.toCharArray();
        }

        // Returning plain TYPE_CLASS_TEXT replaces DigitsKeyListener's numeric input type, so the
        // soft keyboard offers letters and symbols instead of a number pad.
        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_TEXT;
        }
    };

    /**
     * The forget link opens the reset flow for the same mode by passing mType along unchanged.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                ForgetPwdActivity.actionStart(this, mType);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                modifyPwd(mType);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: empty old, empty
     * new, empty confirmation, mismatch, then length. For example, new "123456" with confirm
     * "123457" reports the mismatch even though both are long enough. The parameter shadows the
     * field but receives its value from onClick.
     */
    private void modifyPwd(int mType) {
        if (ObjectUtils.isEmpty(originPwd)) {
            ToastUtils.showShort(getString(R.string.str_modify_input_origin_pwd));
            return;
        }
        if (ObjectUtils.isEmpty(newPwd)) {
            ToastUtils.showShort(getString(R.string.str_modify_input_new_pwd));
            return;
        }
        if (ObjectUtils.isEmpty(confirmPwd)) {
            ToastUtils.showShort(getString(R.string.str_modify_input_new_pwd_again));
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.showShort(getString(R.string.str_modify_disagree));
            return;
        }
        // Repeats the 6-character minimum that submitEnabled applies to the button, and reuses the
        // mode's tip string as the error message.
        if (originPwd.length() < 6 || newPwd.length() < 6 || confirmPwd.length() < 6) {
            ToastUtils.showShort(mType == 2 ? getString(R.string.str_forget_pay_pwd_tip) : getString(R.string.str_forget_login_pwd_tip));
            return;
        }
        // Both callbacks dismiss this loading indicator, so every path out of the request must
        // reach dissmissDialog.
        showLoading("");
        // The confirmation string is sent as the new password; it equals newPwd after the check
        // above. Both values are Base64-encoded from their bytes in the platform default charset.
        UserRequest.changePwd(this, mType, EncodeUtils.base64Encode2String(originPwd.getBytes()), EncodeUtils.base64Encode2String(confirmPwd.getBytes()), new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                dissmissDialog();
                // A result of 1 means success; anything else shows the server message and keeps
                // the screen open so the user can retry.
                FailorSuccessModel resultModel = (FailorSuccessModel) o;
                if (resultModel.getResult() == 1) {  // success
                    if (mType == 2) {   // 修改支付密码
                        ToastUtils.showShort(resultModel.getMessage());
                        finish();
                    } else {
                        // 修改登录密码
                        showReLoginDialog();
                    }
                } else {
                    ToastUtils.showShort(resultModel.getMessage());
                }

            }

            @Override
            public void requestFail(String errorMessage) throws Exception {
                dissmissDialog();
                LogUtils.dTag(errorMessage);
                ToastUtils.showShort(errorMessage);
            }
        });

    }

    /**
     * The positive button is the only control bound here, so reLogin runs only after the user taps
     * it.
     */
    private void showReLoginDialog() {
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setLayoutId(R.layout.dialog_simple_tip);
        commonDialog.setConvertListener(new BaseDialog.ViewListener() {
            @Override
            public void bindView(ViewHolder viewHolder, BaseDialog dialog) {
                viewHolder.setOnClickListener(R.id.tv_positive, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // 修改登录密码，需要返回登录界面
                        reLogin();
                    }
                });
            }
        });
        commonDialog.show(getSupportFragmentManager());
    }

    /**
     * Clears what belongs to the old session before leaving: the cached business message file, the
     * saved QR image whose path MyQrCodeActivity exposes, and the believe_user_info preferences
     * that MyQrCodeActivity also reads.
     */
    private void reLogin() {

        // 清除以前登录的本地数据缓存
        DataCacheUtils.deleteFile(ModifyPwdActivity.this, "businessmsg.txt");
        if (FileUtils.isFileExists(MyQrCodeActivity.saveQrCodePath + MyQrCodeActivity.qrName)) {
            FileUtils.delete(MyQrCodeActivity.saveQrCodePath + MyQrCodeActivity.qrName);
        }
        SPUtils.getInstance("believe_user_info").clear();

        // Disconnects the chat helper before the login screen opens.
        PxinHelper.pXinDisconnect(false);
        // 返回登录界面
        Intent intent = new Intent(this, LoginorRegisterActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the login screen
        // cannot return to screens of the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The watcher captures textView and switches on its id; a view with any other id updates no
     * field but still refreshes the button.
     */
    private void MultiEditTextListening(TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                switch (textView.getId()) {
                    case R.id.et_origin_pwd:
                        originPwd = editable.toString();
                        break;
                    case R.id.et_new_pwd:
                        newPwd = editable.toString();
                        break;
                    case R.id.et_new_pwd_again:
                        confirmPwd = editable.toString();
                        break;
                }
                // The button state is recomputed after every edit in any of the three fields.
                tvConfirm.setEnabled(submitEnabled());

            }
        });
    }

    /**
     * The button is enabled only when all three values are non-empty and at least 6 characters
     * long. Equality is not checked here, so a mismatch surfaces only when modifyPwd runs.
     */
    private boolean submitEnabled() {
        // 原密码、新密码、确认密码
        boolean result = !ObjectUtils.isEmpty(originPwd)
                && !ObjectUtils.isEmpty(newPwd)
                && !ObjectUtils.isEmpty(confirmPwd)
                && originPwd.length() >= 6
                && newPwd.length() >= 6
                && confirmPwd.length() >= 6;
        return result;
    }
}
