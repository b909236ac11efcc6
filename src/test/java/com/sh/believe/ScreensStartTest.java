/*
 * A single test builds intents for the start, login, me, wallet, pay and web screens and hands
 * them to Screens.assertEachStarts. That call starts each one under Robolectric and reports all
 * failures at once. Screens that have their own actionStart are started through it from a plain
 * host activity, and the intent it sends is taken back from Robolectric's queue of started
 * activities. This way those screens get the extras they build for themselves, while the others
 * get explicit intents with the extras set by hand.
 */
package com.sh.believe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

/** Each screen of the start/login/me/wallet/pay/web area inflates under Robolectric with its views bound. */
@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {

    /**
     * A bare Activity serves as the context for the explicit intents and as the caller for each
     * screen's actionStart.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The intent is explicit, naming the screen's class, since assertEachStarts takes the class
     * from the intent's component.
     */
    private Intent to(Class<?> screen) {
        return new Intent(host, screen);
    }

    /** The intent a screen's own actionStart sends. */
    private Intent started() {
        // Robolectric removes the intent from its queue as it returns it, so each call pairs with
        // the actionStart just before it. It returns null if nothing was started.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void eachScreenInflatesWithItsViewsBound() {
        // the wallet screen reads the purse menu config that the splash screen stores
        SPUtils.getInstance("believe_other_info").put("sp_config_mypurse_menu", EncodeUtils.base64Encode2String("[]".getBytes()));
        List<Intent> screens = new ArrayList<>();
        screens.add(to(SplashActivity.class));
        screens.add(to(MainActivity.class));
        // A local asset URL is used, so the page load needs no server.
        WebActivity.actionStart(host, "file:///android_asset/index.html");
        screens.add(started());
        // The pay link carries every query parameter the pay screen reads, with placeholder values
        // and an empty noticeurl.
        PayActivity.actionStart(host, "believe://pay?secretkey=k&amount=1&orderno=1&subject=s&body=b&noticeurl=");
        screens.add(started());
        // PaySuccessActivity is given a subject, an amount and an empty JSON object as its extras.
        screens.add(to(PaySuccessActivity.class).putExtra("subject", "s").putExtra("amount", "1").putExtra("json", "{}"));
        screens.add(to(AboutActivity.class));
        // The add-address screen is started for a result with the web screen's request code, as
        // the web screen starts it.
        AddAddressActivity.actionStartResult(host, WebActivity.INTENT_JUMP_TO_ADD_ADDRESS_REQUEST_CODE);
        screens.add(started());
        screens.add(to(AddressActivity.class).putExtra(AddressActivity.INTENT_TYPE, AddressActivity.TYPE_WEBACTIVITY));
        screens.add(to(AuthenticationActivity.class));
        AuthenticationInfoActivity.actionStart(host, 1);
        screens.add(started());
        screens.add(to(AutomaticRechargeActivity.class));
        // The binding screen is opened with an open type of 4 and a uid, and the same extras are
        // used for the existing-account binding below.
        screens.add(to(BindingAccountActivity.class).putExtra("opentype", 4).putExtra("uid", "u"));
        screens.add(to(DrivingLicenceAuthActivity.class));
        screens.add(to(ExistingAccountBindingActivity.class).putExtra("opentype", 4).putExtra("uid", "u"));
        screens.add(to(FeedBackActivity.class));
        screens.add(to(LanguageActivity.class));
        screens.add(to(LoginorRegisterActivity.class));
        // The guide screen gets a "loc" array of four ints as its extra.
        screens.add(to(MeGuideActivity.class).putExtra("loc", new int[]{0, 0, 10, 10}));
        ModifyPwdActivity.actionStart(host, 1);
        screens.add(started());
        screens.add(to(MyChangeActivity.class));
        screens.add(to(MyQrCodeActivity.class));
        screens.add(to(NotifySettingActivity.class));
        screens.add(to(PersonalInformationActivity.class));
        screens.add(to(PrivacySecurityActivity.class));
        // The magnification screen is opened in its general-purpose setting mode.
        screens.add(to(ReceivingMagnificationActivity.class).putExtra(ReceivingMagnificationActivity.INTENT_TYPE,
                ReceivingMagnificationActivity.INTENT_SETTING_GENERAL_PURPOSE_MAGNIFICATION));
        // The wallet detail screen gets purse type 4 and sub id 0 through its own key constants.
        screens.add(to(WalletDetailActivity.class).putExtra(WalletDetailActivity.PURSE_TYPR, 4).putExtra(WalletDetailActivity.SUBID, 0));

        // the screens this area lacked in the first commit
        screens.add(to(GeneralActivity.class));
        // This uses the purse menu config stored at the start of the test.
        screens.add(to(WalletActivity.class));
        ForgetPwdActivity.actionStart(host, 1);
        screens.add(started());
        screens.add(to(CountryPickerActivity.class));
        screens.add(to(BindPcnActivity.class));
        screens.add(to(ContactInformationActivity.class));
        screens.add(to(OfflineFaceActivity.class));
        screens.add(to(OfflineFaceLivenessActivity.class));

        // All screens are checked in one call, so a single run lists every screen that fails to
        // inflate or bind.
        Screens.assertEachStarts(screens);
    }
}
