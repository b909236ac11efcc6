/*
 * Session tests drive the app's real screens against the replacement server. They cover shortcuts
 * and links, SMS login, password reset, logout, process start and GeTui id, PCN refusal,
 * main-shell housekeeping and the splash ad. signedOut brings each test to the login screen from
 * the launcher; with a phone, it registers that phone by logging in and out first. logout walks
 * the tabs to the me tab, then settings, log out and the confirm dialog. Server-side state is read
 * through Store and StartHost.held. The splash-ad test writes into the live Store's config and
 * file maps, and writes the saved config back in a finally block.
 */
package com.sh.believe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;
import com.igexin.sdk.PushManager;
import com.sh.believe.module.chat.activity.DarenHomeActivity;
import com.sh.believe.module.me.activity.ForgetPwdActivity;
import com.sh.believe.module.me.activity.LoginorRegisterActivity;
import com.sh.believe.module.me.activity.SettingActivity;
import com.sh.believe.module.me.activity.MyQrCodeActivity;
import com.sh.believe.util.AppDataUtils;
import com.sh.believe.util.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import stubs.server.Store;

/**
 * The session jobs (process start, shortcuts and links, SMS login, PCN login, forgotten password, main shell
 * housekeeping, log out), driven through the app's screens against the replacement server. The app keeps the
 * session in static caches across the tests of this class, so each test first brings it to the login screen itself
 * (logging out from the settings when a session is open).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-mdpi")
public class SessionJobsTest {

    /**
     * One password serves for every login, including the registration inside signedOut.
     */
    private static final String PW = "secret1";
    private final StartHost host = new StartHost(null);

    @Test
    public void qrShortcutLoggedOutLogsInFirstAndTalentLinkOpensTheTalentPage() throws Exception {
        signedOut(null);
        Application app = RuntimeEnvironment.getApplication();
        Intent qr = null;
        // The app's dynamic shortcuts are searched for the one with id "qrCode". If there is none,
        // qr stays null.
        for (ShortcutInfo s : app.getSystemService(ShortcutManager.class).getDynamicShortcuts())
            if (s.getId().equals("qrCode")) qr = s.getIntent();
        host.open(qr);
        // Logged out, the shortcut first opens the login screen, and logging in then continues to
        // the QR code screen.
        host.openNext("shortcut: the login screen");
        assertTrue(host.current() instanceof LoginorRegisterActivity);
        host.login("13900000031", PW);
        host.follow("login: the shortcut's screen");
        assertTrue(host.current() instanceof MyQrCodeActivity);

        // Starts queued during login are cleared, so openNext takes the screen the link opens.
        shadowOf(app).clearNextStartedActivities();
        // The talent link names the logged-in user's own node id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("believe://share/talentShare?userId=" + UserInfoUtils.getMyselfNodeid()));
        host.open(link.setComponent(link.resolveActivity(app.getPackageManager())));
        host.openNext("link: the talent page");
        assertTrue(host.current() instanceof DarenHomeActivity);
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        String phone = "13900000032";
        Activity login = signedOut(phone);
        // This tap switches the login screen to the code form, whose phone and code fields are
        // typed next.
        host.click(login.findViewById(R.id.tv_view_login_pwd_login));
        host.type(R.id.edt_view_login_phone, phone);
        // The previous code, possibly null, is kept so the wait below passes only on a code newly
        // sent by this request.
        String old = Store.lastSmsCode(phone);
        host.click(login.findViewById(R.id.tv_view_login_timer));
        host.until("sms login: a new code", () -> Store.lastSmsCode(phone) != null && !Store.lastSmsCode(phone).equals(old));
        host.type(R.id.edt_login_phone_code, Store.lastSmsCode(phone));
        host.click(login.findViewById(R.id.qb_view_login_login));
        host.follow("sms login: the main screen");
        assertTrue(host.current() instanceof MainActivity);
        // The session's mobile number proves the login was made for this phone.
        assertEquals(phone, UserInfoUtils.getMyselfMobileNo());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() throws Exception {
        String phone = "13900000033";
        Activity login = signedOut(phone);
        host.click(login.findViewById(R.id.tv_forget_pwd));
        host.follow("forgot: the reset screen");
        Activity forget = host.current();
        assertTrue(forget instanceof ForgetPwdActivity);
        host.type(R.id.et_forget_phone, phone);
        // The same guard as for SMS login: the wait only passes on a code newly sent by the reset
        // screen's request.
        String old = Store.lastSmsCode(phone);
        host.click(forget.findViewById(R.id.tv_forget_get_code));
        host.until("forgot: a new code", () -> Store.lastSmsCode(phone) != null && !Store.lastSmsCode(phone).equals(old));
        host.type(R.id.et_forget_code, Store.lastSmsCode(phone));
        host.type(R.id.et_forget_new_pwd, "newpass2");
        host.type(R.id.et_forget_new_pwd_again, "newpass2");
        host.click(forget.findViewById(R.id.tv_forget_confirm));
        // The reset screen finishing brings back the very login screen instance it was opened
        // from.
        host.until("forgot: back on the login screen", () -> host.current() == login);

        // The same phone and the new password must log in, which proves the server stored the
        // reset.
        host.type(R.id.edt_view_login_phone, phone);
        host.type(R.id.edt_view_login_pwd, "newpass2");
        host.click(login.findViewById(R.id.qb_view_login_login));
        host.follow("login with the new password: the main screen");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndReturnsToLogin() throws Exception {
        signedOut(null);
        host.login("13900000034", PW);
        assertTrue(AppDataUtils.hasLogin());
        logout();
        assertTrue(host.current() instanceof LoginorRegisterActivity);
        assertFalse(AppDataUtils.hasLogin());
        // After logout the node code reads as an empty string.
        assertEquals("", UserInfoUtils.getMyselfNodecode());
        // Started again with no credentials, the launcher must land on login, so no session
        // survived the logout.
        host.start(null, null);   // the app opened again
        assertTrue(host.current() instanceof LoginorRegisterActivity);
    }

    /** The process's SophixStubApplication hands over to MyApplication, whose GeTui set-up stores the client id; login sends it. */
    @Test
    public void processStartsThroughSophixIntoMyApplicationAndLoginSendsTheGeTuiId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's application object is SophixStubApplication itself. MyApplication's
        // instance returns that same object as its context.
        assertTrue(app instanceof SophixStubApplication);
        assertSame(app, MyApplication.getInstance().getApplicationContext());
        signedOut(null);
        // The GeTui client id is read before login and must match the id the app stored under
        // ge_tui_id.
        String id = PushManager.getInstance().getClientid(app);
        assertEquals(id, SPUtils.getInstance("believe_other_info").getString("ge_tui_id"));
        host.login("13900000035", PW);
        // The server's record of the user must hold the same id under gtclientid, so login sent
        // it.
        assertEquals(id, StartHost.held(StartHost.serverUser(UserInfoUtils.getMyselfNodeid()), "gtclientid"));
    }

    /** No PCN key is configured, so the key check refuses "PCN login" with its message and the PCN app is never asked. */
    @Test
    public void pcnLoginIsRefusedByTheKeyCheck() throws Exception {
        Activity login = signedOut(null);
        host.click(login.findViewById(R.id.tv_pcn_login));
        // The tap shows the key-check toast, starts no screen and leaves the app logged out.
        assertEquals("PCN的key不正确", StartHost.toast());
        assertFalse(host.started());
        assertFalse(AppDataUtils.hasLogin());
    }

    /** On login the main shell signs in for the day, logs in to the fee socket and answers the agreement check. */
    @Test
    public void mainShellSignsInConnectsTheFeeSocketAndAsksForTheAgreement() throws Exception {
        signedOut(null);
        host.login("13900000036", PW);
        String me = UserInfoUtils.getMyselfNodeid();
        Object user = StartHost.serverUser(me);
        // Today's date is formatted in local time as yyyy-MM-dd. Both the app's stored sign-in
        // time and the server's signDay must equal it.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        host.until("main: the daily sign-in", () -> today.equals(SPUtils.getInstance("believe_user_info").getString("sign_success_time")));
        assertEquals(today, StartHost.held(user, "signDay"));
        host.until("main: the fee socket's login", () -> Store.tcpOnline(me));
        // The agreement dialog appears only after the server answers that the user has not agreed,
        // which the next assert checks.
        host.until("main: the agreement check", () -> host.agreement() != null);
        assertEquals(false, StartHost.held(user, "agreed"));
        Dialog agreement = host.agreement();
        host.click(agreement.findViewById(R.id.tv_agree));
        // The dialog closing marks the answer stored, and the server then holds agreed as true.
        host.until("agreement: stored", () -> !agreement.isShowing());
        assertEquals(true, StartHost.held(user, "agreed"));
    }

    /** A link of the app's scheme that names no action (believe://home) opens the main screen. */
    @Test
    public void linkWithoutAnActionOpensTheMainScreen() throws Exception {
        signedOut(null);
        host.login("13912300201", PW);
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("believe://home"));
        host.open(link.setComponent(link.resolveActivity(app.getPackageManager())));
        // The link opens the main screen directly, with no follow step.
        assertTrue(host.current() instanceof MainActivity);
    }

    /** The splash ad's skip counter tapped goes on to the next screen once; the countdown opens it no second time. */
    @Test
    @SuppressWarnings("unchecked")
    public void splashAdSkippedOpensTheNextScreenOnce() throws Exception {
        signedOut(null);
        // The live Store instance's config, files and base URL are reached through StartHost.held.
        Object store = StartHost.held(Store.class, "current");
        Map<String, String> config = (Map<String, String>) StartHost.held(store, "config");
        // A copy of the config is kept so that the finally block can write its entries back after
        // the test.
        Map<String, String> before = new HashMap<>(config);
        // A 36 by 64 PNG is stored among the server's files, served under the base URL at
        // /files/ad.png.
        Bitmap pic = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        pic.compress(Bitmap.CompressFormat.PNG, 100, png);
        ((Map<String, byte[]>) StartHost.held(store, "files")).put("ad.png", png.toByteArray());
        // A single ad entry is switched on, with that picture, a 3-second countdown and an empty
        // ad URL.
        String ad = "[{\"adIsOn\":true,\"picUrl\":\"" + StartHost.held(store, "base") + "/files/ad.png\",\"secs\":\"3\",\"adUrl\":\"\"}]";
        // The app reads startad as Base64 of the JSON. NO_WRAP keeps it on one line.
        config.put("startad", Base64.encodeToString(ad.getBytes("UTF-8"), Base64.NO_WRAP));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launcher intent opens the splash screen, which fetches the config with the ad.
            host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            Activity splash = host.current();
            host.until("splash: the ad's counter", () -> splash.findViewById(R.id.tv_count).isShown());
            host.click(splash.findViewById(R.id.tv_count));
            // The clock is carried past the countdown, so that a start fired by the countdown
            // after the skip would also be queued.
            for (int i = 0; i < 10; i++) host.idle();   // past the ad's 3 s
            // Logged out, the next screen is the login screen. Exactly one start is queued; a
            // second would mean both the skip and the countdown opened it.
            assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("LoginorRegisterActivity"));
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // Only entries present before are put back; the copy holds no others.
            config.putAll(before);
        }
    }

    /** The login screen from the launcher, logged out; with a phone, that phone is registered (and logged out) first. */
    private Activity signedOut(String phone) throws Exception {
        // The launcher lands on the login screen, or on the main screen when an earlier test left
        // a session open.
        host.start(null, null);
        if (host.current() instanceof MainActivity) logout();
        // Logging in with an unknown phone registers it, and logging out again leaves it known to
        // the server.
        if (phone != null) {
            host.login(phone, PW);
            logout();
        }
        assertTrue(host.current() instanceof LoginorRegisterActivity);
        return host.current();
    }

    /** The tabs up to the me tab (closing a first-visit guide), settings, log out, confirm. */
    private void logout() throws Exception {
        Activity main = host.current();
        // The tab walk ends on the me tab and closes a first-visit guide if it shows.
        host.tabs();
        host.click(main.findViewById(R.id.iv_setting));
        host.openNext("me: the settings");
        assertTrue(host.current() instanceof SettingActivity);
        host.click(host.current().findViewById(R.id.tv_setting_logout));
        // The confirm button is found by its text in the latest dialog, the logout confirmation.
        host.click(StartHost.text(ShadowDialog.getLatestDialog(), main.getString(R.string.str_confirm)));
        host.openNext("logout: the login screen");
    }
}
