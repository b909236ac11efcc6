/*
 * Runs a payment that another app requests through a URI: the URI's host is kept as the caller's
 * return scheme, and its query parameters supply the order. init copies these values into fields,
 * and initView then shows them, so init must run first. initData checks the secret key with the
 * server. Only a passing check loads the store's logo and name, sets isKeyRight and fetches the
 * pay methods; the first method becomes the default payType. Confirming opens a password pop-up
 * whose input goes out with the order in thirdPay. Success opens PaySuccessActivity; cancel, back
 * and API error codes other than -5 send the user back to the caller's scheme with a return code.
 */
package com.sh.believe.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.network.normal.RxSubscriber;
import com.sh.believe.network.normal.exception.ApiException;
import com.sh.believe.view.BasePayPop;
import com.sh.believe.view.SimplePayPopWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:支付Activity
 */

public class PayActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvMer;
    private TextView mTvMoney;
    private TextView mTvMerchantsName;
    private TextView mTvConfirmPay;
    private TextView mTvOrderNumber;
    private TextView mTvCancel;
    private ImageView mIvLogo;
    private TextView mTvStoreName;
    private RelativeLayout mRlPayStyle;
    private TextView mTvCurrentPay;
    /**
     * Anchor view for the password pop-up, which showPayPwdDialog shows at the bottom of it.
     */
    private LinearLayout mRoot;

    /**
     * Request map reused by every payment attempt; it is cleared and refilled on each password
     * entry, so values from an earlier attempt never carry over.
     */
    private Map<String, Object> params;

    /**
     * Extra key for the caller URI; init reads the literal "uriStr", so the two must stay equal.
     */
    private static final String URI_STR = "uriStr";
    private static final String KEY = "YOUR_THIRD_KEY";

    /**
     * Pay methods from getPayType; the selection dialog's adapter is given this same list, so a
     * clicked row's position indexes it directly.
     */
    private List<PayMethodBean> payMethodList = new ArrayList<>();
    /**
     * Return scheme of the calling app, taken from the URI's host; returnApp and
     * PaySuccessActivity build links as host + "://believe?...".
     */
    private String host;
    private String secretkey;
    private String amount;
    private String orderno;
    private String subject;
    private String body;
    private String noticeurl;
    /**
     * Type id of the chosen pay method; it is set to the first loaded method, replaced by a dialog
     * pick, and stays 0 if no method has been set.
     */
    private int payType;
    /**
     * Becomes true only after the secret key passes verification; thirdPay sends nothing while it
     * is false.
     */
    private boolean isKeyRight;

    public static void actionStart(Context context, String uri) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(URI_STR, uri);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        super.init();
        params = new HashMap<>();
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("uriStr");
        // Uri.parse throws on null, so this screen can only open with the uriStr extra present.
        Uri uri = Uri.parse(stringExtra);
        host = uri.getHost();
        //订单信息
        secretkey = uri.getQueryParameter("secretkey");
        // getQueryParameter returns null for an absent key; amount stays a raw string that is
        // shown and posted unchanged.
        amount = uri.getQueryParameter("amount");
        orderno = uri.getQueryParameter("orderno");
        subject = uri.getQueryParameter("subject");
        body = uri.getQueryParameter("body");
        noticeurl = uri.getQueryParameter("noticeurl");

    }

    @Override
    public void initView() {
        mTvMer = (TextView) findViewById(R.id.tv_activity_pay_to_merchants);
        mTvMoney = (TextView) findViewById(R.id.tv_activity_pay_to_merchants_money);
        mTvMerchantsName = (TextView) findViewById(R.id.tv_activity_pay_to_merchants_name);
        mTvConfirmPay = (TextView) findViewById(R.id.tv_activity_pay_to_merchants_confirm_pay);
        mTvOrderNumber = (TextView) findViewById(R.id.tv_activity_pay_to_order_number);
        mTvCancel = (TextView) findViewById(R.id.tv_activity_pay_to_merchants_cancel);

        mIvLogo = (ImageView) findViewById(R.id.iv_activity_pcn_pay_logo);
        mTvStoreName = (TextView) findViewById(R.id.tv_activity_pcn_pay_store_name);

        mRlPayStyle = (RelativeLayout) findViewById(R.id.rl_activity_pay_to_merchants_pay_style);
        mTvCurrentPay = (TextView) findViewById(R.id.tv_activity_pay_to_style);

        mRoot = (LinearLayout) findViewById(R.id.ll_activity_pay_to_merchants_content);

        // 初始化
        mTvMerchantsName.setText(body);
        mTvOrderNumber.setText(orderno);
        mTvMer.setText(subject);
        // Provisional label using the app's pay_unit; verifyThirdKey swaps in the merchant's unit
        // when the server sends one.
        mTvMoney.setText(amount + getString(R.string.pay_unit));
        // Empties the list so that a later addAll in getPayType starts from an empty list.
        if (!payMethodList.isEmpty()) {
            payMethodList.clear();
        }

        mRlPayStyle.setOnClickListener(this);
        mTvConfirmPay.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
        verifyThirdKey();

    }

    private void verifyThirdKey() {
        mNetModel.verifyThirdKey(
                this,
                true,
                secretkey,
                new ModelCallback<BaseResponse<ThirdKeyVerifyInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<ThirdKeyVerifyInfo> response) {
                        // The response data is read without a null check, so a success reply must
                        // carry it. The pay-method request starts only from inside this branch; a
                        // failed check leaves isKeyRight false and no methods loaded.
                        if (response.isSuccess()) {
                            String storename = response.getData().getStorename();
                            String logo = response.getData().getLogo();
                            isKeyRight = true;
                            // The app logo stays in place while the store logo loads.
                            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_believe_logo);
                            Glide.with(PayActivity.this).load(logo).apply(options).into(mIvLogo);
                            mTvStoreName.setText(storename);

                            // Example: amount "10" with unit "USD" shows "10USD"; an empty or null
                            // unit keeps the pay_unit label.
                            if (!ObjectUtils.isEmpty((response.getData().getUnit()))) {
                                mTvMoney.setText(amount + response.getData().getUnit());

                            }

                            // 获取支付方式
                            getPayType(secretkey);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // Handles a new launch while this screen already exists; init runs again, so the order
        // fields come from the new URI.
        super.onNewIntent(intent);
        // init reads the order from getIntent, which would otherwise still be the first one.
        setIntent(intent);
        init();
    }

    /**
     * The pop-up shows the current amount label. On finished input, the order fields, payType and
     * the Base64 of the password bytes are placed in params and passed to thirdPay. Cancel does
     * nothing, and the screen stays as it was.
     */
    private void showPayPwdDialog() {
        SimplePayPopWindow payPopWindow = new SimplePayPopWindow(PayActivity.this);
        payPopWindow.setTvPayValue(mTvMoney.getText().toString());
        payPopWindow.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {

            @Override
            public void onInputFinished(String password) {
                params.clear();
                params.put("secretkey",secretkey);
                params.put("paytype",payType);
                params.put("amount",amount);
                params.put("orderno",orderno);
                params.put("subject",subject);
                params.put("body",body);
                params.put("noticeurl",noticeurl);
                // String.getBytes() uses the platform default charset, which on Android is UTF-8.
                String base64 = EncodeUtils.base64Encode2String(password.getBytes());
                params.put("pwd",base64);
                thirdPay(params);
            }

            @Override
            public void onCancel() {

            }

        });

        payPopWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Back does not simply close the screen: it returns code 999 to the caller through returnApp.
     * Returning true for back stops the default handling; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键盘

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnApp(999, getResources().getString(R.string.cv_recharge_activity_cancel_pay_toast));

        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void returnApp(int returnCode, String message) {
        // 返回第三方商家的app
        Intent intent = new Intent();
        Uri uri = Uri.parse(host + "://believe?actionType=6001&returnCode=" + returnCode + "&returnMessage=" + message);
        intent.setData(uri);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initView reach here; any other id falls through and
        // does nothing.
        int id = v.getId();
        switch (id) {
            case R.id.tv_activity_pay_to_merchants_confirm_pay:
                //点击确认支付，弹出支付密码框
                showPayPwdDialog();
                break;

            case R.id.rl_activity_pay_to_merchants_pay_style:
                // 点击选择充值方式
                showPayStyleDialog();

                break;

            case R.id.tv_activity_pay_to_merchants_cancel:
                // 点击返回第三方app
                // 设置返回码
                returnApp(999, getResources().getString(R.string.cv_recharge_activity_cancel_pay_toast));

                break;
        }
    }

    /**
     * Builds a dialog listing payMethodList that closes only through its back arrow or a row pick.
     * A row pick also sets payType and the current-method label. With an empty list no adapter is
     * set, so only the back arrow shows.
     */
    private void showPayStyleDialog() {
        final View viewPayStyle = View.inflate(this, R.layout.item_pay_method, null);
        ImageView item_back;
        RecyclerView method;

        final Dialog popDialog = new Dialog(this, R.style.loading_dialog);
        popDialog.setContentView(viewPayStyle);
        // Neither the back key nor an outside tap closes it, so the user must use the arrow or
        // pick a method.
        popDialog.setCancelable(false);
        popDialog.setCanceledOnTouchOutside(false);

        item_back = viewPayStyle.findViewById(R.id.iv_item_pay_method_back);
        method = viewPayStyle.findViewById(R.id.ry_item_pay_method_method);

        method.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        popDialog.show();

        item_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDialog.dismiss();
            }
        });
        if (!payMethodList.isEmpty()) {
            PayMethodAdapter payMethodAdapter = new PayMethodAdapter(R.layout.item_paymethod_child, payMethodList);
            method.setAdapter(payMethodAdapter);
            payMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    popDialog.dismiss();

                    payType = payMethodList.get(position).getTypeid();
                    mTvCurrentPay.setText(payMethodList.get(position).getTypename());
                }
            });
        }

    }

    /**
     * The secret key is sent as appid. Methods are appended and the first becomes the default. A
     * non-success reply or a failure only shows a toast, which leaves payType unchanged.
     */
    public void getPayType(String appid) {
        mNetModel.getPayType(this,
                true,
                appid,
                new ModelCallback<BaseResponse<List<PayMethodBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<PayMethodBean>> response) {
                        if (response.isSuccess()) {
                            payMethodList.addAll(response.getData());

                            // 设置默认值
                            if (!payMethodList.isEmpty()) {
                                payType = payMethodList.get(0).getTypeid();
                                mTvCurrentPay.setText(payMethodList.get(0).getTypename());
                            }
                        } else {
                            ToastUtils.showShort(response.getMessage());

                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        ToastUtils.showShort(e);
                    }
                });
    }

    /**
     * The request runs on an io thread and its result is handled on the main thread. A success
     * opens PaySuccessActivity and finishes this screen, while a non-success response does nothing
     * here. An ApiException with code -5 only shows a toast and keeps the user here; any other
     * code is returned to the caller through returnApp.
     */
    public void thirdPay(Map<String, Object> params) {
        if (!isKeyRight){
            ToastUtils.showShort("相信Key验证失败");
            return;
        }
        Observable<BaseResponse<PayResult>> observable = RetrofitFactory.getRequest().thridPay(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new RxSubscriber<BaseResponse<PayResult>>(this,true) {
                            @Override
                            public void onSuccess(BaseResponse<PayResult> response) {
                                if (response.isSuccess()){
                                    // PayResult is passed as JSON text, and PaySuccessActivity
                                    // parses it back into the same type.
                                    String json = new Gson().toJson(response.getData());
                                    //跳到支付成功页面
                                    Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                                    intent.putExtra("json",json);
                                    intent.putExtra("subject",subject);
                                    intent.putExtra("amount",amount);
                                    intent.putExtra("host",host);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onFail(String errorMsg) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // RxSubscriber's own error handling runs before this screen
                                // decides between a toast and a return.
                                super.onError(e);
                                if (e instanceof ApiException) {
                                    ApiException exception = (ApiException) e;
                                    int code = exception.getCode();
                                    String message = exception.getDisplayMessage();
                                    LogUtils.dTag("thridPartyPay==", "onError " + e.toString());
                                    // Code -5 is the only case where the user stays on this
                                    // screen; every other ApiException code closes it and hands
                                    // code and message to the caller.
                                    if (code == -5) {
                                        ToastUtils.showShort(message);
                                    } else {
                                        returnApp(code, message);

                                    }
                                } else {
                                    ToastUtils.showShort(e.getMessage());
                                }
                            }
                        }
                );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }
}
