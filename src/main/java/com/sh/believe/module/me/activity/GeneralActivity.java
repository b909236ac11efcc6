/*
 * Shows four reminder switches backed by booleans in the believe_other_info preferences, plus rows
 * for the receiving rate and for clearing the cache. initView loads each switch from its key,
 * defaulting to true, and displays the cache size. The single onClick handler either writes a
 * switch's new state back under the same key, opens the rate page, or clears the cache and redraws
 * the size. Renaming a key resets its switch to the default true, because the value already stored
 * is no longer read.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;

/**
 * 通用设置：各类付费提醒开关（与付费前弹窗读取的同一偏好项）、通用接收倍率、清除缓存
 */
public class GeneralActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_believeFriends)
    TextView tvBelieveFriends;
    @BindView(R.id.tv_believeFriendsDes)
    TextView tvBelieveFriendsDes;
    @BindView(R.id.sc_payRemind)
    SwitchCompat scPayRemind;
    @BindView(R.id.sendV)
    TextView sendV;
    @BindView(R.id.sc_sendMessageV)
    SwitchCompat scSendMessageV;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.knowledgeBase)
    TextView tvknowledgeBase;
    @BindView(R.id.sc_knowledgeBaseDes)
    SwitchCompat scKnowledgeBaseDes;
    @BindView(R.id.sc_downloadEmoDes)
    SwitchCompat scDownloadEmoDes;

    // 付费前弹窗所读的偏好项（believe_other_info），默认 true 表示提醒
    private static final String KEY_PAY_REMIND = "business_circle_whether_pay_v_dian_dialog";
    /**
     * Keys for the other three switches. They live in the same preference file and also default to
     * true when absent.
     */
    private static final String KEY_SEND_V = "is_show_send_amount_more_than_one_thousand_dialog";
    private static final String KEY_KNOWLEDGE = "konwledge_whether_pay_v_dian_dialog";
    private static final String KEY_DOWNLOAD_EMO = "sp_download_emoticons_remind";

    @Override
    public int getLayoutId() {
        return R.layout.activity_general;
    }

    @Override
    public void initView() {
        titleBar.setOnTitleBarClickListener((view, clickType, title) -> {
            if (clickType == 2) {
                finish();
            }
        });
        // Because the default is true, a key that was never written shows its switch on.
        SPUtils sp = SPUtils.getInstance("believe_other_info");
        scPayRemind.setChecked(sp.getBoolean(KEY_PAY_REMIND, true));
        scSendMessageV.setChecked(sp.getBoolean(KEY_SEND_V, true));
        scKnowledgeBaseDes.setChecked(sp.getBoolean(KEY_KNOWLEDGE, true));
        scDownloadEmoDes.setChecked(sp.getBoolean(KEY_DOWNLOAD_EMO, true));
        showCacheSize();
    }

    @Override
    public void initData() {

    }

    private void showCacheSize() {
        // getSize measures getCacheDir() and returns a size string, which fills the format's
        // placeholder.
        tvCache.setText(String.format(getString(R.string.s7_general_cache_format), FileUtils.getSize(getCacheDir())));
    }

    /**
     * Switches and text rows share one handler. Each branch saves or acts immediately; there is no
     * separate save step.
     */
    @OnClick({R.id.sc_payRemind, R.id.sc_sendMessageV, R.id.tv_rate, R.id.tv_cache, R.id.sc_knowledgeBaseDes, R.id.sc_downloadEmoDes})
    public void onClick(View view) {
        // 开关点击时已切换，isChecked() 即新状态
        SPUtils sp = SPUtils.getInstance("believe_other_info");
        switch (view.getId()) {
            case R.id.sc_payRemind:
                sp.put(KEY_PAY_REMIND, scPayRemind.isChecked());
                break;
            case R.id.sc_sendMessageV:
                sp.put(KEY_SEND_V, scSendMessageV.isChecked());
                break;
            case R.id.sc_knowledgeBaseDes:
                sp.put(KEY_KNOWLEDGE, scKnowledgeBaseDes.isChecked());
                break;
            case R.id.sc_downloadEmoDes:
                sp.put(KEY_DOWNLOAD_EMO, scDownloadEmoDes.isChecked());
                break;
            case R.id.tv_rate:
                Intent intent = new Intent(this, ReceivingMagnificationActivity.class);
                intent.putExtra("intent_type", "intent_setting_general_purpose_magnification");
                startActivity(intent);
                break;
            case R.id.tv_cache:
                // Clears the app's internal cache directory, the same one getCacheDir() returns,
                // so the redrawn size reflects the cleanup right away.
                CleanUtils.cleanInternalCache();
                ToastUtils.showShort(getString(R.string.s7_general_cache_cleared));
                showCacheSize();
                break;
        }
    }
}
