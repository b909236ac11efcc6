/*
 * Shows a recharge screen in one of two modes chosen by the chargeType extra: mode 1 relabels the
 * screen and pays through a Pingpp payment, and any other mode pays from an in-app balance after a
 * password popup. initView reads the mode, and initData loads the configured rate and builds six
 * preset amounts. onResume fetches wallet balances each time the screen comes back. The edit field
 * holds the chosen amount, and the preset taps and the text watcher keep it, the preset selection
 * and the confirm button in step. A Pingpp result comes back through onActivityResult, while the
 * popup's password drives beginPay, which refetches balances on success.
 */
package com.sh.believe.module.discovery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.entity.RechargeNum;
import com.sh.believe.entity.UvRechargePayInfo;
import com.sh.believe.module.discovery.adapter.RechargeAdapter;
import com.sh.believe.module.discovery.bean.ChargeVDianBean;
import com.sh.believe.module.discovery.bean.WalletInfo;
import com.sh.believe.module.me.bean.WalletChangeEvent;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.view.BasePayPop;
import com.sh.believe.view.SimplePayPopWindow;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessRechargeActivity extends BaseActivity {
    @BindView(R.id.iv_activity_recharge_back)
    ImageView mIvBack;
    @BindView(R.id.tv_activity_recharge_transaction_record)
    TextView mTvRecord;
    @BindView(R.id.tv_activity_recharge_balance)
    TextView mTvBalance;
    @BindView(R.id.iv_activity_p_coin_balance_issue)
    ImageView mIvIssue;
    @BindView(R.id.edt_activity_business_recharge_number)
    EditText mEdtRechargeNum;
    @BindView(R.id.ry_activity_business_recharge_number)
    RecyclerView mRyRechargeNum;
    @BindView(R.id.qb_activity_business_recharge_confirm_pay)
    TextView mQbConfirmPay;
    @BindView(R.id.tv_sv_balance)
    TextView mTvSvBalance;
    @BindView(R.id.tv_all_recharge)
    TextView mTvAllRecharge;
    @BindView(R.id.ll_balance)
    LinearLayout mLlBalance;
    @BindView(R.id.tv_activity_p_coin_balance_description)
    TextView mTvBalanceDes;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_ratio)
    TextView mTvRatio;
    @BindView(R.id.rBDcep)
    RadioButton rBDcep;
    @BindView(R.id.rBWechat)
    RadioButton rBWechat;
    @BindView(R.id.rgPay)
    RadioGroup rgPay;
    @BindView(R.id.tv_payType)
    TextView tvPayType;

    private RechargeAdapter mRechargeAdapter;
    private List<RechargeNum> mRechargeNums = new ArrayList<>();
    /**
     * Mode read from the launch extras, and 0 when there are none. Value 1 switches the labels,
     * the purse shown by getVInfo and the pay path in chargeVDian. getVInfo shows balances only
     * for 0 and 1.
     */
    private int mChargeType;
    private static final String CHARGE_TYPE = "chargeType";
    /**
     * Set only from the purse with pursetype 4 and subid 0, and only while mChargeType is 0.
     */
    private String svBalance;
    /**
     * Rate parsed in initData. It is passed with each amount to DoubleUtil.getDouble2StringMul for
     * the pay values shown on the button and in the popup, so it must be set before
     * initRecyclerview builds the presets.
     */
    private double chargerate;
    private String TAG = "BusinessRechargeActivity.class";

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        QMUIStatusBarHelper.isFullScreen(this);
        // Three columns, so the six presets fill two rows.
        mRyRechargeNum.setLayoutManager(new GridLayoutManager(this, 3));
        Bundle bundle = getIntent().getExtras();
        // Without extras, mChargeType keeps its default of 0 and the balance layout stays as
        // declared.
        if (!ObjectUtils.isEmpty(bundle)) {
            mChargeType = bundle.getInt(CHARGE_TYPE);
        }
        // Mode 1 hides the balance row and the issue icon and shows the ratio text and the pay
        // method group instead.
        if (mChargeType == 1) {
            mTvBalanceDes.setText(getString(R.string.uv_recharge_balance));
            mTvUnit.setText(getString(R.string.uv_recharge_unit));
            mLlBalance.setVisibility(View.GONE);
            mTvRatio.setVisibility(View.VISIBLE);
            rgPay.setVisibility(View.VISIBLE);
            tvPayType.setVisibility(View.VISIBLE);
            mIvIssue.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The config value is Base64 text that decodes to a decimal number. A value that does not
        // parse throws here. initRecyclerview runs after this line so the presets are priced with
        // this rate.
        chargerate = Double.parseDouble(new String(EncodeUtils.base64Decode(AppConfig.getConfigChargerate())));
        initRecyclerview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once in initData, so the balances update whenever the user
        // comes back from another screen.
        getVInfo();
    }

    private void getVInfo() {
        // The dialog opened here is closed in both the success and the failure callback.
        showLoading("");
        BusinessCircleRequest.getPurse(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                dissmissDialog();
                WalletInfo walletInfo = (WalletInfo) result;
                // A result of 0 or less leaves every label unchanged.
                if (walletInfo.getResult() > 0) {
                    List<WalletInfo.DataBean> dataBeans = walletInfo.getData();
                    if (!ObjectUtils.isEmpty(dataBeans)) {
                        for (WalletInfo.DataBean dataBean : dataBeans) {
                            int pursetype = dataBean.getPursetype();
                            int subid = dataBean.getSubid();
                            // Rounded up to two places, so a balance of 1.231 shows as 1.24.
                            String balance = dataBean.getBalance().setScale(2, RoundingMode.UP).toString();
                            // Mode 0 fills two labels from two different purses, and mode 1 fills
                            // only the main balance from its own purse. Purses that match no pair
                            // are skipped.
                            if (mChargeType == 0) {
                                if (pursetype == -1 && subid == 0) {
                                    mTvBalance.setText(balance);
                                } else if (pursetype == 4 && subid == 0) {
                                    svBalance = balance;
                                    mTvSvBalance.setText(svBalance);
                                }
                            } else if (mChargeType == 1) {
                                if (pursetype == 3 && subid == 11) {
                                    mTvBalance.setText(balance);
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void requestFail(String s) throws Exception {
                dissmissDialog();
            }
        });
    }

    private void initRecyclerview() {
        // Builds the presets 10, 20, 30, 50, 100 and 200. Only the first starts selected, and each
        // stores its computed pay value for the button label.
        for (int i = 0; i < 6; i++) {
            RechargeNum rechargeNum = new RechargeNum();
            switch (i) {
                case 0:
                    rechargeNum.setSelect(true);
                    rechargeNum.setV(10);
                    rechargeNum.setDos(DoubleUtil.getDouble2StringMul(10, chargerate));
                    break;
                case 1:
                    rechargeNum.setSelect(false);
                    rechargeNum.setV(20);
                    rechargeNum.setDos(DoubleUtil.getDouble2StringMul(20, chargerate));
                    break;
                case 2:
                    rechargeNum.setSelect(false);
                    rechargeNum.setV(30);
                    rechargeNum.setDos(DoubleUtil.getDouble2StringMul(30, chargerate));
                    break;
                case 3:
                    rechargeNum.setSelect(false);
                    rechargeNum.setV(50);
                    rechargeNum.setDos(DoubleUtil.getDouble2StringMul(50, chargerate));
                    break;
                case 4:
                    rechargeNum.setSelect(false);
                    rechargeNum.setV(100);
                    rechargeNum.setDos(DoubleUtil.getDouble2StringMul(100, chargerate));
                    break;
                case 5:
                    rechargeNum.setSelect(false);
                    rechargeNum.setV(200);
                    rechargeNum.setDos(DoubleUtil.getDouble2StringMul(200, chargerate));
                    break;
            }
            mRechargeNums.add(rechargeNum);
        }
        // The selection loops below change the flags on the objects in mRechargeNums and then call
        // notifyDataSetChanged so the adapter redraws them.
        mRechargeAdapter = new RechargeAdapter(R.layout.item_recharge_num, mRechargeNums);
        mRechargeAdapter.setPayType(mChargeType);
        mRyRechargeNum.setAdapter(mRechargeAdapter);
        // This runs before the text watcher is added below, so it does not clear the first
        // preset's selection. For the same reason the button label must be set by hand on the next
        // lines.
        mEdtRechargeNum.setText(mRechargeNums.get(0).getV() + "");
        mEdtRechargeNum.setSelection(mEdtRechargeNum.getText().toString().length());
        // Mode 1 shows a fixed label. Otherwise the label is filled with the first preset's stored
        // pay value.
        mQbConfirmPay.setText(mChargeType == 1 ? getString(R.string.uv_confirm_pay)
                : String.format(getString(R.string.str_confirm_number_sv), mRechargeNums.get(0).getDos() + ""));
        mRechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeyboardUtils.hideSoftInput(BusinessRechargeActivity.this);
            // Setting the text fires onTextChanged, which clears every selection. The loop below
            // runs after it and marks the tapped preset, so this order has to stay.
            mEdtRechargeNum.setText(mRechargeNums.get(position).getV() + "");
            mEdtRechargeNum.setSelection(mEdtRechargeNum.getText().toString().length());
            mQbConfirmPay.setText(mChargeType == 1 ? getString(R.string.uv_confirm_pay)
                    : String.format(getString(R.string.str_confirm_number_sv), mRechargeNums.get(position).getDos() + ""));
            for (int i = 0; i < mRechargeNums.size(); i++) {
                if (i == position) {
                    mRechargeNums.get(i).setSelect(true);
                } else {
                    mRechargeNums.get(i).setSelect(false);
                }
            }
            mRechargeAdapter.notifyDataSetChanged();
        });
        mEdtRechargeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the preset highlight, including one made by a preset tap, which
                // then reselects its own item.
                for (int i = 0; i < mRechargeNums.size(); i++) {
                    mRechargeNums.get(i).setSelect(false);
                }
                mRechargeAdapter.notifyDataSetChanged();
                // An empty field turns the button grey and not clickable and returns before any
                // parsing.
                if (TextUtils.isEmpty(s)) {
                    mQbConfirmPay.setText(getResources().getString(R.string.str_select_recharge_money));
                    mQbConfirmPay.setBackground(ContextCompat.getDrawable(BusinessRechargeActivity.this, R.drawable.recharge_gray_shape));
                    mQbConfirmPay.setClickable(false);
                    return;
                }
                mQbConfirmPay.setClickable(true);
                // The text is parsed as a double. In mode 0 the label shows the computed pay
                // value, so typing 50 gives the same label as tapping the 50 preset.
                mQbConfirmPay.setText(mChargeType == 1 ? getString(R.string.uv_confirm_pay) : String.format(getString(R.string.str_confirm_number_sv), (DoubleUtil.getDouble2StringMul(Double.parseDouble(s.toString()), chargerate))));
                mQbConfirmPay.setBackground(ContextCompat.getDrawable(BusinessRechargeActivity.this, R.drawable.recharge_blue_shape));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Dropping the first character edits s again and re-enters this watcher, so "007"
                // becomes "07" and then "7". A lone "0" is kept because the length must exceed 1.
                String editStart = s.toString();
                // 首位不能为0
                if (s.toString().length() > 1 && editStart.startsWith("0")) {
                    s.replace(0, 1, "");
                }
            }
        });
    }

    /**
     * Puts chargeType into the extras that initView reads. Pass 1 to get the direct payment mode.
     */
    public static void actionStart(Context context, int chargeType) {
        Intent intent = new Intent(context, BusinessRechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(CHARGE_TYPE, chargeType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_activity_recharge_back, R.id.tv_activity_recharge_transaction_record, R.id.iv_activity_p_coin_balance_issue
            , R.id.qb_activity_business_recharge_confirm_pay, R.id.tv_all_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_recharge_back:
                finish();
                break;
            case R.id.tv_activity_recharge_transaction_record:
                // The current mode is passed along so the record screen can match it.
                TransactionRecordActivity.actionStart(this, mChargeType);
                break;
            case R.id.iv_activity_p_coin_balance_issue:
                jumpToWebActivity();
                break;
            case R.id.qb_activity_business_recharge_confirm_pay:
                chargeVDian();
                break;
        }
    }

    private void chargeVDian() {
        // The same text the watcher validated, trimmed, is used both for pricing and as the amount
        // sent to the server.
        String vNumber = mEdtRechargeNum.getText().toString().trim();
        if (TextUtils.isEmpty(vNumber)) {
            ToastUtils.showShort(getResources().getString(R.string.str_charge_money_not_empty));
            return;
        }
        // payValue is used only by the popup in the non-1 branch.
        String payValue = DoubleUtil.getDouble2StringMul(Double.parseDouble(vNumber), chargerate);
        if (mChargeType == 1) {
            // Only rBWechat leads to a payment. rBDcep shows a notice, and with neither button
            // checked a prompt asks the user to pick a method.
            if (rBWechat.isChecked()) {
                uvRecharge(vNumber);
            } else if (rBDcep.isChecked()) {
                ToastUtils.showShort(getString(R.string.str_developing_access));
            } else {
                ToastUtils.showShort(getString(R.string.uv_payType_tip));
            }
        } else {
            // The popup shows the pay value with an SV suffix and the SV balance label as it
            // currently reads. Cancelling does nothing.
            SimplePayPopWindow payPopWindow = new SimplePayPopWindow(BusinessRechargeActivity.this);
            payPopWindow.setTvPayValue(payValue + "SV");
            payPopWindow.setTvPayType("SV");
            payPopWindow.setPayTypeImageUrl("");
            payPopWindow.setTvBalance(mTvSvBalance.getText().toString());
            payPopWindow.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onInputFinished(String payPass) {
                    // The raw amount vNumber is sent, not the computed payValue.
                    beginPay(vNumber, payPass);
                }
            });
            payPopWindow.showAtLocation(mQbConfirmPay, Gravity.BOTTOM, 0, 0);
        }
    }

    private void uvRecharge(String uv) {
        // Requests payment data for the entered amount. The returned data object is serialized to
        // JSON and handed to Pingpp.createPayment, whose outcome arrives in onActivityResult.
        mNetModel.uvRecharge(this, true, uv, "wx", 4, new ModelCallback<BaseResponse<UvRechargePayInfo>>() {
            @Override
            public void onSuccess(BaseResponse<UvRechargePayInfo> response) {
                String data = new Gson().toJson(response.getData());
                Pingpp.createPayment(BusinessRechargeActivity.this, data);
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_pay_error_toast));
                    return;
                }
                // The four known pay_result values each map to a toast, and any other value shows
                // nothing. Balances are not refetched here, but onResume refetches them when the
                // screen returns.
                String result = data.getExtras().getString("pay_result");
                if ("success".equalsIgnoreCase(result)) {
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_pay_success_toast));

                } else if ("cancel".equalsIgnoreCase(result)) {
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_cancel_pay_toast));

                } else if ("fail".equalsIgnoreCase(result)) {
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_pay_fail_toast));

                } else if ("invalid".equalsIgnoreCase(result)) {
                    ToastUtils.showShort(getResources().getString(R.string.cv_recharge_activity_not_install_wechat_toast));
                }
            }
        }
    }

    private void beginPay(String vNumber, String payPass) {
        showLoading("");
        // The password is turned into bytes with the platform default charset and Base64-encoded
        // before it is sent.
        BusinessCircleRequest.chargeVDian(this, vNumber, 1, EncodeUtils.base64Encode2String(payPass.getBytes()), new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                dissmissDialog();
                ChargeVDianBean chargeBean = (ChargeVDianBean) result;
                // The server message is shown whatever the result value is.
                ToastUtils.showShort(chargeBean.getMessage());
                if (chargeBean.getResult() > 0) {
                    // On success, other EventBus subscribers are told the wallet changed, and this
                    // screen refetches its own balances.
                    EventBus.getDefault().post(new WalletChangeEvent());
                    getVInfo();
                }
            }

            @Override
            public void requestFail(String s) throws Exception {
                dissmissDialog();
                // A failure is only logged, and the user sees no message.
                LogUtils.e(s);
            }
        });
    }

    private void jumpToWebActivity() {
        // The configured link is stored as Base64. When it is empty, the tap does nothing.
        String param = AppConfig.getConfigPurseintr();
        if (!ObjectUtils.isEmpty(param)) {
            param = new String(EncodeUtils.base64Decode(param));
            WebActivity.actionStart(this, param);
        }
    }
}
