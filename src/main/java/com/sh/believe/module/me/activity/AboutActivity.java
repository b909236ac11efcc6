/*
 * Shows the app's About screen: the title, the installed version name, and rows that open a
 * features page, check for an update, switch language, unlink a third-party account and, in test
 * mode only, open any typed URL in the web screen. The features URL comes from Base64 config held
 * by AppConfig, with a network fetch as fallback when that value decodes to empty. Three taps on
 * the right title text open a dialog that flips between test and formal mode by clearing stored
 * user data and relaunching the app. All clicks arrive through onViewClicked, which is wired
 * through the @OnClick ids.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.common.Constant;
import com.sh.believe.greendao.CommonDBManager;
import com.sh.believe.module.chat.PxinHelper;
import com.sh.believe.module.chat.bean.ConfigBean;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.AppUpdate;
import com.sh.believe.util.DataCacheUtils;


public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_features)
    RelativeLayout rlFeatures;//产品功能
    @BindView(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;//检查更新
    @BindView(R.id.rl_test_web_page)
    RelativeLayout rlTestWebPage;//测试页面 web
    @BindView(R.id.tv_about_us_change_mode_down)
    TextView tvChangeModeDown;//更改版本
    @BindView(R.id.qb_untied)
    QMUIRoundButton mQbuntied;
    @BindView(R.id.rl_language)
    RelativeLayout mRlLanguage;
    /**
     * Counts taps on the right title text; the mode dialog opens only when the count reaches
     * exactly 3, and Cancel resets it to 0.
     */
    private int i = 0;
    private ConfigBean.DataBean dataBean;
    private String TAG = "AboutActivity.class";
    /**
     * Decoded features-page URL, filled by initData or later by the network callback; it stays
     * empty if neither gives a value.
     */
    private String synopsis;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        // Binding must come before the view fields below are used, or those fields are still null.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.isFullScreen(this);
        tvTitle.setText(getResources().getString(R.string.setting_about));
        tvVersion.setText(AppUtils.getAppVersionName());
        // The test URL row is visible only while the app runs in test mode.
        if (Constant.isTestMode) {
            rlTestWebPage.setVisibility(View.VISIBLE);
        } else {
            rlTestWebPage.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        // The stored value is Base64, and decoding it to an empty string is what triggers the
        // network fallback.
        synopsis =  new String(EncodeUtils.base64Decode(AppConfig.getConfigSynopsis()));
        if (TextUtils.isEmpty(synopsis)) {
            requestNetConfig();
        }
    }

    /**
     * 网络获取配置
     */
    private void requestNetConfig() {
        // Runs asynchronously: synopsis is replaced only on success, and a failure is ignored, so
        // a click on the features row before then or after a failure passes on the earlier value.
        AppConfig.getNewConfig(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object data) throws Exception {
                ConfigBean.DataBean bean = (ConfigBean.DataBean) data;
                synopsis =  new String(EncodeUtils.base64Decode(bean.getSynopsis()));
            }

            @Override
            public void requestFail(String msg) throws Exception {

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.rl_features, R.id.rl_check_update, R.id.rl_test_web_page, R.id.tv_right, R.id.qb_untied, R.id.rl_language})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_features:
                // Uses whatever synopsis holds at click time as the URL.
                toWebActivity(synopsis);
                break;
            case R.id.rl_check_update:
                checkAppUpdate();
                break;
            case R.id.rl_test_web_page:
                shwoInputWebUrlDialog();
                break;
            case R.id.tv_right:
                // Example: the first and second taps only count, and the third opens the dialog.
                // The dialog offers the opposite mode, and the boolean passed is the mode to
                // switch to.
                i++;
                if (i == 3) {
                    if (Constant.isTestMode) {
                        //测试环境
                        showChangeModeDialog(getResources().getString(R.string.str_current_mode_is_test_will_switch_formal), false);
                    } else {
                        //正式环境
                        showChangeModeDialog(getResources().getString(R.string.str_current_mode_is_formal_will_switch_test), true);
                    }

                }
                break;
            case R.id.qb_untied:
                untiedThirdAccount();
                break;
            case R.id.rl_language:
                startActivity(new Intent(this,LanguageActivity.class));
                break;
        }
    }

    /**
     * 解绑第三方账号
     */
    private void untiedThirdAccount() {
        // The literal 4 is passed unchanged to deleteUserOpen. On success the server message is
        // shown as a toast; failures are ignored.
        UserRequest.deleteUserOpen(this, 4, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object data) throws Exception {
                ToastUtils.showShort(((FailorSuccessModel) data).getMessage());
            }

            @Override
            public void requestFail(String msg) throws Exception {

            }
        });
    }

    /**
     * 切换环境提醒
     */
    private void showChangeModeDialog(String msg, boolean isTestMode) {
        // msg describes the switch, and isTestMode is the target mode, written to storage only if
        // the user confirms. The dialog cannot be closed by back or by touching outside, so one of
        // the two actions must run.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(getResources().getString(R.string.str_mode_switch))
                .setMessage(msg)
                .addAction(getResources().getString(R.string.str_cancel), (dialog, index) -> {
                    // Resetting the counter means three new taps are needed to reopen the dialog.
                    dialog.dismiss();
                    i = 0;
                })
                .addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
                    dialog.dismiss();
                    // Both preference files are cleared before the new mode flag is put, so the
                    // flag written below survives the clear of believe_other_info.
                    SPUtils.getInstance("believe_user_info").clear(true);
                    SPUtils.getInstance("believe_other_info").clear(true);
                    // The cached H5 config rows, the business message file and the saved QR image
                    // are removed as well, so nothing stored under the old mode is reused.
                    CommonDBManager.getInstance(AboutActivity.this).getDaoSession().getH5ConfigDataDao().deleteAll();
                    SPUtils.getInstance("believe_other_info").put("sp_mode_change", isTestMode);
                    DataCacheUtils.deleteFile(AboutActivity.this, "businessmsg.txt");
                    if (FileUtils.isFileExists(MyQrCodeActivity.saveQrCodePath + MyQrCodeActivity.qrName)) {
                        FileUtils.delete(MyQrCodeActivity.saveQrCodePath + MyQrCodeActivity.qrName);
                    }
                    //切换环境之前先断开连接
                    PxinHelper.pXinDisconnect(false);
                    QMUITipDialog tipDialog = new QMUITipDialog.Builder(AboutActivity.this)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                            .setTipWord(getResources().getString(R.string.str_switching))
                            .create();
                    tipDialog.show();
                    // After a fixed 3000 ms the loading tip closes, every activity finishes and
                    // the app relaunches, so it restarts only after the stored data has been
                    // reset.
                    new Handler().postDelayed(() -> {
                        tipDialog.dismiss();
                        ActivityUtils.finishAllActivities();
                        AppUtils.relaunchApp(true);
                    }, 3000);
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }


    /**
     * H5页面路线测试输入框
     */
    private void shwoInputWebUrlDialog() {
        // The URL typed here goes straight to the web screen; only an empty field is refused.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this)
                .setTitle(getResources().getString(R.string.str_test_web_pager))
                .setPlaceholder(getResources().getString(R.string.str_please_input_url))
                .setInputType(InputType.TYPE_CLASS_TEXT);
        builder.addAction(getResources().getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss());
        builder.addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
            CharSequence text = builder.getEditText().getText();
            // An empty entry keeps the dialog open and shows a toast instead.
            if (text != null && text.length() > 0) {
                dialog.dismiss();
                toWebActivity(text.toString());
            } else {
                ToastUtils.showShort(getResources().getString(R.string.str_please_input_url));
            }
        });
        builder.create().show();
    }

    /**
     * 跳转到Web Activity
     */
    private void toWebActivity(String url) {
        // The URL is carried under the key intent_to_web_activity_url.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_to_web_activity_url", url);
        startActivity(intent);
    }

    /**
     * 更新app
     */
    private void checkAppUpdate() {
        try {
            // The version, download URL and release notes are all stored as Base64 and decoded
            // with the platform default charset.
            String version = new String(EncodeUtils.base64Decode(AppConfig.getConfigAndroidversion()));
            String url =new String(EncodeUtils.base64Decode(AppConfig.getConfigAndroidurl()));
            String content = new String(EncodeUtils.base64Decode(AppConfig.getConfigAndroidcontent()));
            String localVersion = AppUtils.getAppVersionName();
            // Versions are compared number by number (AppUpdate.compareVersion). A bad Base64 value
            // is only logged, so the user sees no toast.
            if (AppUpdate.compareVersion(version, localVersion) > 0) {
                //比较最新后台版本和本地版本
                new AppUpdate(this).showUpdateDialog(url, version, content, false);
            } else {
                // Reached when the server version is not newer, including when it is equal.
                ToastUtils.showShort(getResources().getString(R.string.str_currently_the_latest_version));
            }
        } catch (Exception e) {
            // Any exception from decoding, comparing or showing the dialog is caught here and
            // logged under TAG.
            LogUtils.eTag(TAG, e.getMessage());
        }
    }
}
