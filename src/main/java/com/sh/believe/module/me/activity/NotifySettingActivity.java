/*
 * Shows three notification switches and keeps each in step with where its value comes from. The
 * chat-message switch mirrors the system notification permission: it is re-read on every resume,
 * and tapping it only opens the system settings. Its checked state shows or hides the
 * system-notification row. The other two switches start from integers cached in the
 * believe_user_info preferences. Tapping one sends the new value to the server; on success the
 * value is cached locally, and on failure the switch is flipped back.
 */
package com.sh.believe.module.me.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.network.normal.RxSubscriber;
import com.sh.believe.util.NotificationSetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.push.common.PushCacheHelper;

public class NotifySettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.sc_chatMessage)
    SwitchCompat scChatMessage;
    @BindView(R.id.sc_systemDynamic)
    SwitchCompat scSystemDynamic;
    @BindView(R.id.sc_showDetail)
    SwitchCompat scShowDetail;
    @BindView(R.id.rl_systemNotification)
    RelativeLayout rlSystemNotification;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_setting;
    }


    @Override
    public void initView() {
        // The listener is registered here, before onResume sets the switch, so that later
        // setChecked call reaches onCheckedChanged and updates the row; CompoundButton calls the
        // listener only when the state actually changes.
        scChatMessage.setOnCheckedChangeListener(this);
        //titleBar的点击事件
        titleBar.setOnTitleBarClickListener((v, type, value) -> {
            // Only title-bar click type 2 closes the screen; other click types are ignored.
            if (type == 2) {
                finish();
            }
        });

        // A missing key does not read as 1, so both switches start unchecked until a value has
        // been cached.
        scSystemDynamic.setChecked(SPUtils.getInstance("believe_user_info").getInt("issysnotice") == 1);
        scShowDetail.setChecked(SPUtils.getInstance("believe_user_info").getInt("isnoticedetail") == 1);
        // The chat switch still holds its layout default here; the real permission state is
        // applied in onResume.
        rlSystemNotification.setVisibility(scChatMessage.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sc_chatMessage:
                rlSystemNotification.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * By the time this runs the tapped switch has already toggled, so isChecked() gives the new
     * value, sent as 1 for on and 0 for off.
     */
    @OnClick({R.id.sc_chatMessage, R.id.sc_systemDynamic, R.id.sc_showDetail})
    public void onClick(SwitchCompat switchCompat) {
        switch (switchCompat.getId()) {
            case R.id.sc_chatMessage:
                // Tapping does not decide the permission; the switch is overwritten from the real
                // setting when the user comes back and onResume runs.
                NotificationSetUtil.gotoSet(this);
                break;
            case R.id.sc_systemDynamic:
                setSystemDynamic(switchCompat.isChecked()?1:0);
                break;
            case R.id.sc_showDetail:
                setShowSystemDetail(switchCompat.isChecked()?1:0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the switch follows any change the user made in the system
        // settings.
        scChatMessage.setChecked(NotificationSetUtil.isNotificationEnabled(this));
    }


    /**
     * 系统通知开关
     */
    private void setSystemDynamic(int isSysNotice) {
        // Sends the new value, then handles the reply on the main thread so the switch and toast
        // can be touched. On success the switch's current state is cached under issysnotice. On
        // failure the switch is toggled back to undo the tap, and nothing is cached.
        RetrofitFactory.getRequest().setIsSysNotice(isSysNotice).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.showShort(baseResponse.getMessage());
                        SPUtils.getInstance("believe_user_info").put("issysnotice", scSystemDynamic.isChecked() ? 1 : 0);
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShort(msg);
                        scSystemDynamic.setChecked(!scSystemDynamic.isChecked());
                    }
                });
    }


    /**
     * 是否显示系统详情
     */

    private void setShowSystemDetail(int isNoticeDetail) {
        // Same flow as setSystemDynamic, for isnoticedetail. Both outcomes also push the switch's
        // final state to the push SDK's content-display flag, so after a failure the flag is set
        // to the reverted value.
        RetrofitFactory.getRequest().setIsNoticeDetail(isNoticeDetail).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.showShort(baseResponse.getMessage());
                        SPUtils.getInstance("believe_user_info").put("isnoticedetail", scShowDetail.isChecked() ? 1 : 0);
                        PushCacheHelper.getInstance().setPushContentShowStatus(NotifySettingActivity.this, scShowDetail.isChecked());
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShort(msg);
                        scShowDetail.setChecked(!scShowDetail.isChecked());
                        PushCacheHelper.getInstance().setPushContentShowStatus(NotifySettingActivity.this, scShowDetail.isChecked());
                    }
                });
    }
}
