/*
 * Drives the discovery tab's screens in a Robolectric-hosted app that is logged in as one user,
 * while other users act by posting JSON straight to the server's API through call(). Each test
 * follows the same pattern. It first builds server data: friends, strangers, posts, comments or
 * credit. It then opens a discovery row with openRow() and uses host.until to wait for the text or
 * view state the app should reach. Rows and posts are found by their unique text rather than by
 * position. Server-side results are checked either through the API or by reading Store's private
 * fields by reflection.
 */
package com.sh.believe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sh.believe.module.discovery.activity.BusinessCircleActivity;
import com.sh.believe.module.discovery.activity.BusinessReportActivity;
import com.sh.believe.module.discovery.activity.FriendCircleActivity;
import com.sh.believe.module.discovery.activity.PeopleNearbyActivity;
import com.sh.believe.module.discovery.activity.ShakeActivity;
import com.sh.believe.module.me.activity.WalletDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.rong.imlib.RongStore;
import stubs.server.Store;

/**
 * The discovery jobs, each driven as a person from the discovery tab against the replacement server.
 * Friends act from their own phones, i.e. straight on the server's protocol. The server and the app's static caches
 * live on across the methods of this class, so each method uses posts and people of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-mdpi")
public class DiscoveryJobsTest {

    /**
     * The logged-in user's credentials; friend() sends its friend request to this phone number, so
     * the request reaches this user.
     */
    private static final String PHONE = "13900000031", PASSWORD = "secret31";
    /**
     * Drives the app: starting it, clicks, typing, waits and following new screens.
     */
    private StartHost host;
    /**
     * The logged-in user's node id, used as nodeid whenever the test acts as this user directly on
     * the server.
     */
    private String me;

    @Before
    public void logIn() throws Exception {
        // A fresh host is built before every test, while the server's state carries over from
        // earlier tests.
        host = new StartHost(null);
        host.start(PHONE, PASSWORD);
        // Reads the node id that logging in stored in shared preferences, so it must come after
        // start().
        me = SPUtils.getInstance("believe_user_info").getString("node_id");
    }

    @Test
    public void circleFeedShowsFriendsPostAndCountsALike() throws Exception {
        // Price 0 posts a free post, in contrast to the paid post of price 5 in the publish test.
        post(friend("13900000032"), "D2 朋友的动态", 0);
        openRow(0);
        host.until("feed: the friend's post", () -> shows("D2 朋友的动态"));
        host.click(itemView("D2 朋友的动态").findViewById(R.id.tv_item_business_circle_image_zan));
        // The row is looked up again on each poll because the list may rebind its rows after the
        // like; the wait ends once the counter reads "1".
        host.until("feed: the like counted", () -> "1".equals(((TextView) itemView("D2 朋友的动态").findViewById(R.id.tv_item_business_circle_image_zan)).getText().toString()));
    }

    /** Comments by people the user doesn't know name them, a reply also the one it answers. */
    @Test
    public void feedCommentsNameStrangers() throws Exception {
        String friend = friend("13900000040");
        post(friend, "D2 有评论的动态", 0);
        // Takes the infoid of the first message on the friend's own message page, the one the
        // comments below attach to.
        String infoid = call(friend, "/api/Fri/GetMsg", "pageindex", "1", "pagesize", "20").getAsJsonObject("data")
                .getAsJsonArray("messages").get(0).getAsJsonObject().get("infoid").getAsString();
        // The keyid returned for this comment is passed as phisid of the second comment, which
        // makes that one a reply to it.
        String hisid = call(stranger("13900000041", "路人甲"), "/api/Fri/CreateComment", "infoid", infoid, "content", "路过看看", "phisid", "0")
                .getAsJsonObject("data").get("keyid").getAsString();
        call(stranger("13900000042", "路人乙"), "/api/Fri/CreateComment", "infoid", infoid, "content", "欢迎", "phisid", hisid);
        openRow(0);
        // Comments are expected to render as "name: content", with the commenter's own nickname
        // even though the user never met him.
        host.until("feed: the stranger's comment", () -> shows("路人甲: 路过看看"));
        // A reply is expected to render as "replier 回复 original commenter: content".
        host.until("feed: another stranger's reply to it", () -> shows("路人乙 回复 路人甲: 欢迎"));
    }

    @Test
    public void publishedPostAppearsInFeedAndPaidPostUnlocksForVPoints() throws Exception {
        // A price of 5 makes this post locked until paid.
        post(friend("13900000033"), "D3 付费动态", 5);
        // Sets the user's balance so that paying the price leaves the amount checked at the end: 8
        // minus 5 gives 3.0.
        Store.credit(me, -1, 0, "8");
        BusinessCircleActivity circle = (BusinessCircleActivity) openRow(0);
        // A visible pay button in the feed means the locked post has loaded.
        host.until("feed: the paid post's pay panel", () -> findPay(circle.getWindow().getDecorView()) != null);
        host.click(circle.findViewById(R.id.iv_item_business_circle_head_publish));
        host.follow("feed: the publish screen");
        Activity release = host.current();
        host.type(R.id.edt_activity_business_release_content, "D3 我的新动态");
        host.click(release.findViewById(R.id.tv_activity_business_release_confirm_release));
        host.until("publish: done", release::isFinishing);
        host.idle();
        // Robolectric does not route a finished activity's result back by itself, so it is
        // delivered here with the intent the publish screen was started with.
        shadowOf(circle).receiveResult(release.getIntent(), Activity.RESULT_OK, null);   // the system hands the result back
        host.until("feed: the new post", () -> shows("D3 我的新动态"));

        host.click(findPay(circle.getWindow().getDecorView()));
        // Chooses direct payment in the dialog that the pay button opens.
        host.click(StartHost.text(ShadowDialog.getLatestDialog(), circle.getString(R.string.str_direct_payments)));
        host.until("feed: the paid post unlocked", () -> shows("D3 付费动态"));
        // The server's V balance after paying: 8 less the price 5, within a tolerance of 0.001.
        assertEquals(3.0, call(me, "/api/Fri/GetUserInfo").getAsJsonArray("data").get(0).getAsJsonObject().get("v").getAsDouble(), 0.001);
    }

    @Test
    public void oneUsersCircleListsTheirPosts() throws Exception {
        String friend = friend("13900000034");
        post(friend, "D4 他的动态", 0);
        openRow(0);
        host.until("feed: the friend's post", () -> shows("D4 他的动态"));
        // A tap on this view of the friend's row leads to his details screen, whose rl_his_bsc
        // entry then opens his own circle.
        host.click(itemView("D4 他的动态").findViewById(R.id.iv_item_business_circle_image_img));
        host.follow("feed: the friend's details");
        host.click(host.current().findViewById(R.id.rl_his_bsc));
        host.follow("details: the friend's circle");
        assertTrue(host.current() instanceof FriendCircleActivity);
        host.until("circle: the friend's post", () -> shows("D4 他的动态"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reportWithReasonReachesServer() throws Exception {
        post(friend("13900000035"), "D5 违规动态", 0);
        openRow(0);
        host.until("feed: the post to report", () -> shows("D5 违规动态"));
        host.click(itemView("D5 违规动态").findViewById(R.id.iv_item_business_circle_image_more));
        // The more button opens a popup window rather than an activity, so its content is taken
        // from Robolectric's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        host.click(popup.findViewById(R.id.tv_popup_business_more_report));
        host.follow("feed: the report screen");
        assertTrue(host.current() instanceof BusinessReportActivity);
        host.until("report: the reasons", () -> shows("广告骚扰"));
        // Taps the reason by its visible text, which only works once the reasons have loaded.
        host.click(StartHost.find(host.current().getWindow().getDecorView(), "广告骚扰"));
        host.click(host.current().findViewById(R.id.tv_activity_business_report_submit));
        // Success is judged by the toast text matching the app's report-success string.
        host.until("report: sent", () -> RuntimeEnvironment.getApplication().getString(R.string.area9_report_success).equals(StartHost.toast()));
        // Store keeps its live instance in a static field named current and the reports in a
        // private list, so both are read by reflection.
        Field current = Store.class.getDeclaredField("current"), reports = Store.class.getDeclaredField("reports");
        current.setAccessible(true);
        reports.setAccessible(true);
        List<Map<String, Object>> held = (List<Map<String, Object>>) reports.get(current.get(null));
        // The newest report is the last entry, so it is the one just sent.
        Map<String, Object> last = held.get(held.size() - 1);
        // The server stores nodeid as an Integer, so the string id is converted before comparing.
        assertEquals(Integer.valueOf(me), last.get("nodeid"));
        // The reason the server recorded for the tapped reason is expected to be 2.
        assertEquals(2, last.get("reason"));
    }

    @Test
    public void peopleNearbyListsUserNearby() throws Exception {
        // The friend asks for people nearby from coordinates close to the user's fix, which gives
        // the server his position.
        call(friend("13900000036"), "/api/Chat/GetNearby", "longitude", "116.41", "latitude", "39.92");
        PeopleNearbyActivity nearby = (PeopleNearbyActivity) openRow(2);
        // Calls the location callback directly in place of the location SDK, handing the screen a
        // fix near the friend's coordinates.
        nearby.locationSuccess(fix());
        // Nearby users are shown by the nickname that friend() gave him.
        host.until("nearby: the user nearby", () -> shows("友13900000036"));
    }

    @Test
    public void shakeFindsUserWhoShookAtTheSameTime() throws Exception {
        // The friend shakes first from nearby coordinates, so the server holds a shake to match
        // the user's.
        call(friend("13900000037"), "/api/Chat/GetYaoyiyao", "longitude", "116.41", "latitude", "39.92");
        ShakeActivity shake = (ShakeActivity) openRow(1);
        shake.locationSuccess(fix());
        // a hard shake sideways, as the accelerometer reports it
        shake.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{20, 0, 9.8f}).build());
        // The user card becoming visible means the server returned a match.
        host.until("shake: the found user's card", () -> shake.findViewById(R.id.userLayout).isShown());
        assertEquals("友13900000037", ((TextView) shake.findViewById(R.id.nickNameTv)).getText().toString());
    }

    /** A dialog over the shake screen pauses it; back in front, a shake of the phone still finds someone, and the card stays while the phone lies still. */
    @Test
    public void shakeAfterAPauseFindsAUserAndTheCardStays() throws Exception {
        // The accelerometer is added to the shadow SensorManager so the activity can find it when
        // it registers its listener.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // sendSensorEventToListeners reaches only listeners registered with the manager, so the
        // shake below only counts if the activity registered again after resuming.
        shadowOf(sensors).addSensor(accelerometer);   // the phone's accelerometer
        call(friend("13900000043"), "/api/Chat/GetYaoyiyao", "longitude", "116.41", "latitude", "39.92");
        ShakeActivity shake = (ShakeActivity) openRow(1);
        shake.locationSuccess(fix());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(shake);   // e.g. a permission dialog over it
        // Pausing and then resuming runs the activity's lifecycle path for its sensor listener.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(shake);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{20, 0, 9.8f}).build());
        host.until("shake: the found user's card", () -> shake.findViewById(R.id.userLayout).isShown());
        // A still reading of gravity alone must not clear the card that was found.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());   // lying still
        assertTrue(shake.findViewById(R.id.userLayout).isShown());
    }

    /** Own circle: a comment by someone the phone does not know yet shows its author; the V counter opens the V detail. */
    @Test
    @SuppressWarnings("unchecked")
    public void ownCircleNamesANewCommenterAndOpensTheVDetail() throws Exception {
        // The feed is opened before the user's own post exists; idling lets its first load finish.
        BusinessCircleActivity feed = (BusinessCircleActivity) openRow(0);
        host.idle();
        post(me, "D4 我的动态", 0);
        String passer = stranger("13900000044", "路人44");
        // StartHost.held reads private fields by reflection. The last entry of Store's posts list
        // is the post just created.
        List<Map<String, Object>> posts = (List<Map<String, Object>>) StartHost.held(StartHost.held(Store.class, "current"), "posts");
        // Unlike the stranger comments above, no phisid is sent here.
        call(passer, "/api/Fri/CreateComment", "infoid", String.valueOf(posts.get(posts.size() - 1).get("infoid")), "content", "写得好");
        // tapOpen taps a view and follows to the screen it opens, returning that screen.
        host.tapOpen(feed.findViewById(R.id.iv_item_business_circle_head_photo), "feed: my details");
        Activity circle = host.tapOpen(host.current().findViewById(R.id.rl_his_bsc), "details: my circle");
        host.until("circle: the comment and its author", () -> shows("路人44: 写得好"));
        // The V counter in the circle's header is expected to open the wallet detail screen.
        host.tapOpen(circle.findViewById(R.id.tv_item_business_circle_head_v), "circle: the V counter");
        assertTrue(host.current() instanceof WalletDetailActivity);
    }

    // ---------------------------------------------------------------- the user's taps and the friends' phones

    /** Taps a row of the discovery tab and returns the screen it opens. */
    private Activity openRow(int row) throws Exception {
        // The main screen must be current, since its tab bar and discovery list are looked up on
        // it.
        Activity main = host.current();
        // The third child of the tab bar, index 2, is the discovery tab.
        host.click(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2));
        RecyclerView rows = main.findViewById(R.id.ry_fragment_discovery);
        // Picks the row by child index in the list, so it relies on the row being laid out.
        host.click(rows.getChildAt(row));
        // Waits for the screen that the tap starts and makes it current.
        host.follow("discovery: row " + row);
        return host.current();
    }

    /** The position the location SDK reports (AMap coordinates), as its callback hands it to the screen. */
    private static AMapLocation fix() {
        // A fix with the "gps" provider and fixed coordinates, close to those the friends report.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(116.397428);
        fix.setLatitude(39.90923);
        return fix;
    }

    private boolean shows(String text) {
        // Searches the current screen's whole view tree for the text.
        return StartHost.find(host.current().getWindow().getDecorView(), text) != null;
    }

    /** The pay button of a locked post. */
    private static View findPay(View v) {
        // Requiring isShown() skips pay views that are hidden. The tree is searched depth-first
        // and the first match wins.
        if (v.getId() == R.id.tv_item_business_circle_image_pay && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findPay(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }

    /** The feed row holding a text. */
    private View itemView(String text) {
        // Only the circle screen's feed list is searched, so this is used on that screen.
        RecyclerView feed = host.current().findViewById(R.id.ry_activity_business_circle_friend);
        View v = StartHost.find(feed, text);
        while (v.getParent() != feed) v = (View) v.getParent();
        return v;
    }

    /** A user who registers on his own phone, sets his photo and becomes the user's friend (asked there, accepted on the user's side). */
    private String friend(String phone) throws Exception {
        // Registration runs with an empty nodeid, as before logging in; the server's SMS code is
        // read from Store rather than from a phone.
        call("", "/api/Sys/SendSms", "mobileno", phone, "btypeid", "0");
        String id = call("", "/api/User/Reg", "mobileno", phone, "pwd", "pw", "smscode", Store.lastSmsCode(phone))
                .getAsJsonObject("data").get("nodeid").getAsString();
        // Each friend gets a distinct photo colour from his phone's hash, and OR-ing 0xFF000000
        // forces full alpha, so the colour is always opaque.
        call(id, "/api/User/EditUserInfo", "type", "3", "info", upload(id, 0xFF000000 | phone.hashCode()));   // a photo of his own
        // Friendship is made from both sides: he asks by the user's phone and the user asks by
        // his.
        call(id, "/api/Chat/AddFriend", "usercode", PHONE);
        call(me, "/api/Chat/AddFriend", "usercode", phone);
        // The "友" plus phone nickname is the text that the nearby and shake tests look for.
        call(id, "/api/User/UpdateUserNickAndSign", "nickname", "友" + phone);
        return id;
    }

    /** A user who registers on his own phone and names himself, but is nobody the user knows. */
    private String stranger(String phone, String name) throws Exception {
        // Same registration as a friend, but with no photo and no friendship, only a nickname.
        call("", "/api/Sys/SendSms", "mobileno", phone, "btypeid", "0");
        String id = call("", "/api/User/Reg", "mobileno", phone, "pwd", "pw", "smscode", Store.lastSmsCode(phone))
                .getAsJsonObject("data").get("nodeid").getAsString();
        call(id, "/api/User/UpdateUserNickAndSign", "nickname", name);
        return id;
    }

    private void post(String nodeid, String content, int price) throws Exception {
        // Sends the price as a string, like every other field.
        call(nodeid, "/api/Fri/CreateMsg", "content", content, "price", String.valueOf(price));
    }

    private static JsonObject call(String nodeid, String path, String... kv) throws Exception {
        Map<String, String> body = new HashMap<>();
        // nodeid is always sent, empty for calls made before registration.
        body.put("nodeid", nodeid);
        // kv must alternate keys and values; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) body.put(kv[i], kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(StartHost.server().baseUrl + path).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The stream is closed before the response is read, which ends the request body.
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        // The whole reply is parsed as one JSON object; getInputStream throws on an HTTP error
        // status.
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** A friend's new post puts a dot on the discovery tab and his avatar on the circle row; after a visit to the circle neither comes back. */
    @Test
    public void newPostDotClearsAfterVisit() throws Exception {
        // The main screen is kept because the tab bar and discovery list are looked up on it after
        // the circle closes.
        Activity main = host.current();
        post(friend("13900000038"), "D1 新动态", 0);
        // Store.takeNotices hands over the user's pending contact notices, and each is replayed
        // into RongStore the way the IM would deliver it.
        for (Map<String, String> n : Store.takeNotices(me))   // the IM hands the app its new friend
            RongStore.receiveContactNotification(n.get("operation"), n.get("sourceUserId"), n.get("targetUserId"), n.get("message"), n.get("extra"));
        ViewGroup tabs = main.findViewById(R.id.tabs);
        host.click(tabs.getChildAt(1));
        // Opening the contacts tab, child 1, and seeing the friend there confirms the app has
        // taken in the new friend.
        host.until("contacts: the new friend", () -> ((ViewGroup) main.findViewById(R.id.ry_friend)).getChildCount() > 0);
        // The dot is the second child of the discovery tab's view.
        View dot = ((ViewGroup) tabs.getChildAt(2)).getChildAt(1);
        RecyclerView rows = main.findViewById(R.id.ry_fragment_discovery);
        // Checks the new-message avatar on the row at adapter position 0, the circle row.
        BooleanSupplier avatar = () -> rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fr_new_msg).isShown();
        host.click(tabs.getChildAt(2));
        host.until("discovery: the dot and the poster's avatar", () -> dot.isShown() && avatar.getAsBoolean());
        Activity circle = openRow(0);
        host.until("circle: the new post", () -> shows("D1 新动态"));
        circle.onBackPressed();
        host.until("circle: back", () -> host.current() == main);
        // Switching to the first tab and back makes the discovery tab show again after the visit.
        host.click(tabs.getChildAt(0));
        host.click(tabs.getChildAt(2));
        host.idle();
        // Fails if either the dot or the avatar is still visible.
        assertFalse(dot.isShown() || avatar.getAsBoolean());
    }

    /** The second of a friend's post's two pictures opens the pager on 2/2; a swipe shows 1/2; a tap closes it. */
    @Test
    public void postPicturesOpenInPager() throws Exception {
        String friend = friend("13900000039");
        // Both uploaded pictures are sent in picurl as one comma-separated string.
        call(friend, "/api/Fri/CreateMsg", "content", "D8 两张照片", "picurl", upload(friend, 0xFF3366CC) + "," + upload(friend, 0xFFCC6633), "price", "0");
        openRow(0);
        host.until("feed: the post with pictures", () -> shows("D8 两张照片"));
        ViewGroup pictures = itemView("D8 两张照片").findViewById(R.id.multiImagView);
        // The picture grid's first child holds the pictures; index 1 is the second picture.
        host.click(((ViewGroup) pictures.getChildAt(0)).getChildAt(1));
        host.follow("feed: the image pager");
        Activity pager = host.current();
        TextView indicator = pager.findViewById(R.id.tv_activity_image_pager_indicator);
        // Opening on the second picture makes the indicator read 2/2.
        assertEquals("2/2", indicator.getText().toString());
        ViewPager pages = pager.findViewById(R.id.vp_activity_image_pager);
        // Moving to page 0 without smooth scrolling is where a swipe to the first picture ends,
        // and the indicator then reads 1/2.
        pages.setCurrentItem(0, false);   // where a swipe ends
        host.idle();
        assertEquals("1/2", indicator.getText().toString());
        for (int i = 0; i < pages.getChildCount(); i++)
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) host.click(pages.getChildAt(i));
        host.until("pager: closed by a tap", pager::isFinishing);
    }

    /** A small one-colour PNG uploaded from the user's phone: its address on the server. */
    private static String upload(String nodeid, int argb) throws Exception {
        // An 8 by 8 bitmap filled with one colour keeps the upload small.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(argb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the bytes.
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        // The bytes travel as Base64 inside the JSON body.
        String content = java.util.Base64.getEncoder().encodeToString(out.toByteArray());
        // The server's fullurl for the file is what callers send as a photo or picture address.
        return call(nodeid, "/api/Sys/UploadFile", "typeid", "png", "content", content).getAsJsonObject("data").get("fullurl").getAsString();
    }
}
