/*
 * Three end-to-end tests drive the logged-in app against the replacement server's Store: a
 * merchant pay link paid twice, a fee socket dropped and logged in again, and a purse page's two
 * payment calls through the web bridge. Each test begins with StartHost.start, which logs in and
 * leaves the main screen current. Balances are read back from Store.credit after each step.
 * payLink opens a merchant link, waits until the pay screen has loaded the merchant and a way to
 * pay, then taps the pay password on the pay keyboard, so the password must already be set.
 */
package com.sh.believe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.believe.module.me.activity.ModifyPwdActivity;
import com.sh.believe.module.me.activity.SettingActivity;
import com.sh.believe.pay.PayActivity;
import com.sh.believe.pay.PaySuccessActivity;
import com.sh.believe.util.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

/**
 * A merchant's pay link paid with the pay password, a web page's outgoing Ping++ and UE token payments and the TCP
 * fee socket kept logged in by RelatedTcpService, logged in through the app against the replacement
 * server. The tests use the one session the app keeps in its static caches across the tests of this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-mdpi")
public class PayTcpJobsTest {

    /**
     * One StartHost per test instance, shared by the test body and payLink for clicking, typing,
     * waiting and following started screens.
     */
    private final StartHost host = new StartHost(null);

    @Test
    public void merchantLinkIsPaidWithThePayPasswordAndAShortBalanceIsRefused() throws Exception {
        // Logging in leaves the main screen current, with the me tab showing.
        Activity main = host.start("13900000041", "secret1");
        String me = UserInfoUtils.getMyselfNodeid();
        host.click(main.findViewById(R.id.iv_setting));   // the me tab is the last one start() showed
        host.openNext("me: the settings");
        assertTrue(host.current() instanceof SettingActivity);
        host.click(host.current().findViewById(R.id.tv_setting_pay_pwd));
        host.openNext("settings: the pay password screen");
        Activity modify = host.current();
        assertTrue(modify instanceof ModifyPwdActivity);
        // The pay password is changed from 000000 to 135790, and payLink later types 135790 on the
        // pay keyboard.
        host.type(R.id.et_origin_pwd, "000000");
        host.type(R.id.et_new_pwd, "135790");
        host.type(R.id.et_new_pwd_again, "135790");
        host.click(modify.findViewById(R.id.tv_confirm));
        // The screen finishing is the only sign the server accepted the new pay password.
        host.until("pay password: set", modify::isFinishing);

        // The purse starts at 100. Paying 30 must then leave 70.00 when the purse is read back
        // with a zero credit.
        Store.credit(me, -1, 0, "100");
        // The merchant's key from the server goes into the link, and the name "Tea House" is what
        // payLink waits to see on the pay screen.
        String key = Store.registerMerchant("Tea House", "V");
        Activity pay = payLink(key, "30", "A1");
        host.follow("pay: the success screen");
        assertTrue(host.current() instanceof PaySuccessActivity);
        // The pay link's subject, "Green tea", is what the success screen shows for the payment.
        assertEquals("Green tea", ((TextView) host.current().findViewById(R.id.tv_activity_pay_to_merchants)).getText().toString());
        assertEquals("70.00", Store.credit(me, -1, 0, "0"));

        // The toast count is taken before the second payment, so the wait below passes only on a
        // toast this payment raises.
        int toasts = ShadowToast.shownToastCount();
        pay = payLink(key, "500", "A2");
        host.until("pay: the refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("余额不足", StartHost.toast());
        // The refusal keeps the pay screen on top and starts no screen, and the balance stays at
        // 70.00.
        assertTrue(host.current() == pay && !host.started());
        assertEquals("70.00", Store.credit(me, -1, 0, "0"));
    }

    @Test
    public void tcpSocketLogsInAfterLoginAndLogsInAgainAfterTheConnectionDrops() throws Exception {
        host.start("13900000041", "secret1");
        String me = UserInfoUtils.getMyselfNodeid();
        // The fee socket logs in some time after login, so the test waits until the server sees
        // it.
        host.until("tcp: the server sees the login", () -> Store.tcpOnline(me));
        // The server drops the connection itself. The check after it proves the drop took effect
        // before the test waits for the service to log in again.
        Store.dropTcp(me);
        assertTrue(!Store.tcpOnline(me));
        host.until("tcp: the service logs in again", () -> Store.tcpOnline(me));
    }

    /** A purse page's Ping++ (1005) and UE token (1003) payments, signed as pages sign: both answer unpaid; nothing is credited. */
    @Test
    public void webPagePaymentsThroughPingppAndUeStayUnpaid() throws Exception {
        Activity main = host.start("13900000041", "secret1");
        // The balance is taken before either payment, so the last assert proves neither call
        // credited anything.
        String me = UserInfoUtils.getMyselfNodeid(), before = Store.credit(me, -1, 0, "0");
        // The purse entry appears only once the me tab has loaded, so the test waits for a view
        // showing that text before clicking it.
        host.until("me tab: the V purse", () -> StartHost.find(main.getWindow().getDecorView(), "V点") != null);
        host.click(StartHost.find(main.getWindow().getDecorView(), "V点"));
        host.follow("me tab: the purse's page");
        Activity web = host.current();
        assertTrue(web instanceof WebActivity);
        // The Ping++ call (1005) is answered by loading the page's completion callback with
        // 'false' and showing the pay-failure toast.
        host.bridge(web, 1005, "{\"id\":\"ch_1\",\"channel\":\"wx\",\"amount\":1000}", true);
        assertEquals("javascript:nativePingPayCompletion('false')", StartHost.loadedUrl(web));
        assertEquals(web.getString(R.string.cv_recharge_activity_pay_fail_toast), StartHost.toast());
        // The UE token call (1003) only shows the recharge-failed toast; the test checks no page
        // callback for it.
        host.bridge(web, 1003, "{\"orderno\":\"U1\",\"amount\":\"10\"}", true);
        assertEquals(web.getString(R.string.str_recharge_failed), StartHost.toast());
        assertEquals(before, Store.credit(me, -1, 0, "0"));
    }

    /** Opens the merchant's link, waits for the pay screen to know the merchant, pays with the pay keyboard. */
    private Activity payLink(String key, String amount, String orderno) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The link names action 6000 with the merchant's key, amount and order number. An empty
        // noticeurl is passed as it stands.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("believe://teahouse?actionType=6000&secretkey=" + key
                + "&amount=" + amount + "&orderno=" + orderno + "&subject=Green%20tea&body=Tea%20House&noticeurl="));
        // Earlier queued starts are cleared, so that openNext takes the screen this link opens.
        shadowOf(app).clearNextStartedActivities();
        // Resolving the link against the package manager makes it an explicit intent to the
        // activity that declares the scheme.
        host.open(link.setComponent(link.resolveActivity(app.getPackageManager())));
        host.openNext("link: the pay screen");
        Activity pay = host.current();
        assertTrue(pay instanceof PayActivity);
        TextView store = pay.findViewById(R.id.tv_activity_pcn_pay_store_name), way = pay.findViewById(R.id.tv_activity_pay_to_style);
        // Both the store name and a non-empty way to pay must show before paying, because the
        // confirm button is pressed only after the server has answered the pay screen.
        host.until("pay: the merchant and the way to pay", () -> "Tea House".equals(store.getText().toString()) && way.length() > 0);
        host.click(pay.findViewById(R.id.tv_activity_pay_to_merchants_confirm_pay));
        // Confirming opens a popup window whose keyboardView holds the digit keys as children.
        ViewGroup keys = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.keyboardView);
        // The six taps enter 135790, the pay password set in the first test.
        for (int position : new int[]{0, 2, 4, 6, 8, 10}) keys.getChildAt(position).performClick();   // 1 3 5 7 9 0
        // The payment request is let to run before returning, so callers can wait on its result.
        host.idle();
        return pay;
    }
}
