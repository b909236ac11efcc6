package com.sh.believe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sh.believe.baidufp.OfflineFaceActivity;
import com.sh.believe.baidufp.OfflineFaceLivenessActivity;
import com.sh.believe.module.me.activity.AboutActivity;
import com.sh.believe.module.me.activity.AddAddressActivity;
import com.sh.believe.module.me.activity.AddressActivity;
import com.sh.believe.module.me.activity.AuthenticationActivity;
import com.sh.believe.module.me.activity.AuthenticationInfoActivity;
import com.sh.believe.module.me.activity.AutomaticRechargeActivity;
import com.sh.believe.module.me.activity.BindPcnActivity;
import com.sh.believe.module.me.activity.BindingAccountActivity;
import com.sh.believe.module.me.activity.ContactInformationActivity;
import com.sh.believe.module.me.activity.CountryPickerActivity;
import com.sh.believe.module.me.activity.DrivingLicenceAuthActivity;
import com.sh.believe.module.me.activity.ExistingAccountBindingActivity;
import com.sh.believe.module.me.activity.FeedBackActivity;
import com.sh.believe.module.me.activity.ForgetPwdActivity;
import com.sh.believe.module.me.activity.GeneralActivity;
import com.sh.believe.module.me.activity.LanguageActivity;
import com.sh.believe.module.me.activity.LoginorRegisterActivity;
import com.sh.believe.module.me.activity.MeGuideActivity;
import com.sh.believe.module.me.activity.ModifyPwdActivity;
import com.sh.believe.module.me.activity.MyChangeActivity;
import com.sh.believe.module.me.activity.MyQrCodeActivity;
import com.sh.believe.module.me.activity.NotifySettingActivity;
import com.sh.believe.module.me.activity.PersonalInformationActivity;
import com.sh.believe.module.me.activity.PrivacySecurityActivity;
import com.sh.believe.module.me.activity.ReceivingMagnificationActivity;
import com.sh.believe.module.me.activity.WalletActivity;
import com.sh.believe.module.me.activity.WalletDetailActivity;
import com.sh.believe.pay.PayActivity;
import com.sh.believe.pay.PaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Issue 7: each screen of the start/login/me/wallet/pay/web area inflates under Robolectric with its views bound. */
@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent to(Class<?> screen) {
        return new Intent(host, screen);
    }

    /** The intent a screen's own actionStart sends. */
    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void eachScreenInflatesWithItsViewsBound() {
        // the wallet screen reads the purse menu config that the splash screen stores
        SPUtils.getInstance("believe_other_info").put("sp_config_mypurse_menu", EncodeUtils.base64Encode2String("[]".getBytes()));
        List<Object[]> screens = new ArrayList<>();
        screens.add(new Object[]{to(SplashActivity.class), R.id.vp_splash_guid});
        screens.add(new Object[]{to(MainActivity.class), R.id.tabs});
        WebActivity.actionStart(host, "file:///android_asset/index.html");
        screens.add(new Object[]{started(), R.id.webview});
        PayActivity.actionStart(host, "believe://pay?secretkey=k&amount=1&orderno=1&subject=s&body=b&noticeurl=");
        screens.add(new Object[]{started(), R.id.tv_activity_pay_to_merchants_confirm_pay});
        screens.add(new Object[]{to(PaySuccessActivity.class).putExtra("subject", "s").putExtra("amount", "1").putExtra("json", "{}"),
                R.id.tv_activity_pay_to_merchants_return});
        screens.add(new Object[]{to(AboutActivity.class), R.id.rl_check_update});
        AddAddressActivity.actionStartResult(host, 3000);
        screens.add(new Object[]{started(), R.id.et_consignee});
        screens.add(new Object[]{to(AddressActivity.class).putExtra(AddressActivity.INTENT_TYPE, AddressActivity.TYPE_WEBACTIVITY), R.id.rv_address});
        screens.add(new Object[]{to(AuthenticationActivity.class), R.id.tv_realName});
        AuthenticationInfoActivity.actionStart(host, 1);
        screens.add(new Object[]{started(), R.id.tv_certificateAudit});
        screens.add(new Object[]{to(AutomaticRechargeActivity.class), R.id.st_whether_auto_recharge});
        screens.add(new Object[]{to(BindingAccountActivity.class).putExtra("opentype", 4).putExtra("uid", "u"), R.id.qb_view_register_register});
        screens.add(new Object[]{to(DrivingLicenceAuthActivity.class), R.id.et_fileNo});
        screens.add(new Object[]{to(ExistingAccountBindingActivity.class).putExtra("opentype", 4).putExtra("uid", "u"), R.id.qb_view_login_login});
        screens.add(new Object[]{to(FeedBackActivity.class), R.id.tv_commit});
        screens.add(new Object[]{to(LanguageActivity.class), R.id.ry_language});
        screens.add(new Object[]{to(LoginorRegisterActivity.class), R.id.qb_view_login_login});
        screens.add(new Object[]{to(MeGuideActivity.class).putExtra("loc", new int[]{0, 0, 10, 10}), R.id.tipView});
        ModifyPwdActivity.actionStart(host, 1);
        screens.add(new Object[]{started(), R.id.et_new_pwd});
        screens.add(new Object[]{to(MyChangeActivity.class), 0});
        screens.add(new Object[]{to(MyQrCodeActivity.class), R.id.iv_my_qr_code});
        screens.add(new Object[]{to(NotifySettingActivity.class), R.id.sc_chatMessage});
        screens.add(new Object[]{to(PersonalInformationActivity.class), R.id.rl_head});
        screens.add(new Object[]{to(PrivacySecurityActivity.class), R.id.sc_addFriendsVerify});
        screens.add(new Object[]{to(ReceivingMagnificationActivity.class).putExtra(ReceivingMagnificationActivity.INTENT_TYPE,
                ReceivingMagnificationActivity.INTENT_SETTING_GENERAL_PURPOSE_MAGNIFICATION), R.id.edt_magnification});
        screens.add(new Object[]{to(WalletDetailActivity.class).putExtra(WalletDetailActivity.PURSE_TYPR, 4).putExtra(WalletDetailActivity.SUBID, 0),
                R.id.vp_header});

        // the screens this area lacked in the first commit
        screens.add(new Object[]{to(GeneralActivity.class), R.id.tv_believeFriends});
        screens.add(new Object[]{to(WalletActivity.class), R.id.rv_wallet_top});
        ForgetPwdActivity.actionStart(host, 1);
        screens.add(new Object[]{started(), R.id.et_forget_phone});
        screens.add(new Object[]{to(CountryPickerActivity.class), R.id.rv_country});
        screens.add(new Object[]{to(BindPcnActivity.class), R.id.et_pcn_account});
        screens.add(new Object[]{to(ContactInformationActivity.class), R.id.tv_contact_phone});
        screens.add(new Object[]{to(OfflineFaceActivity.class), R.id.tv_face_back});
        screens.add(new Object[]{to(OfflineFaceLivenessActivity.class), R.id.tv_face_back});

        List<String> failed = new ArrayList<>();
        for (Object[] screen : screens) {
            Intent intent = (Intent) screen[0];
            String name = intent.getComponent().getShortClassName();
            try {
                Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                ViewGroup content = activity.findViewById(android.R.id.content);
                assertTrue(name + " has no content view", content.getChildCount() > 0);
                if ((int) screen[1] != 0) assertNotNull(name + " lacks its bound view", activity.findViewById((int) screen[1]));
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
