/*
 * Shows a switch for whether adding this user as a friend needs verification. Its starting state
 * comes from the "believe_user_info" preferences, and each tap sends the new state to the server.
 * A successful reply writes that state back to preferences. A failed reply flips the switch back,
 * so the switch and the stored value stay in step.
 */
package com.sh.believe.module.me.activity;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.network.normal.RxSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PrivacySecurityActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.sc_addFriendsVerify)
    SwitchCompat scAddFriendsVerify;


    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_security;
    }

    @Override
    public void initView() {
        titleBar.setOnTitleBarClickListener((view, clickType, title) -> {
            // 2: back button
            if (clickType == 2) {
                finish();
            }
        });
        // Only a stored value of exactly 1 turns the switch on; any other value leaves it off.
        int isValidFriend = SPUtils.getInstance("believe_user_info").getInt("isvalidfriend");
        scAddFriendsVerify.setChecked(isValidFriend == 1);
        // By the time the click listener runs, the switch has already toggled, so isChecked()
        // gives the new state that is sent.
        scAddFriendsVerify.setOnClickListener(view -> setValid(scAddFriendsVerify.isChecked() ? 1 : 0));
    }

    private void setValid(int valid) {
        RetrofitFactory.getRequest().setIsValidFriend(valid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.showShort(baseResponse.getMessage());
                        // The value saved here is read again from the switch when the reply
                        // arrives, not taken from the valid argument.
                        SPUtils.getInstance("believe_user_info").put("isvalidfriend", scAddFriendsVerify.isChecked() ? 1 : 0);
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShort(msg);
                        // Reverts the toggle the user just made, so the switch again shows the
                        // value still held in preferences.
                        scAddFriendsVerify.setChecked(!scAddFriendsVerify.isChecked());
                    }
                });
    }


    @Override
    public void initData() {
       
    }

}
