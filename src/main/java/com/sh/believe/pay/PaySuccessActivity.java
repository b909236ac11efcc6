package com.sh.believe.pay;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;

/**
 * 功能:支付成功
 */
public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_activity_pay_to_merchants)
    TextView mTvSubject;
    @BindView(R.id.tv_activity_pay_to_merchants_money)
    TextView mTvAmount;
    @BindView(R.id.tv_activity_pay_to_merchants_return)
    TextView mTvReturn;
    @BindView(R.id.ll_activity_pay_to_merchants_title)
    LinearLayout llActivityPayToMerchantsTitle;
    @BindView(R.id.tv_activity_pay_to_merchants_title)
    TextView tvActivityPayToMerchantsTitle;
    private String json;
    private String host;
    private String subject;
    private String amount;

    @Override
    public void initData() {

    }
    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        json = intent.getStringExtra("json");
        subject = intent.getStringExtra("subject");
        // The label always uses the app's pay_unit suffix; for example, "10" becomes "10" followed
        // by that unit text.
        amount = intent.getStringExtra("amount")+ getString(R.string.pay_unit);
        host = intent.getStringExtra("host");
    }

    @Override
    public void initView() {
        mTvSubject.setText(subject);
        mTvAmount.setText(amount);
    }

    private void returnThirdApp(){
        try {
            PayResult payResult = GsonUtils.fromJson(json, PayResult.class);

            //返回原来的app
            Uri uri = Uri.parse(host + "://believe?actionType=6000&Orderno=" + payResult.getOrderno() + "&OrderBelieve=" + payResult.getOrderpcn());
            Intent intent1 = new Intent();
            intent1.setData(uri);
            startActivity(intent1);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the return button, and returning true keeps the default back handling
        // from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            returnThirdApp();
        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @OnClick(R.id.tv_activity_pay_to_merchants_return)
    public void onViewClicked() {
        returnThirdApp();
    }
}
