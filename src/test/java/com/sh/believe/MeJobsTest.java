package com.sh.believe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.SPUtils;
import com.sh.believe.module.me.activity.LoginorRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.Store;

/**
 * The jobs of the me tab and the self-update, each done as a person would against
 * the replacement server: log in as a new user, then the app's own screens. The server lives on across the tests of
 * this class, so each test logs in with a phone of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-mdpi")
public class MeJobsTest {

    private static int users;
    private final StartHost host = new StartHost(null);
    private Activity main;
    private String nodeid;

    /** The purse row of the me tab shows the balances the server holds, refreshed when the tab comes back. */
    @Test
    public void meTabShowsBalancesFromServer() throws Exception {
        login();
        Store.credit(nodeid, 4, 0, "12.5");
        tab(0);
        tab(3);
        host.until("me tab: the credited balance", () -> shows("12.50"));
        assertTrue(shows("商家余额"));
    }

    /** A new nickname and signature go to the server and the me tab shows them. */
    @Test
    public void personalInformationChangesNicknameAndSignature() throws Exception {
        login();
        Activity info = host.tapOpen(main.findViewById(R.id.iv_fragment_me_photo), "personal information");
        Activity remark = host.tapOpen(info.findViewById(R.id.rl_nickname), "nickname and signature");
        host.type(R.id.edt_remark, "小明");
        host.type(R.id.edt_signature, "天天向上");
        host.click(remark.findViewById(R.id.qb_finish));
        host.until("nickname: saved", remark::isFinishing);
        host.returned(remark);
        host.click(info.findViewById(R.id.iv_back));
        host.until("me tab: back", () -> host.current() == main);
        Object user = StartHost.serverUser(nodeid);
        assertEquals("小明", StartHost.held(user, "nickname"));
        assertEquals("天天向上", StartHost.held(user, "personalsign"));
        assertTrue(shows("小明"));
        assertTrue(text(R.id.tv_fragment_me_signature).contains("天天向上"));
    }

    /** A nickname longer than the screen's 16 characters, set elsewhere, opens on the nickname screen cut to 16. */
    @Test
    public void longNicknameOpensCutOnTheNicknameScreen() throws Exception {
        String phone = login();
        java.lang.reflect.Field nickname = StartHost.serverUser(nodeid).getClass().getDeclaredField("nickname");
        nickname.setAccessible(true);
        nickname.set(StartHost.serverUser(nodeid), "一二三四五六七八九十甲乙丙丁戊己庚");
        Activity setting = host.tapOpen(main.findViewById(R.id.iv_setting), "settings");
        host.click(setting.findViewById(R.id.tv_setting_logout));
        host.click(StartHost.text(ShadowDialog.getLatestDialog(), setting.getString(R.string.str_confirm)));
        host.follow("logout: the login screen");
        host.login(phone, Store.lastSmsCode(phone));   // registering made the SMS code the password
        host.tabs();
        main = host.current();
        Activity info = host.tapOpen(main.findViewById(R.id.iv_fragment_me_photo), "personal information");
        host.tapOpen(info.findViewById(R.id.rl_nickname), "nickname and signature");
        assertEquals("一二三四五六七八九十甲乙丙丁戊己", text(R.id.edt_remark));
    }

    /**
     * After the login password changes the app asks for a new login, which the old password no longer passes; the
     * tip asking for it stays and works when the device turns.
     */
    @Test
    public void changedLoginPasswordIsTheOneThatLogsIn() throws Exception {
        String phone = login();
        String first = Store.lastSmsCode(phone);   // registering from the login screen makes the SMS code the password
        Activity setting = host.tapOpen(main.findViewById(R.id.iv_setting), "settings");
        Activity modify = host.tapOpen(setting.findViewById(R.id.tv_setting_login_pwd), "change login password");
        host.type(R.id.et_origin_pwd, first);
        host.type(R.id.et_new_pwd, "secret2");
        host.type(R.id.et_new_pwd_again, "secret2");
        host.click(modify.findViewById(R.id.tv_confirm));
        host.until("change password: the re-login tip", () -> dialogView(R.id.tv_positive) != null);
        host.rotate();
        host.click(dialogView(R.id.tv_positive));
        host.follow("change password: the login screen");
        assertTrue(host.current() instanceof LoginorRegisterActivity);

        Activity login = host.current();
        host.type(R.id.edt_view_login_phone, phone);
        host.type(R.id.edt_view_login_pwd, first);
        int toasts = ShadowToast.shownToastCount();
        host.click(login.findViewById(R.id.qb_view_login_login));
        host.until("login with the old password: a message", () -> ShadowToast.shownToastCount() > toasts);
        assertFalse(host.started());
        Thread.sleep(1000);   // the login button takes one tap a second (PreventQuickClick, wall clock)
        host.type(R.id.edt_view_login_pwd, "secret2");
        host.click(login.findViewById(R.id.qb_view_login_login));
        host.follow("login with the new password: the main screen");
        assertTrue(host.current() instanceof MainActivity);
    }

    /** A feedback sent from the settings reaches the server and the screen says so. */
    @Test
    public void feedbackReachesServer() throws Exception {
        login();
        Activity setting = host.tapOpen(main.findViewById(R.id.iv_setting), "settings");
        Activity feedback = host.tapOpen(setting.findViewById(R.id.tv_setting_feedback), "feedback");
        host.type(R.id.et_description, "聊天页面偶尔卡顿");
        host.type(R.id.et_phone, "13800000000");
        host.click(feedback.findViewById(R.id.tv_commit));
        host.until("feedback: the thanks", () -> feedback.findViewById(R.id.ll_success).isShown());
        List<?> held = (List<?>) StartHost.held(StartHost.held(Store.class, "current"), "feedback");
        Map<?, ?> last = (Map<?, ?>) held.get(held.size() - 1);
        assertEquals("聊天页面偶尔卡顿", last.get("message"));
        assertEquals("13800000000", last.get("mobile"));
        assertEquals(Integer.valueOf(nodeid), last.get("nodeid"));
    }

    /** After a credit the wallet overview shows the purses, and a purse's detail its balance and history. */
    @Test
    public void walletShowsPursesAndHistoryAfterCredit() throws Exception {
        login();
        Store.credit(nodeid, -1, 0, "88");
        Store.credit(nodeid, 4, 0, "5");
        Activity wallet = host.tapOpen(main.findViewById(R.id.tv_enterCodeLibrary), "wallet");
        host.until("wallet: the balances", () -> shows("88.00"));
        assertTrue(shows("V点") && shows("商家余额"));
        Activity detail = host.tapOpen(StartHost.find(wallet.getWindow().getDecorView(), "88.00"), "wallet detail");
        host.until("wallet detail: the history", () -> shows("后台充值"));
        assertEquals("88.00", ((TextView) card("V点").findViewById(R.id.tv_v_money)).getText().toString());
        PagerAdapter cards = ((ViewPager) detail.findViewById(R.id.vp_header)).getAdapter();
        int purses = cards.getCount();
        Object history = StartHost.held(detail, "walletTypeHisFragment");
        Activity recharge = host.tapOpen(card("V点").findViewById(R.id.qb_top), "recharge");
        host.click(recharge.findViewById(R.id.iv_activity_recharge_back));
        host.until("wallet detail: back, the purses fetched again", () -> host.current() == detail && held(detail, "walletTypeHisFragment") != history);
        assertEquals(purses, cards.getCount());

        host.click(detail.findViewById(R.id.iv_back));
        host.until("wallet: back", () -> host.current() == wallet);
        Activity business = host.tapOpen(StartHost.find(wallet.getWindow().getDecorView(), "5.00"), "business balance detail");
        host.until("business balance detail: the history", () -> shows("后台充值"));
        host.idle();
        assertEquals(1, all(business.findViewById(R.id.recyclerView), R.id.item_transation_record_type).size());
    }

    /**
     * V points bought with the business balance (pay password) and listed in the transaction records; a WeChat
     * (Ping++) recharge of UV stays unpaid.
     */
    @Test
    public void businessBalanceBuysVPoints() throws Exception {
        login();
        setPayPassword();
        Store.credit(nodeid, 4, 0, "100");
        Store.credit(nodeid, -1, 0, "1");
        Activity wallet = host.tapOpen(main.findViewById(R.id.tv_enterCodeLibrary), "wallet");
        host.until("wallet: the balances", () -> shows("1.00"));
        Activity detail = host.tapOpen(StartHost.find(wallet.getWindow().getDecorView(), "1.00"), "V detail");
        host.until("V detail: the card", () -> card("V点") != null);
        Activity recharge = host.tapOpen(card("V点").findViewById(R.id.qb_top), "recharge");
        host.until("recharge: the balances", () -> "100.00".equals(text(R.id.tv_sv_balance)));
        host.type(R.id.edt_activity_business_recharge_number, "30");
        host.click(recharge.findViewById(R.id.qb_activity_business_recharge_confirm_pay));
        payPassword();
        host.until("recharge: the new balances", () -> "70.00".equals(text(R.id.tv_sv_balance)));
        assertEquals("31.00", text(R.id.tv_activity_recharge_balance));
        Activity records = host.tapOpen(recharge.findViewById(R.id.tv_activity_recharge_transaction_record), "transaction records");
        host.until("records: the recharge", () -> shows("充值V点"));
        assertTrue(shows("+30V") && shows(records.getString(R.string.all_amount_balance, "31.00")));
        host.click(records.findViewById(R.id.iv_activity_transaction_record_back));

        host.click(recharge.findViewById(R.id.iv_activity_recharge_back));
        host.click(detail.findViewById(R.id.iv_back));
        host.until("wallet: back", () -> host.current() == wallet);
        host.tapOpen(StartHost.find(wallet.getWindow().getDecorView(), "UV"), "UV detail");
        host.until("UV detail: the card", () -> card("UV") != null);
        Activity uv = host.tapOpen(card("UV").findViewById(R.id.qb_top), "UV recharge");
        host.click(uv.findViewById(R.id.rBWechat));
        host.click(uv.findViewById(R.id.qb_activity_business_recharge_confirm_pay));
        host.until("UV recharge: the payment's answer", () -> uv.getString(R.string.cv_recharge_activity_pay_fail_toast).equals(StartHost.toast()));
        List<?> charges = (List<?>) StartHost.held(StartHost.held(Store.class, "current"), "charges");
        Map<?, ?> charge = (Map<?, ?>) charges.get(charges.size() - 1);
        assertEquals(Integer.valueOf(nodeid), charge.get("nodeid"));
        assertEquals(false, charge.get("paid"));
        assertEquals("0.00", text(R.id.tv_activity_recharge_balance));
    }

    /** Automatic recharge switched on with an amount and the pay password; the screen opens with it set. */
    @Test
    public void automaticRechargeKeepsAmount() throws Exception {
        login();
        setPayPassword();
        Activity auto = host.tapOpen(StartHost.find(main.getWindow().getDecorView(), "自动兑换V点"), "automatic recharge");
        CompoundButton on = auto.findViewById(R.id.st_whether_auto_recharge);
        host.until("automatic recharge: loaded", () -> !on.isChecked() && !auto.findViewById(R.id.qb_save_setting).isShown());
        host.click(on);
        host.type(R.id.edt_recharge_amount, "20");
        host.click(auto.findViewById(R.id.qb_save_setting));
        payPassword();
        host.until("automatic recharge: saved", auto::isFinishing);
        host.until("me tab: back", () -> host.current() == main);
        Activity again = host.tapOpen(StartHost.find(main.getWindow().getDecorView(), "自动兑换V点"), "automatic recharge again");
        host.until("automatic recharge: the amount", () -> ((CompoundButton) again.findViewById(R.id.st_whether_auto_recharge)).isChecked());
        assertEquals("20", text(R.id.edt_recharge_amount));
    }

    /** An amount below one, begun as a zero and a point, keeps its zero; saved so, the screen asks for more than zero. */
    @Test
    public void automaticRechargeKeepsTheZeroBeforeThePoint() throws Exception {
        login();
        Activity auto = host.tapOpen(StartHost.find(main.getWindow().getDecorView(), "自动兑换V点"), "automatic recharge");
        CompoundButton on = auto.findViewById(R.id.st_whether_auto_recharge);
        host.until("automatic recharge: loaded", () -> !on.isChecked() && !auto.findViewById(R.id.qb_save_setting).isShown());
        host.click(on);
        host.type(R.id.edt_recharge_amount, "0");
        ((EditText) auto.findViewById(R.id.edt_recharge_amount)).append(".");   // the next key
        assertEquals("0.", text(R.id.edt_recharge_amount));
        host.click(auto.findViewById(R.id.qb_save_setting));
        assertEquals(auto.getString(R.string.str_recharge_amount_not_zero), StartHost.toast());
    }

    /**
     * A web page's bridge adds an address (1022) and opens the list (1028), where a second one is added as default:
     * the list shows both, one default; the address picked there goes back to the page.
     */
    @Test
    public void addressesListWithOneDefault() throws Exception {
        login();
        Activity web = host.tapOpen(StartHost.find(main.getWindow().getDecorView(), "商家余额"), "a purse's web page");
        host.bridge(web, 1022, "{}", false);
        host.follow("web: add address");
        Activity add = host.current();
        saveAddress("张三", false);
        host.returned(add);
        assertEquals("javascript:nativeCreatAddressCompletion()", StartHost.loadedUrl(web));
        Activity list = addresses(web);
        host.until("addresses: the first", () -> shows("张三"));
        host.tapOpen(list.findViewById(R.id.tv_addAddress), "add address");
        saveAddress("李四", true);
        host.until("addresses: both", () -> shows("张三") && shows("李四"));
        assertTrue(shows("北京市 北京市 东城区 长安街1号"));
        int defaults = 0;
        for (View v : all(list.getWindow().getDecorView(), R.id.tv_default)) if (v.isShown()) defaults++;
        assertEquals(1, defaults);
        View lisi = StartHost.find(list.getWindow().getDecorView(), "李四");
        while (lisi.findViewById(R.id.tv_default) == null) lisi = (View) lisi.getParent();
        assertTrue(lisi.findViewById(R.id.tv_default).isShown());
        host.click(lisi);
        back(list);
        host.returned(list);
        assertTrue(StartHost.loadedUrl(web), StartHost.loadedUrl(web).matches("javascript:nativeSelectAddress\\('\\d+','李四','13911112222','北京市 北京市 东城区 长安街1号','1'\\)"));
    }

    /** An address whose detail is typed with brackets is saved and listed as typed. */
    @Test
    public void addressWithBracketsIsSaved() throws Exception {
        login();
        Activity web = host.tapOpen(StartHost.find(main.getWindow().getDecorView(), "商家余额"), "a purse's web page");
        Activity list = addresses(web);
        host.tapOpen(list.findViewById(R.id.tv_addAddress), "add address");
        saveAddress("王五", false, "长安街1号[东门]");
        host.until("addresses: the one with brackets", () -> shows("北京市 北京市 东城区 长安街1号[东门]"));
    }

    /** The pay reminder switched off in the general settings is off when they open again; clearing the cache says so. */
    @Test
    public void generalSettingsKeepTheReminderSwitchAndClearTheCache() throws Exception {
        login();
        Activity general = setting(R.id.tv_setting_general, "general settings");
        assertTrue(((CompoundButton) general.findViewById(R.id.sc_payRemind)).isChecked());
        host.click(general.findViewById(R.id.sc_payRemind));
        back(general);
        Activity again = setting(R.id.tv_setting_general, "general settings again");
        assertFalse(((CompoundButton) again.findViewById(R.id.sc_payRemind)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.sc_sendMessageV)).isChecked());
        host.click(again.findViewById(R.id.tv_cache));
        assertEquals(again.getString(R.string.s7_general_cache_cleared), StartHost.toast());
    }

    /** System notices and message details switched off in the notification settings are stored on the server. */
    @Test
    public void notificationSwitchesAreStoredOnTheServer() throws Exception {
        login();
        Activity notify = setting(R.id.tv_setting_notify, "notification settings");
        CompoundButton notices = notify.findViewById(R.id.sc_systemDynamic), details = notify.findViewById(R.id.sc_showDetail);
        assertTrue(notices.isChecked() && details.isChecked());
        host.click(notices);
        host.click(details);
        host.until("notification settings: stored", () -> stored("issysnotice").equals(0) && stored("isnoticedetail").equals(0));
        assertEquals("设置成功", StartHost.toast());
    }

    /** "verify before being added as a friend" switched off in the privacy settings is stored on the server. */
    @Test
    public void friendVerificationSwitchIsStoredOnTheServer() throws Exception {
        login();
        Activity privacy = setting(R.id.tv_setting_privacy, "privacy settings");
        CompoundButton verify = privacy.findViewById(R.id.sc_addFriendsVerify);
        assertTrue(verify.isChecked());
        host.click(verify);
        host.until("privacy: stored", () -> stored("isvalidfriend").equals(0));
    }

    /** "about" from the me menu shows the app's version; the update check against the server's same version says it is the latest. */
    @Test
    public void aboutShowsTheVersionAndFindsItTheLatest() throws Exception {
        login();
        Activity about = host.tapOpen(StartHost.find(main.getWindow().getDecorView(), "关于"), "about");
        assertEquals("1.0.0", text(R.id.tv_version));
        host.click(about.findViewById(R.id.rl_check_update));
        assertEquals(about.getString(R.string.str_currently_the_latest_version), StartHost.toast());
        assertNull(dialogView(R.id.qb_dialog_update_download));
    }

    /** The update check against an older server version written with more digits (0.9.10 against 1.0.0) says this one is the latest. */
    @Test
    @SuppressWarnings("unchecked")
    public void aboutFindsItNewerThanAnOlderServerVersion() throws Exception {
        StartHost.server();
        Map<String, String> config = (Map<String, String>) StartHost.held(StartHost.held(Store.class, "current"), "config");
        Map<String, String> before = new java.util.HashMap<>(config);
        config.put("androidversion", b64("0.9.10"));
        try {
            login();
            Activity about = host.tapOpen(StartHost.find(main.getWindow().getDecorView(), "关于"), "about");
            host.click(about.findViewById(R.id.rl_check_update));
            assertEquals(about.getString(R.string.str_currently_the_latest_version), StartHost.toast());
            assertNull(dialogView(R.id.qb_dialog_update_download));
        } finally {
            config.putAll(before);
        }
    }

    /** A newer version on the server is offered at the start; a download that is not this app's package fails its check and says so. */
    @Test
    @SuppressWarnings("unchecked")
    public void newerServerVersionIsOfferedAndADownloadFailingItsCheckSaysSo() throws Exception {
        StartHost.server();
        Object store = StartHost.held(Store.class, "current");
        Map<String, String> config = (Map<String, String>) StartHost.held(store, "config");
        Map<String, String> before = new java.util.HashMap<>(config);
        ((Map<String, byte[]>) StartHost.held(store, "files")).put("update.apk", "no package".getBytes());
        config.put("androidversion", b64("1.0.1"));
        config.put("androidurl", b64(StartHost.held(store, "base") + "/files/update.apk"));
        try {
            login();
            host.until("main: the update offer", () -> dialogView(R.id.qb_dialog_update_download) != null);
            assertEquals(main.getString(R.string.str_found_new_version) + "1.0.1", ((TextView) dialogView(R.id.tv_dialog_update_new_version)).getText().toString());
            host.click(dialogView(R.id.qb_dialog_update_download));
            host.until("update: the download's answer", () -> main.getString(R.string.str_download_fail).equals(StartHost.toast()));
            File apk = new File(android.os.Environment.getExternalStorageDirectory(), "believe1.0.1");
            assertEquals("no package", new String(java.nio.file.Files.readAllBytes(apk.toPath())));
            assertFalse(host.started());   // no installer
        } finally {
            config.putAll(before);
        }
    }

    /** Both sides of the ID card picked (the server reads name and number off the front) allow submitting; the face-check stand-in refuses, and nothing is stored. */
    @Test
    public void identityCheckStopsAtTheRefusingFaceCheck() throws Exception {
        login();
        Activity auth = host.tapOpen(StartHost.find(main.getWindow().getDecorView(), "认证资料"), "authentication");
        Activity verified = host.tapOpen(auth.findViewById(R.id.rl_user), "real-name verification");
        View submit = verified.findViewById(R.id.qb_submit);
        assertFalse(submit.isEnabled());
        File card = idCard("张三", "110101199001011234");
        pick(verified, R.id.fr_card_front, card);
        host.until("verification: the name read off the card", () -> "张三".equals(text(R.id.tv_input_name)));
        pick(verified, R.id.fr_card_obverse, card);
        host.until("verification: submit allowed", submit::isEnabled);
        assertEquals("110101199001011234", text(R.id.tv_input_number));
        host.click(submit);
        host.follow("verification: the face check");
        Activity face = host.current();
        host.click(face.findViewById(R.id.tv_face_back));
        shadowOf(verified).receiveResult(face.getIntent(), shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        host.until("verification: back", () -> host.current() == verified);
        assertEquals(verified.getString(R.string.face_getLivePath_null), StartHost.toast());
        assertNull(stored("idAuth"));
        assertFalse(SPUtils.getInstance("believe_user_info").getInt("isconfrmed") == 1);
    }

    /** Head photo: a picture picked from the album returns from the picker cropped square, is uploaded and becomes mine. */
    @Test
    public void headPhotoPickedIsCroppedAndUploaded() throws Exception {
        login();
        Activity info = host.tapOpen(main.findViewById(R.id.iv_fragment_me_photo), "personal information");
        File photo = File.createTempFile("album", ".png");   // a camera's photo, made outside the app
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
        pick(info, R.id.rl_head, photo);
        host.until("personal information: the photo saved", () -> !SPUtils.getInstance("believe_user_info").getString("profile_picture").isEmpty());
        String pic = SPUtils.getInstance("believe_user_info").getString("profile_picture");
        assertEquals(pic, StartHost.held(StartHost.serverUser(nodeid), "pic"));
        try (InputStream in = new URL(pic).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(300, uploaded.getWidth());
            assertEquals(300, uploaded.getHeight());
        }
    }

    // ---------------------------------------------------------------- steps

    /**
     * Logs a new user in (register, login, the four tabs, ending on the me tab); returns the phone. The session of
     * an earlier test of this class survives in the app's statics: that user logs out through the settings first.
     */
    private String login() throws Exception {
        String phone = String.format("1371000%04d", ++users);
        main = host.start(phone, "secret1");
        if (!host.shown.contains("login")) {
            Activity setting = host.tapOpen(main.findViewById(R.id.iv_setting), "settings");
            host.click(setting.findViewById(R.id.tv_setting_logout));
            host.click(StartHost.text(ShadowDialog.getLatestDialog(), setting.getString(R.string.str_confirm)));
            host.follow("logout: the login screen");
            host.login(phone, "secret1");
            host.tabs();
            main = host.current();
        }
        assertTrue(main instanceof MainActivity);
        nodeid = SPUtils.getInstance("believe_user_info").getString("node_id");
        assertFalse(nodeid.isEmpty());
        return phone;
    }

    /** The back arrow of a screen's title bar. */
    private void back(Activity a) throws Exception {
        TitleBar bar = a.findViewById(R.id.titleBar);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) != bar.getCenterTextView() && bar.getChildAt(i).isClickable()) host.click(bar.getChildAt(i));
        host.until("back from " + a.getClass().getSimpleName(), a::isFinishing);
    }

    private void tab(int i) throws Exception {
        host.click(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(i));
    }


    /** Taps a view (a card side, the head photo), "take a photo or pick one", and picks the file in the system's picker; the picture comes back. */
    private void pick(Activity from, int view, File picture) throws Exception {
        host.click(from.findViewById(view));
        host.click(StartHost.text(ShadowDialog.getLatestDialog(), from.getString(R.string.str_take_photo_or_album)));
        host.follow("the picture picker");
        Activity picker = host.current();
        Intent system = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        host.until("the picker: done", picker::isFinishing);
        host.returned(picker);
        host.until("the picker: closed", () -> host.current() == from);
    }

    /** A picture of an ID card: a PNG carrying the holder's name and number as text, which the server's reader takes. */
    private static File idCard(String name, String number) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(160, 100, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF88AACC);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream(), out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        byte[] b = png.toByteArray();
        out.write(b, 0, 33);   // the signature and the header chunk
        for (String[] t : new String[][]{{"name", name}, {"id_card_number", number}}) {
            byte[] data = (t[0] + "\0" + t[1]).getBytes(java.nio.charset.StandardCharsets.UTF_8), type = "tEXt".getBytes();
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(type);
            crc.update(data);
            out.write(java.nio.ByteBuffer.allocate(8).putInt(data.length).put(type).array());
            out.write(data);
            out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        }
        out.write(b, 33, b.length - 33);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "idcard.png");
        java.nio.file.Files.write(f.toPath(), out.toByteArray());
        return f;
    }

    /** Opens the settings from the me tab, then one of its rows. */
    private Activity setting(int row, String screen) throws Exception {
        if (!(host.current() instanceof com.sh.believe.module.me.activity.SettingActivity)) host.tapOpen(main.findViewById(R.id.iv_setting), "settings");
        return host.tapOpen(host.current().findViewById(row), screen);
    }

    private static Object held(Object owner, String field) {
        try {
            return StartHost.held(owner, field);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A field of the server's record of this test's user. */
    private Object stored(String field) {
        try {
            return StartHost.held(StartHost.serverUser(nodeid), field);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String b64(String s) {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Pay password 123456 set through settings (no pay password before: any old value passes). */
    private void setPayPassword() throws Exception {
        Activity setting = host.tapOpen(main.findViewById(R.id.iv_setting), "settings");
        Activity modify = host.tapOpen(setting.findViewById(R.id.tv_setting_pay_pwd), "pay password");
        host.type(R.id.et_origin_pwd, "000000");
        host.type(R.id.et_new_pwd, "123456");
        host.type(R.id.et_new_pwd_again, "123456");
        host.click(modify.findViewById(R.id.tv_confirm));
        host.until("pay password: set", modify::isFinishing);
        back(setting);
        host.until("me tab: back", () -> host.current() == main);
    }

    /** Types 123456 on the pay keypad that is showing. */
    private void payPassword() throws Exception {
        host.until("the pay keypad", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.keyboardView);
        for (int k = 0; k < 6; k++) keys.getChildAt(k).performClick();
        host.idle();
    }

    /** Fills the add-address screen that is showing and saves it. */
    /** The address list, opened by a web page's bridge (1028). */
    private Activity addresses(Activity web) throws Exception {
        host.bridge(web, 1028, "{}", false);
        host.follow("web: the addresses");
        return host.current();
    }

    private void saveAddress(String name, boolean isDefault) throws Exception {
        saveAddress(name, isDefault, "长安街1号");
    }

    private void saveAddress(String name, boolean isDefault, String detail) throws Exception {
        Activity add = host.current();
        host.type(R.id.et_consignee, name);
        host.type(R.id.et_phone, "13911112222");
        host.type(R.id.et_detail, detail);
        host.click(add.findViewById(R.id.tv_province));
        Dialog picker = ShadowDialog.getLatestDialog();
        host.click(StartHost.text(picker, "确定"));
        if (isDefault) host.click(add.findViewById(R.id.sc_setDefault));
        host.click(add.findViewById(R.id.tv_save));
        host.until("add address: saved", () -> host.current() != add);
    }

    // ---------------------------------------------------------------- what the screen shows

    private boolean shows(String text) {
        return StartHost.find(host.current().getWindow().getDecorView(), text) != null;
    }

    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    /** The card of a purse on the wallet detail's header pager. */
    private View card(String purse) {
        ViewGroup pager = host.current().findViewById(R.id.vp_header);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView name = pager.getChildAt(i).findViewById(R.id.tv_purse_name);
            if (name.getText().toString().contains(purse)) return pager.getChildAt(i);
        }
        return null;
    }

    /** A view of the newest showing dialog that has it. */
    private View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i).findViewById(id);
        return null;
    }

    private static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), id));
        return out;
    }
}
