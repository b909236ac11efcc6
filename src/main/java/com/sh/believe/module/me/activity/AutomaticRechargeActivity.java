/*
 * Lets the user turn automatic recharge on or off and set the recharge amount, confirmed by a
 * payment password. initData shows a tip read from AppConfig and asks UserRequest for the current
 * amount. requestSuccess receives both that result and the save result through this class's
 * HttpRequestCallback. Turning the switch off or pressing save opens the password pop-up, and the
 * shared isCloseAutoRecharge flag decides whether "0" or the typed amount is sent. An amount of
 * zero means auto recharge is off, both when loading and when saving.
 */
package com.sh.believe.module.me.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.chat.bean.GetAutoChargeAmountVModel;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.PasswordPopUtils;
import com.sh.believe.view.BasePayPop;

/**
 * 自动充值
 */
public class AutomaticRechargeActivity extends BaseActivity implements HttpRequestCallback {
    private static final int INTENT_INTENT_INPUT_PASSWORD_REQUEST_CODE = 0x006e;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.st_whether_auto_recharge)
    Switch mSwitchAutoRecharge;
    @BindView(R.id.edt_recharge_amount)
    EditText mEdtRechargeAmount;
    @BindView(R.id.ll_recharge_amount)
    LinearLayout mLlRechargeAmount;
    @BindView(R.id.qb_save_setting)
    QMUIRoundButton mQbSaveSetting;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    private Dialog paypwdDialog;

    /**
     * Set by the switch-off path and cleared by save. It is read when the password is entered:
     * true sends "0", false sends the edit box text.
     */
    private boolean isCloseAutoRecharge = false;

    @Override
    public void initView() {
        ButterKnife.bind(this);

        mSwitchAutoRecharge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch shows the amount row and save button, and saving waits for
                // the button. Unchecking hides both and asks for the password at once, because
                // switching off is itself a save with amount 0.
                if (isChecked) {
                    mLlRechargeAmount.setVisibility(View.VISIBLE);
                    mQbSaveSetting.setVisibility(View.VISIBLE);
                } else {
                    mLlRechargeAmount.setVisibility(View.GONE);
                    mQbSaveSetting.setVisibility(View.GONE);
                    isCloseAutoRecharge = true;
                    showPassWordview();
                }
            }
        });

        mEdtRechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String firstStr = s.toString();
                // Removes a leading zero unless a decimal point follows it; replace runs this
                // watcher again, so "007" becomes "07" and then "7", and "0.5" stays as it is.
                if (s.toString().length() > 1 && firstStr.startsWith("0") && firstStr.charAt(1) != '.') {
                    s.replace(0, 1, "");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_automatic_recharge;
    }

    @Override
    public void initData() {
        // The config value is Base64 text. After decoding, each literal backslash-n pair becomes a
        // real line break before the tip is shown.
        String tip = AppConfig.getConfigAuto_recharge_v();
        tip = new String(EncodeUtils.base64Decode(tip));
        tip= tip.replace("\\n","\n");
        mTvTip.setText(tip);
        // The loading indicator stays until requestSuccess or requestFail calls dissmissDialog.
        showLoading("");
        UserRequest.getAutoChargeAmountV(this, this);
    }


    /**
     * Receives the amount as text. A value equal to zero, such as "0.0", shows the off state. A
     * non-zero value, such as "50.0", is formatted by DoubleUtil.getString into the edit box and
     * shows the on state with the row and button visible.
     */
    private void setUiVisible(String payAmounts) {
        if (Double.parseDouble(payAmounts) == 0) {
            mSwitchAutoRecharge.setChecked(false);
            mLlRechargeAmount.setVisibility(View.GONE);
            mQbSaveSetting.setVisibility(View.GONE);
        } else {
            mEdtRechargeAmount.setText(DoubleUtil.getString(Double.parseDouble(payAmounts)));
            mSwitchAutoRecharge.setChecked(true);
            mLlRechargeAmount.setVisibility(View.VISIBLE);
            mQbSaveSetting.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.iv_back, R.id.qb_save_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qb_save_setting:
                // Empty text and amounts equal to zero are rejected with a toast before any
                // password is requested.
                String amountOfRecharged = mEdtRechargeAmount.getText().toString();
                if (TextUtils.isEmpty(amountOfRecharged)) {
                    ToastUtils.showShort(getResources().getString(R.string.str_recharge_amount_not_empty));
                    return;
                } else if (Double.parseDouble(amountOfRecharged) == 0) {
                    ToastUtils.showShort(getResources().getString(R.string.str_recharge_amount_not_zero));
                    return;
                }
                // Clears the off flag so the password callback sends the typed amount rather than
                // "0".
                isCloseAutoRecharge = false;
                showPassWordview();
                break;
        }
    }

    private void showPassWordview() {
        /**
         * 1.弹窗键盘框
         */
        BarUtils.setStatusBarLightMode(this,true);
        // The status bar switches to light mode while the pop-up is shown, with mQbSaveSetting as
        // its anchor view. Only the cancel path switches it back.
        PasswordPopUtils.showPasswordPop(this, mQbSaveSetting, new BasePayPop.PayEnterPassWordListener() {
            @Override
            public void onCancel() {
                BarUtils.setStatusBarLightMode(AutomaticRechargeActivity.this,false);
                // Cancelling re-checks the switch, so an aborted switch-off still shows auto
                // recharge as on, and the check listener makes the amount row visible again.
                mSwitchAutoRecharge.setChecked(true);
            }

            @Override
            public void onInputFinished(String password) {
                // The amount is read when the password is finished, so an edit made after pressing
                // save is what gets sent.
                String amount = isCloseAutoRecharge ? "0" : mEdtRechargeAmount.getText().toString();
                showLoading("");
                setAutoChargeVPoint(password, amount);
            }
        });
    }

    private void setAutoChargeVPoint(String password, String amount) {
        // The password's default-charset bytes are sent Base64-encoded together with the amount
        // string. The reply comes back to requestSuccess or requestFail on this activity.
        UserRequest.setAutoChargeVPoint(this, EncodeUtils.base64Encode2String(password.getBytes()), amount, AutomaticRechargeActivity.this);
    }

    @Override
    public void requestSuccess(Object message) throws Exception {
        dissmissDialog();
        // Results are told apart by type. GetAutoChargeAmountVModel is the initial load, and any
        // other object is cast as the FailorSuccessModel of a save.
        if (message instanceof GetAutoChargeAmountVModel) {
            GetAutoChargeAmountVModel getAutoChargeAmountVModel = (GetAutoChargeAmountVModel) message;
            setUiVisible(getAutoChargeAmountVModel.getData().getAmount().toString());

        } else {
            FailorSuccessModel failorSuccessModel = (FailorSuccessModel) message;
            ToastUtils.showShort(failorSuccessModel.getMessage());
            // A positive result closes the screen after the toast. Zero or below re-checks the
            // switch so the screen returns to the on state.
            if (failorSuccessModel.getResult() > 0) {
                finish();
            }else {
                mSwitchAutoRecharge.setChecked(true);
            }
        }
    }

    @Override
    public void requestFail(String message) throws Exception {
        // Failures from either request only hide the loading indicator and show the message; the
        // switch and fields stay as they were.
        dissmissDialog();
        ToastUtils.showShort(message);
    }
}
