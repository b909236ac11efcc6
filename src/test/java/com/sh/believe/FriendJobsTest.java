package com.sh.believe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sh.believe.module.addressbook.activity.AddFriendActivity;
import com.sh.believe.module.addressbook.activity.GroupChatActivity;
import com.sh.believe.module.addressbook.activity.NewFriendActivity;
import com.sh.believe.module.chat.activity.SearchActivity;
import com.sh.believe.module.chat.activity.SendFriendVerificationActivity;
import com.sh.believe.module.discovery.activity.DetailsDataActivity;
import com.sh.believe.module.me.activity.MyQrCodeActivity;
import com.sh.believe.util.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.rong.imlib.RongStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import stubs.server.Store;

/**
 * The address-book jobs, each as a person does it in the app logged in against the replacement
 * server; the other people are registered through the server's own endpoints, and their friend notices reach the app
 * through the IM stand-in as the server makes them. The app keeps its session and
 * friend table in statics across the methods, so each method starts the app again and adds people of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-mdpi")
public class FriendJobsTest {

    private static int people;
    private StartHost host;
    private Activity main;

    /** Friends the server confirms show in the contacts tab, ordered by their index letter. */
    @Test
    public void contactsTabListsFriendsByLetter() throws Exception {
        start();
        befriend(person("Zoe", ""));
        befriend(person("Amy", ""));
        ViewGroup list = contacts();
        host.until("contacts: Amy and Zoe", () -> StartHost.find(list, "Amy") != null && StartHost.find(list, "Zoe") != null);
        assertTrue("Amy is listed above Zoe", row(list, "Amy") < row(list, "Zoe"));
    }

    /** A request arriving as a SYSTEM notice shows under new friends; accepting it makes both friends on the server. */
    @Test
    public void newFriendRequestIsShownAndAccepting() throws Exception {
        start();
        String[] ben = person("Ben", "");
        post("/api/Chat/AddFriend", "nodeid", ben[0], "usercode", UserInfoUtils.getMyselfNodecode(), "remarks", "我是Ben");
        deliverNotices();
        contacts();
        host.click(((ViewGroup) main.findViewById(R.id.ry_head)).getChildAt(0));
        host.follow("contacts: the new friends screen");
        Activity screen = host.current();
        assertTrue(screen instanceof NewFriendActivity);
        host.until("new friends: Ben's request", () -> StartHost.find(screen.getWindow().getDecorView(), "我是Ben") != null);
        TextView agree = screen.findViewById(R.id.tv_notification_agree);
        host.click(agree);
        host.until("new friends: accepted", () -> agree.getText().toString().equals(screen.getString(R.string.str_friend_or_group_notification_message_provider_already_agree)));
        assertTrue(friendsOf(ben[0]).contains(UserInfoUtils.getMyselfNodecode()));
        assertTrue(friendsOf(UserInfoUtils.getMyselfNodeid()).contains(ben[1]));
    }

    /** Add friend, search by phone, open the result, send the request with a message; the server holds it. */
    @Test
    public void addFriendFindsByPhoneAndSendsRequestWithMessage() throws Exception {
        String[] cal = person("Cal", "");
        start();
        contacts();
        host.click(main.findViewById(R.id.iv_add_friend));
        host.follow("contacts: the add friend screen");
        assertTrue(host.current() instanceof AddFriendActivity);
        host.click(host.current().findViewById(R.id.qll_search_phone));
        host.follow("add friend: the search screen");
        Activity search = host.current();
        assertTrue(search instanceof SearchActivity);
        host.type(R.id.edt_search, cal[2]);
        ((EditText) search.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.until("search: Cal", () -> StartHost.find(search.findViewById(R.id.ry_search_users), "Cal") != null);
        host.click(StartHost.find(search.findViewById(R.id.ry_search_users), "Cal"));
        host.follow("search: Cal's details");
        Activity details = host.current();
        TextView add = details.findViewById(R.id.qb_add_friend);
        host.until("details: add friend", () -> add.getText().toString().equals(details.getString(R.string.str_add_friend)));
        host.click(add);
        host.follow("details: the verification screen");
        Activity verify = host.current();
        assertTrue(verify instanceof SendFriendVerificationActivity);
        host.type(R.id.edt_verification, "你好，我是同事");
        host.click(verify.findViewById(R.id.btn_send));
        host.until("verification: sent", verify::isFinishing);
        List<Map<String, String>> notices = Store.takeNotices(cal[0]);
        assertEquals("addfriend", notices.get(0).get("operation"));
        assertEquals(UserInfoUtils.getMyselfNodeid(), notices.get(0).get("sourceUserId"));
        assertEquals("你好，我是同事", notices.get(0).get("message"));
    }

    /** A friend's row opens the detail page with the name, the account, the signature and a send-message button. */
    @Test
    public void friendRowOpensDetailPage() throws Exception {
        start();
        String[] dora = person("Dora", "天天向上");
        befriend(dora);
        ViewGroup list = contacts();
        host.until("contacts: Dora with her signature", () -> StartHost.find(list, "Dora(天天向上)") != null);
        host.click(StartHost.find(list, "Dora(天天向上)"));
        host.follow("contacts: Dora's details");
        Activity details = host.current();
        assertTrue(details instanceof DetailsDataActivity);
        host.until("details: Dora's account", () -> text(details, R.id.tv_node_code).equals(details.getString(R.string.str_believe_account, dora[1])));
        assertEquals(details.getString(R.string.str_believe_nickname, "Dora"), text(details, R.id.tv_remark_name));
        assertEquals(details.getString(R.string.str_signature_format, "天天向上"), text(details, R.id.tv_signature));
        assertEquals(details.getString(R.string.str_send_message), text(details, R.id.qb_add_friend));
    }

    /** Add friend, my QR code: the code shown reads BL://user?id=my node id, under my name. */
    @Test
    public void myQrCodeCarriesMyId() throws Exception {
        Activity qr = myQrCode();
        ImageView code = qr.findViewById(R.id.iv_my_qr_code);
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertEquals("BL://user?id=" + UserInfoUtils.getMyselfNodeid(), read);
        assertEquals(UserInfoUtils.getMyselfNodename(), text(qr, R.id.tv_name));
    }

    /** Saving my QR code where the file can't be written (a folder holds its name) says so and asks for no gallery scan. */
    @Test
    public void myQrCodeSaveThatFailsSaysSo() throws Exception {
        Activity qr = myQrCode();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File taken = new File(MyQrCodeActivity.saveQrCodePath + MyQrCodeActivity.qrName), inside = new File(taken, "kept");
        assertTrue(taken.mkdirs() && inside.createNewFile());
        int toasts = ShadowToast.shownToastCount();
        try {
            host.click(qr.findViewById(R.id.qb_save_img));
            host.until("my QR code: the save's answer", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals(qr.getString(R.string.str_save_fail), StartHost.toast());
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
                assertFalse(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()));
        } finally {
            inside.delete();
            taken.delete();
        }
    }

    /** From the contacts tab to the add friend screen's "my QR code", once its code is drawn. */
    private Activity myQrCode() throws Exception {
        start();
        contacts();
        host.click(main.findViewById(R.id.iv_add_friend));
        host.follow("contacts: the add friend screen");
        host.click(host.current().findViewById(R.id.iv_my_qr_code));
        host.follow("add friend: my QR code");
        Activity qr = host.current();
        assertTrue(qr instanceof MyQrCodeActivity);
        ImageView code = qr.findViewById(R.id.iv_my_qr_code);
        host.until("my QR code: the code", () -> code.getDrawable() instanceof BitmapDrawable);
        return qr;
    }

    /** The group chats entry lists the groups the server holds for me. */
    @Test
    public void groupChatsListMyGroups() throws Exception {
        start();
        post("/api/Chat/CreateGroup", "nodeid", UserInfoUtils.getMyselfNodeid(), "groupname", "周末爬山群");
        contacts();
        host.click(((ViewGroup) main.findViewById(R.id.ry_head)).getChildAt(1));
        host.follow("contacts: my group chats");
        Activity groups = host.current();
        assertTrue(groups instanceof GroupChatActivity);
        host.until("group chats: the group", () -> StartHost.find(groups.findViewById(R.id.ry_group_chat), "周末爬山群") != null);
    }

    /**
     * The server's friend notices reach the app through the IM as they are made, with no one handing them over: a
     * request raises the new-friend badge of the contacts tab, an acceptance puts the friend in the contacts list.
     */
    @Test
    public void imNoticesRaiseBadgeAndFillFriendList() throws Exception {
        start();
        ViewGroup list = contacts();
        int before = badge();
        String[] eve = person("Eve", "");
        post("/api/Chat/AddFriend", "nodeid", eve[0], "usercode", UserInfoUtils.getMyselfNodecode());
        host.until("contacts: the new-friend badge", () -> badge() == before + 1);
        befriend(person("Fay", ""));
        host.until("contacts: Fay", () -> StartHost.find(list, "Fay") != null);
    }

    /** A friend who deletes me, on a phone set to Turkish, takes our conversation with them, as on any phone. */
    @Test
    public void deletionNoticeOnTurkishPhoneRemovesTheChat() throws Exception {
        start();
        String[] gus = person("Gus", "");
        befriend(gus);
        RongStore.receive(gus[0], Message.obtain(gus[0], Conversation.ConversationType.PRIVATE, TextMessage.obtain("再见")));
        host.idle();
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            post("/api/Chat/DeleteFriend", "nodeid", gus[0], "usercode", UserInfoUtils.getMyselfNodecode());
            deliverNotices();
            host.until("the chat with Gus removed", () -> RongStore.find(Conversation.ConversationType.PRIVATE, gus[0]) == null);
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The count the badge of the contacts' new-friend entry shows (0 when hidden). */
    private int badge() {
        List<String> shown = new ArrayList<>();
        StartHost.texts(((ViewGroup) main.findViewById(R.id.ry_head)).getChildAt(0).findViewById(R.id.ll_red_dot), shown);
        return shown.isEmpty() ? 0 : Integer.parseInt(shown.get(0));
    }

    // ---------------------------------------------------------------- the people and the app

    /** Opens the app logged in as the same person in every method (the first start registers them). */
    private void start() throws Exception {
        host = new StartHost(null);
        main = host.start("13900000201", "secret2");
        assertTrue(main instanceof MainActivity);
    }

    /** The contacts tab's list, after a tap on the tab. */
    private ViewGroup contacts() throws Exception {
        host.click(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1));
        return main.findViewById(R.id.ry_friend);
    }

    /** Registers someone else through the server's endpoints: {nodeid, nodecode, phone}. */
    private static String[] person(String nickname, String sign) throws Exception {
        StartHost.server();
        String phone = "1370000" + String.format("%04d", ++people);
        post("/api/User/RegValidateMobile", "mobileno", phone);
        JsonObject d = post("/api/User/Reg", "mobileno", phone, "smscode", Store.lastSmsCode(phone), "pwd", "x").getAsJsonObject("data");
        String id = d.get("nodeid").getAsString();
        post("/api/User/UpdateUserNickAndSign", "nodeid", id, "nickname", nickname, "personalsign", sign);
        return new String[]{id, d.get("nodecode").getAsString(), phone};
    }

    /** I ask on the server, they accept; their answer reaches the app through the IM. */
    private void befriend(String[] other) throws Exception {
        post("/api/Chat/AddFriend", "nodeid", UserInfoUtils.getMyselfNodeid(), "usercode", other[1]);
        post("/api/Chat/AddFriendConfirm", "nodeid", other[0], "usercode", UserInfoUtils.getMyselfNodecode(), "status", "1");
        deliverNotices();
    }

    /** The IM delivers the friend notices the server made for me (StartHost links the two). */
    private void deliverNotices() throws Exception {
        host.idle();
    }

    private static String friendsOf(String nodeid) throws Exception {
        return post("/api/Chat/MyFriend", "nodeid", nodeid).get("data").toString();
    }

    private static JsonObject post(String path, String... kv) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) body.addProperty(kv[i], kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(StartHost.server().baseUrl + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject r = JsonParser.parseReader(in).getAsJsonObject();
            assertTrue(path + ": " + r, r.get("result").getAsInt() > 0);
            return r;
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The position in the list of the row showing the name. */
    private static int row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (StartHost.find(list.getChildAt(i), name) != null) return i;
        throw new AssertionError("no row " + name);
    }

    /** The phone's contacts checked on the server: a stranger registered can be added, a friend shows added, an unregistered number is left out. */
    @Test
    public void phoneContactsAreMatchedAgainstServer() throws Exception {
        start();
        String[] eve = person("Eve", ""), fay = person("Fay", "");
        befriend(fay);
        phoneContacts("伊芙", eve[2], "菲菲", fay[2].substring(0, 3) + " " + fay[2].substring(3, 7) + " " + fay[2].substring(7), "无名", "13799990001");
        contacts();
        host.click(((ViewGroup) main.findViewById(R.id.ry_head)).getChildAt(3));
        host.follow("contacts: the phone contacts");
        Activity phone = host.current();
        ViewGroup list = phone.findViewById(R.id.ry_friend);
        host.until("phone contacts: the registered ones", () -> StartHost.find(list, "伊芙") != null && StartHost.find(list, "菲菲") != null);
        assertEquals(2, list.getChildCount());
        assertEquals(phone.getString(R.string.str_already_add), rowButton(list, "菲菲").getText().toString());
        assertEquals(phone.getString(R.string.str_add), rowButton(list, "伊芙").getText().toString());
        host.click(rowButton(list, "伊芙"));
        host.follow("phone contacts: Eve's details");
        Activity details = host.current();
        host.until("details: Eve's account", () -> text(details, R.id.tv_node_code).equals(details.getString(R.string.str_believe_account, eve[1])));
    }

    /** Add friend, invite, SMS: the unregistered contacts, all selected, are invited in one go; a registered one is not offered. */
    @Test
    public void smsInviteGoesToUnregisteredContacts() throws Exception {
        start();
        String[] gil = person("Gil", "");
        phoneContacts("吉尔", gil[2], "阿汉", "13799990002", "阿伊", "13799990003");
        contacts();
        Activity add = host.tapOpen(main.findViewById(R.id.iv_add_friend), "contacts: the add friend screen");
        host.click(add.findViewById(R.id.iv_invite_friend));
        host.click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ry_invite_type)).getChildAt(3));
        host.follow("add friend: the SMS invite screen");
        Activity invite = host.current();
        ViewGroup list = invite.findViewById(R.id.ry_friend);
        host.until("SMS invite: the contacts", () -> list.getChildCount() == 3);
        assertEquals(invite.getString(R.string.str_already_register), rowButton(list, "吉尔").getText().toString());
        host.click(invite.findViewById(R.id.tv_right));
        host.click(invite.findViewById(R.id.ll_all_select_container));
        host.click(invite.findViewById(R.id.tv_add_num));
        host.until("SMS invite: sent", () -> "已邀请 2 人".equals(StartHost.toast()));
        assertEquals(invite.getString(R.string.str_already_send), rowButton(list, "阿汉").getText().toString());
        assertEquals(invite.getString(R.string.str_already_send), rowButton(list, "阿伊").getText().toString());
    }

    /** Add friend, scan, a picture from the album: a blank one has no code; my own QR code opens my details. */
    @Test
    public void scanningMyQrPictureOpensMyDetails() throws Exception {
        start();
        contacts();
        Activity add = host.tapOpen(main.findViewById(R.id.iv_add_friend), "contacts: the add friend screen");
        Activity scan = host.tapOpen(add.findViewById(R.id.ctl_scan), "add friend: the scan screen");
        pickPicture(scan, picture(new BitMatrix(200, 200)));
        host.until("scan: nothing found", () -> scan.getString(R.string.str_qrscan_not_found).equals(StartHost.toast()));
        pickPicture(scan, picture(new QRCodeWriter().encode("BL://user?id=" + UserInfoUtils.getMyselfNodeid(), BarcodeFormat.QR_CODE, 200, 200)));
        host.follow("scan: my details");
        Activity details = host.current();
        assertTrue(details instanceof DetailsDataActivity);
        host.until("details: my account", () -> text(details, R.id.tv_node_code).equals(details.getString(R.string.str_believe_account, UserInfoUtils.getMyselfNodecode())));
    }

    /** A PNG of the black-and-white matrix, as a photo in the album. */
    private static Uri picture(BitMatrix m) throws Exception {
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File f = File.createTempFile("album", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Taps the album button of the scan screen; the system's picker hands back the picture. */
    private void pickPicture(Activity scan, Uri picture) throws Exception {
        host.click(scan.findViewById(R.id.tv_album));
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        host.idle();
    }

    /** The phone's contacts as the system's contacts provider hands them out: a name and a number each. */
    private static void phoneContacts(String... nameAndNumber) {
        MatrixCursor rows = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI});
        for (int i = 0; i < nameAndNumber.length; i += 2) rows.addRow(new Object[]{nameAndNumber[i], nameAndNumber[i + 1], null});
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    /** The button at the end of the contact row showing the name. */
    private static TextView rowButton(ViewGroup list, String name) {
        return list.getChildAt(row(list, name)).findViewById(R.id.tv_add);
    }
}
