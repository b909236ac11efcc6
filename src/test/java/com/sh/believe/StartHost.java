package com.sh.believe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sh.believe.module.me.activity.LoginorRegisterActivity;
import com.sh.believe.network.RetrofitFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongStore;
import stubs.server.Store;
import stubs.server.StubServer;

/**
 * Host of the start job, shared by StartApp and StartJobTest: starts the replacement server, launches the
 * manifest's launcher activity and follows the app as a person would (guide, agreement, login or register, the four
 * tabs), printing each screen's visible texts and, when given a folder, writing a PNG of it.
 */
final class StartHost {

    private static StubServer server;
    private final File screens;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    /** The names of the screens shown, in order. */
    final List<String> shown = new ArrayList<>();

    StartHost(File screens) {
        this.screens = screens;
        if (screens != null) screens.mkdirs();
    }

    /** The replacement server, started once per class loader; the app reads its address from believe.server.url. */
    static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(RetrofitFactory.SERVER_URL_PROPERTY, server.baseUrl + "/");
            imCloud();
        }
        if (!RetrofitFactory.getModel().equals(server.baseUrl))
            throw new AssertionError("start: the app already talks to " + RetrofitFactory.getModel() + " in this JVM; run the start alone");
        return server;
    }

    /**
     * The IM cloud's part, which the replacement server can't play: its public accounts become the IM stand-in's
     * profiles, and each friend/group notice it makes reaches the IM user it is for as it is made (on the main thread).
     */
    private static void imCloud() {
        for (Map<String, Object> p : Store.publics())
            RongStore.putPublicService((String) p.get("id"), (String) p.get("name"), (String) p.get("portrait"), (String) p.get("introduction"));
        Store.setNoticeListener((to, n) -> RongStore.post(() -> {
            if (to.equals(RongIM.getInstance().getCurrentUserId()))
                RongStore.receiveContactNotification(n.get("operation"), n.get("sourceUserId"), n.get("targetUserId"), n.get("message"), n.get("extra"));
        }));
    }

    /** Runs the start: up to the login screen when phone is null, else through login (registering first) to the tabs. */
    Activity start(String phone, String password) throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        until("splash: the guide, the agreement or the next screen", () -> agreement() != null || guideShown() || started());
        Dialog agreement = agreement();
        if (agreement != null) {
            show("agreement", agreement);
            click(agreement.findViewById(R.id.tv_agree));
            until("agreement: dismissed", () -> !agreement.isShowing());
        }
        if (guideShown()) {
            ViewPager pager = current().findViewById(R.id.vp_splash_guid);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                int page = i;
                pager.setCurrentItem(page, false);   // where a swipe to the page ends
                until("guide: page " + (page + 1), () -> pager.getScrollX() == page * pager.getWidth());
                show("guide-" + (page + 1), null);
            }
            click(current().findViewById(R.id.qb_start_main));
        }
        follow("splash: the next screen");
        if (current() instanceof LoginorRegisterActivity) {
            show("login", null);
            if (phone != null) login(phone, password);
        }
        if (current() instanceof MainActivity) tabs();
        return current();
    }

    void login(String phone, String password) throws Exception {
        Activity a = current();
        type(R.id.edt_view_login_phone, phone);
        type(R.id.edt_view_login_pwd, password);
        int toasts = ShadowToast.shownToastCount();
        click(a.findViewById(R.id.qb_view_login_login));
        until("login: the main screen or a message", () -> started() || ShadowToast.shownToastCount() > toasts);
        if (!started()) {
            System.out.println("[start] login answered: " + toast() + "; registering " + phone);
            click(a.findViewById(R.id.btn_top_register));
            until("register: the register panel", () -> a.findViewById(R.id.cst_view_register_container).isShown());
            type(R.id.edt_view_register_phone, phone);
            click(a.findViewById(R.id.tv_view_register_timer));
            until("register: the SMS code sent to " + phone, () -> Store.lastSmsCode(phone) != null);
            type(R.id.edt_view_register_code, Store.lastSmsCode(phone));
            click(a.findViewById(R.id.cb_view_register_agree));
            show("register", null);
            click(a.findViewById(R.id.qb_view_register_register));
            until("register: the success message", () -> text(ShadowDialog.getLatestDialog(), a.getString(R.string.str_confirm)) != null);
            Dialog done = ShadowDialog.getLatestDialog();
            show("registered", done);
            click(text(done, a.getString(R.string.str_confirm)));
        }
        follow("login: the main screen");
    }

    /** Each tab once; a screen a tab opens by itself (the me tab's first-visit guide) is shown and closed with its button. */
    void tabs() throws Exception {
        Activity main = current();
        ViewGroup tabs = main.findViewById(R.id.tabs);
        String[] names = {"chat", "addressbook", "discovery", "me"};
        for (int i = 0; i < tabs.getChildCount(); i++) {
            click(tabs.getChildAt(i));
            idle();
            show("main-" + names[i], null);
            for (int t = 0; t < 4 && !started(); t++) idle();
            if (started()) {
                follow("main: the screen the tab opened");
                show("main-" + names[i] + "-" + current().getClass().getSimpleName(), null);
                View close = current().findViewById(R.id.tv_know);
                if (close != null) click(close);
                until("main: back from " + current().getClass().getSimpleName(), () -> current() == main);
            }
        }
    }

    // ---------------------------------------------------------------- screens (the host's part of Android)

    Activity current() {
        return stack.peek().get();
    }

    /** Builds the activity of an intent over the current one, as the system would. */
    void open(Intent intent) throws Exception {
        android.content.pm.ResolveInfo r = intent.getComponent() != null ? null : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (r != null) intent.setClassName(r.activityInfo.packageName, r.activityInfo.name);   // an implicit intent (rong://)
        if (intent.getComponent() == null) throw new AssertionError("start: no screen of the app for " + intent);
        if (!stack.isEmpty()) stack.peek().pause().stop();
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if ((intent.getFlags() & clear) == clear) for (ActivityController<? extends Activity> c : stack) c.get().finish();   // the task cleared
        stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        idle();
    }

    boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Builds the activity of the intent the current one started (waiting for it). */
    void follow(String step) throws Exception {
        until(step, this::started);
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Destroys finished activities; when the top one went, the one below comes back to the front. */
    void dropFinished() {
        boolean top = true, resume = false;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); top = false) {
            ActivityController<? extends Activity> c = it.next();
            if (!c.get().isFinishing() || stack.size() == 1) continue;
            if (top) c.pause().stop();
            c.destroy();
            it.remove();
            resume |= top;
        }
        if (resume) stack.peek().restart().resume();
    }

    /** A tap on a view that opens a screen: that screen. */
    Activity tapOpen(View v, String step) throws Exception {
        if (v == null) throw new AssertionError(step + ": nothing to tap");
        click(v);
        follow(step);
        return current();
    }

    /** Turns the device: the current screen is made again, as the system does on a configuration change. */
    void rotate() throws Exception {
        stack.peek().recreate();
        idle();
    }

    /** Hands a closed screen's result to the current one, which started it for a result, as the system does on the way back. */
    void returned(Activity closed) throws Exception {
        shadowOf(current()).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        idle();
    }

    /** Runs the services the app started, as the system would (one instance per class). */
    void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) services.put(name, c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create());
            c.withIntent(i).startCommand(0, services.size());
        }
    }

    /** Opens the first screen the app started and drops any queued after it (such as a permission request). */
    void openNext(String step) throws Exception {
        until(step, this::started);
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities();
        open(next);
    }

    /**
     * Takes the screen the app started from outside its screens (a notification's tap): a singleTask screen already in
     * the stack comes to the front with the intent (onNewIntent), as the system brings it; any other screen opens.
     */
    void bring(String step) throws Exception {
        until(step, this::started);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0);
        for (ActivityController<? extends Activity> c : stack)
            if (info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK && c.get().getClass().getName().equals(info.name)) {
                boolean covered = stack.peek() != c;
                for (boolean top = true; stack.peek() != c; top = false) {   // the task is cleared above it
                    ActivityController<? extends Activity> above = stack.pop();
                    if (top) above.pause().stop();
                    above.destroy();
                }
                c.newIntent(next);
                if (covered) c.restart().resume();
                idle();
                return;
            }
        open(next);
    }

    /** Serves a bound service as the system would: makes it and hands its binder to whoever binds to it. */
    void serve(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent(app, type);
        ServiceController<? extends Service> c = Robolectric.buildService(type, i).create();
        services.put(type.getName(), c);
        shadowOf(app).setComponentNameAndServiceForBindService(i.getComponent(), c.get().onBind(i));
    }

    /** Answers a permission request of the current screen (the system's dialog) the way a person allowing it would. */
    void answerPermissions() {
        ShadowActivity.PermissionsRequest r = shadowOf(current()).getLastRequestedPermission();
        if (r == null || !answered.add(r)) return;
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (dialog != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.getAction()))
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        System.out.println("[system] allowed " + String.join(", ", r.requestedPermissions));
        current().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
    }

    boolean guideShown() {
        View guide = current().findViewById(R.id.rl_container);
        return guide != null && guide.isShown();
    }

    Dialog agreement() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.tv_agree) != null ? d : null;
    }

    /** Prints what the screen shows (its activity, then its visible texts and those of the dialog over it) and writes its PNG. */
    void show(String name, Dialog dialog) throws Exception {
        idle();
        View decor = current().getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        if (dialog != null) {
            texts.add("| dialog:");
            texts(dialog.getWindow().getDecorView(), texts);
        }
        shown.add(name);
        System.out.println("[screen " + name + "] " + current().getClass().getSimpleName() + ": " + String.join(" / ", texts));
        if (screens == null) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.jumpDrawablesToCurrentState();   // state animations (a check mark) as they end
        decor.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File file = new File(screens, String.format("%02d-%s.png", shown.size(), name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen " + name + "] -> " + file);
    }

    /** The texts (or hints) of the views under v that are on screen (all of them when v is not attached, e.g. a toast). */
    static void texts(View v, List<String> out) {
        if (v.isAttachedToWindow() && (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect()))) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            if (t.getTransformationMethod() instanceof PasswordTransformationMethod && t.getText().length() > 0) s = "••••";
            if (!s.trim().isEmpty()) out.add(s.trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The visible view of a dialog whose text is the given one. */
    static View text(Dialog dialog, String text) {
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** A field of the replacement server's state (Store.current and what it holds), as the server keeps it. */
    static Object held(Object owner, String name) throws Exception {
        Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner instanceof Class ? null : owner);
    }

    /** The replacement server's record of a user. */
    static Object serverUser(String nodeid) throws Exception {
        return ((Map<?, ?>) held(held(Store.class, "current"), "users")).get(Integer.valueOf(nodeid));
    }

    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> texts = new ArrayList<>();
        texts(t.getView(), texts);
        return String.join(" ", texts);
    }

    // ---------------------------------------------------------------- web pages (Robolectric's WebView runs no JavaScript)

    /** The system WebView the web screen's X5 WebView shows its page in. */
    static android.webkit.WebView page(Activity web) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webview)).getView();
    }

    /** The last URL the web screen loaded into its page (a page, or a javascript: call back to it). */
    static String loadedUrl(Activity web) {
        return shadowOf(page(web)).getLastLoadedUrl();
    }

    /** The page calls the app's bridge (window.BLWebInteration) with the Base64 of json, signed as the page signs or not. */
    void bridge(Activity web, int type, String json, boolean signed) throws Exception {
        String param = android.util.Base64.encodeToString(json.getBytes("UTF-8"), android.util.Base64.NO_WRAP);
        String sign = signed ? com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(param + "YOUR_SIGN_SALT") : "0";
        ((WebActivity.BLWebInteration) shadowOf(page(web)).getJavascriptInterface("BLWebInteration")).jsTunedupNativeWithTypeParamSign(type, param, sign);
        idle();
    }

    // ---------------------------------------------------------------- input and waiting

    void type(int id, String text) {
        ((EditText) current().findViewById(id)).setText(text);
    }

    /** A tap: on the view, or on the first clickable parent when the view itself takes no clicks. */
    void click(View v) throws Exception {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.isClickable() || !v.isEnabled()) throw new AssertionError("no tap possible on " + v);
        v.performClick();
        idle();
    }

    /** Half a second of the app's time: the main looper, the io threads, the services and permission requests. */
    void idle() throws Exception {
        for (int i = 0; i < 5; i++) step(100, 10);
    }

    void step(long appMs, long sleepMs) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(appMs));
        runServices();
        answerPermissions();
        dropFinished();
        Thread.sleep(sleepMs);
    }

    /** Runs the main looper (with short sleeps for the io threads) until done, at most 20 s, else fails naming the step. */
    void until(String step, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400; i++) {
            step(50, 0);
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("start: no " + step + " within 20 s; last message: " + toast());
    }
}
