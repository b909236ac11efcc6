/*
 * Starts one StubServer the first time setUp runs and keeps it in a static field for all tests,
 * pointing the app's HTTP setup at it through a system property. Each test registers fresh phone
 * numbers and then drives the app's request classes with callbacks. call and modelCall wrap those
 * callbacks, and await idles the main looper until a result arrives. Server state in Store is read
 * or changed directly for SMS codes, notices and purse credits. The last test opens a raw TCP
 * socket to the address from getTcpConfig and exchanges SendBean frames with it.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.Utils;
import com.sh.believe.module.chat.bean.AddFriendModel;
import com.sh.believe.module.chat.bean.BuyEmoticonsBean;
import com.sh.believe.module.chat.bean.EmoticonsBean;
import com.sh.believe.module.chat.bean.MyFriendModel;
import com.sh.believe.module.chat.bean.TCPServerConfigBean;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.discovery.bean.WalletInfo;
import com.sh.believe.module.me.bean.LoginBean;
import com.sh.believe.module.me.bean.RegisterBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.network.socket.SendBean;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.AppDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.DataInputStream;
import java.math.BigDecimal;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * The stand-in server's rules, reached through the app's own request classes (UserRequest, ChatRequst,
 * BusinessCircleRequest) with the app's Retrofit setup, and through the app's TCP frames (SendBean).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerTest {

    /**
     * Static, so the server and its state last across test methods. The phones counter keeps every
     * generated number distinct.
     */
    private static StubServer server;
    private static final AtomicInteger phones = new AtomicInteger();
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // The lock and null check make the server start only once, even if setUp ran concurrently.
        synchronized (StubServerTest.class) {
            if (server == null) {
                server = StubServer.start(0);
                // RetrofitFactory reads the server address from this setting once per class loader
                System.setProperty(RetrofitFactory.SERVER_URL_PROPERTY, server.baseUrl + "/");
            }
        }
        Utils.init(RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // The AppCompat theme is set before setup, because AppCompatActivity needs an AppCompat
        // theme when it is created.
        c.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        activity = c.setup().get();
    }

    /** Runs one app request and waits (running the main looper) for the bean its callback gets. */
    @SuppressWarnings("unchecked")
    private <T> T call(Consumer<HttpRequestCallback> request) {
        AtomicReference<Object> out = new AtomicReference<>();
        // requestFail stores an AssertionError instead of throwing it, since the callback may run
        // off the test thread. await rethrows it on the test thread.
        request.accept(new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) {
                out.set(o);
            }

            @Override
            public void requestFail(String msg) {
                out.set(new AssertionError("request failed: " + msg));
            }
        });
        return (T) await(out);
    }

    private <T> Object modelCall(Consumer<ModelCallback<T>> request) {
        AtomicReference<Object> out = new AtomicReference<>();
        request.accept(new ModelCallback<T>() {
            @Override
            public void onSuccess(T t) {
                out.set(t);
            }

            @Override
            public void onFailure(String msg) {
                // A failure is stored as its message string, with null turned into "" so the
                // reference becomes non-null and await stops. Callers tell a failure apart from a
                // success by checking instanceof String.
                out.set(msg == null ? "" : msg);
            }
        });
        return await(out);
    }

    private static Object await(AtomicReference<Object> out) {
        // Waits up to 15 s. Each pass idles the main looper so callbacks posted there can run,
        // then sleeps 5 ms. If nothing arrives, assertNotNull fails with "no answer".
        long end = System.currentTimeMillis() + 15000;
        while (out.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Object o = out.get();
        assertNotNull("no answer", o);
        if (o instanceof AssertionError) throw (AssertionError) o;
        return o;
    }

    private static String b64(String s) {
        // Encodes the string's bytes in the platform default charset as Base64, the form in which
        // these requests send passwords.
        return EncodeUtils.base64Encode2String(s.getBytes());
    }

    /** Registers a new phone the way the login screen does (password = the SMS code) and logs in as it. */
    private LoginBean.DataBean registerAndLogIn() {
        // %08d pads the counter to eight digits, so the first call gives 13900000001, an 11-digit
        // number.
        String phone = "139" + String.format("%08d", phones.incrementAndGet());
        FailorSuccessModel sent = call(cb -> UserRequest.registerSendSms(activity, phone, "", cb));
        assertTrue(sent.getMessage(), sent.getResult() > 0);
        // The code is read from the server's Store instead of being delivered. It is then sent
        // Base64-encoded as the password and plain as the verification code.
        String code = Store.lastSmsCode(phone);
        RegisterBean reg = call(cb -> UserRequest.register(activity, phone, b64(code), "", code, "", 2, "1.0.0", cb));
        assertTrue(reg.getMessage(), reg.getResult() > 0);
        LoginBean login = call(cb -> UserRequest.login(activity, phone, b64(code), 0, 2, "1.0.0", cb));
        assertTrue(login.getMessage(), login.getResult() > 0);
        // Equal nodecodes show that the login reached the account that was just registered.
        assertEquals(reg.getData().getNodecode(), login.getData().getNodecode());
        // Saving the login data makes this user the one that later requests are sent as.
        AppDataUtils.saveUserInfo(login.getData());
        return login.getData();
    }

    @Test
    public void registerThenLogInWithPasswordOrSmsCode() {
        LoginBean.DataBean me = registerAndLogIn();
        assertTrue(me.getNodeid() > 0);
        assertFalse(me.getToken().isEmpty());
        // an SMS login code for the same phone also opens the account
        FailorSuccessModel sent = call(cb -> UserRequest.sendSms(activity, me.getMobileno(), 1, cb));
        assertTrue(sent.getResult() > 0);
        // The SMS code is passed plain here, not Base64-encoded as in password login.
        LoginBean bySms = call(cb -> UserRequest.login(activity, me.getMobileno(), Store.lastSmsCode(me.getMobileno()), 0, 2, "1.0.0", cb));
        assertEquals(me.getNodeid(), bySms.getData().getNodeid());
    }

    @Test
    public void wrongPasswordAndUnknownUserAreRefused() {
        LoginBean.DataBean me = registerAndLogIn();
        // Refused logins arrive through requestSuccess with a result of 0 or less. Through
        // requestFail, call would throw instead.
        LoginBean wrong = call(cb -> UserRequest.login(activity, me.getMobileno(), b64("not-the-code"), 0, 2, "1.0.0", cb));
        assertTrue(wrong.getResult() <= 0);
        assertFalse(wrong.getMessage().isEmpty());
        LoginBean unknown = call(cb -> UserRequest.login(activity, "13000000000", b64("x"), 0, 2, "1.0.0", cb));
        assertTrue(unknown.getResult() <= 0);
        // A code that registerSendSms never issued for this phone.
        RegisterBean badCode = call(cb -> UserRequest.register(activity, "13100000000", b64("000000"), "", "000000", "", 2, "1.0.0", cb));
        assertTrue(badCode.getResult() <= 0);
    }

    @Test
    public void friendRequestThenAccepted() {
        LoginBean.DataBean a = registerAndLogIn();
        LoginBean.DataBean b = registerAndLogIn();
        // Saved again because logging in as b made b the current user.
        AppDataUtils.saveUserInfo(a);
        AddFriendModel asked = call(cb -> ChatRequst.addFriend(activity, b.getNodecode(), "hello", cb));
        assertTrue(asked.getMessage(), asked.getResult() > 0);
        // b's notice, as the IM delivers it: addfriend from a
        List<Map<String, String>> notices = Store.takeNotices("" + b.getNodeid());
        assertEquals("addfriend", notices.get(0).get("operation"));
        assertEquals("" + a.getNodeid(), notices.get(0).get("sourceUserId"));

        AppDataUtils.saveUserInfo(b);
        // As b, confirm the request from a's nodecode.
        AddFriendModel accepted = call(cb -> ChatRequst.addFriendConfirm(activity, a.getNodecode(), 1, "", cb));
        assertTrue(accepted.getResult() > 0);
        assertEquals("" + a.getNodeid(), accepted.getData().getNodeid());
        assertEquals("respfriendpass", Store.takeNotices("" + a.getNodeid()).get(0).get("operation"));

        AppDataUtils.saveUserInfo(a);
        MyFriendModel friends = call(cb -> ChatRequst.getMyFriend(activity, cb));
        assertEquals(1, friends.getData().size());
        assertEquals(b.getNodecode(), friends.getData().get(0).getNodecode());
    }

    private BigDecimal vBalance() {
        WalletInfo w = call(cb -> BusinessCircleRequest.getPurse(activity, cb));
        // The V purse is the entry with pursetype -1 and subid 0, and the first match is returned.
        for (WalletInfo.DataBean p : w.getData()) if (p.getPursetype() == -1 && p.getSubid() == 0) return p.getBalance();
        throw new AssertionError("no V purse");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void emoticonBuyIsBilledToTheVPurse() {
        LoginBean.DataBean me = registerAndLogIn();
        // getEmoticons answers through a ModelCallback, and modelCall returns Object, hence the
        // cast.
        BaseResponse<List<EmoticonsBean>> packs = (BaseResponse<List<EmoticonsBean>>) this.<BaseResponse<List<EmoticonsBean>>>modelCall(
                cb -> ChatRequst.getEmoticons(activity, false, 1, 20, cb));
        EmoticonsBean paid = null;
        // The last pack whose price, parsed as a BigDecimal, is above zero is chosen.
        for (EmoticonsBean e : packs.getData()) if (new BigDecimal(e.getPrice()).signum() > 0) paid = e;
        assertNotNull(paid);
        int id = paid.getId();
        // nothing in the V purse yet: refused with the server's message
        Object refused = this.<BaseResponse<BuyEmoticonsBean>>modelCall(cb -> ChatRequst.buyEmoticons(activity, false, id, cb));
        // A refused purchase comes back as the String stored by onFailure.
        assertTrue(refused instanceof String);
        // Credits 10 to purse type -1, sub 0, the V purse that vBalance reads.
        Store.credit("" + me.getNodeid(), -1, 0, "10");
        Object bought = this.<BaseResponse<BuyEmoticonsBean>>modelCall(cb -> ChatRequst.buyEmoticons(activity, false, id, cb));
        assertTrue(bought instanceof BaseResponse);
        // compareTo ignores scale, so a balance such as 8.00 equals 10 minus a price of 2.
        assertEquals(0, new BigDecimal("10").subtract(new BigDecimal(paid.getPrice())).compareTo(vBalance()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chatMessageIsBilledOverTcp() throws Exception {
        LoginBean.DataBean sender = registerAndLogIn();
        LoginBean.DataBean receiver = registerAndLogIn();
        AppDataUtils.saveUserInfo(sender);
        Store.credit("" + sender.getNodeid(), -1, 0, "5");
        BaseResponse<TCPServerConfigBean> cfg = (BaseResponse<TCPServerConfigBean>) this.<BaseResponse<TCPServerConfigBean>>modelCall(
                cb -> ChatRequst.getTcpConfig(activity, cb));
        // The first configured address has the form host:port.
        String[] hostPort = cfg.getData().getIps().get(0).split(":");
        try (Socket s = new Socket(hostPort[0], Integer.parseInt(hostPort[1]))) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            String login = "{\"Version\":\"1\",\"ClientID\":\"2\",\"NodeCode\":\"" + sender.getNodecode() + "\",\"Pwd\":\"abcdef\",\"Sign\":\"x\"}";
            // The frame length is the 16-byte header plus the byte length of the UTF-8 body.
            // readFrame shows the header is an int length, an int command and a long. Command 1 is
            // answered with 0x80000001, the same command with its top bit set.
            s.getOutputStream().write(new SendBean(16 + login.getBytes(StandardCharsets.UTF_8).length, 1, 2024010112000001L, login).parse());
            assertTrue(readFrame(in, 0x80000001).contains("\"Status\":1"));
            // 20 characters of text at rate 1 and 0.1 per character: 2 V points
            String fee = "{\"FeeType\":\"1\",\"BusinessType\":\"1\",\"Num\":\"20\",\"Rate\":\"1\",\"ReceiveType\":\"1\",\"Receiver\":\""
                    + receiver.getNodeid() + "\",\"FeeTime\":\"2024-01-01 12:00:00\"}";
            // Command 4 sends the fee: 20 characters × rate 1 × 0.1 gives 2 V points, so a balance
            // of 5 becomes 3.00.
            s.getOutputStream().write(new SendBean(16 + fee.getBytes(StandardCharsets.UTF_8).length, 4, 2024010112000002L, fee).parse());
            String reply = readFrame(in, 0x80000004);
            assertTrue(reply, reply.contains("\"Status\":1") && reply.contains("\"VDianBalance\":\"3.00\""));
        }
        // The balance read back over HTTP matches the 3 reported in the TCP reply.
        assertEquals(0, new BigDecimal("3").compareTo(vBalance()));
        AppDataUtils.saveUserInfo(receiver);
        WalletInfo w = call(cb -> BusinessCircleRequest.getPurse(activity, cb));
        for (WalletInfo.DataBean p : w.getData())
            if (p.getPursetype() == -2) assertEquals(0, new BigDecimal("2").compareTo(p.getBalance()));
    }

    private static String readFrame(DataInputStream in, int cmd) throws Exception {
        // The length includes the 16-byte header, so a length of 40 leaves a 24-byte body. The
        // long in the header is read and discarded.
        int len = in.readInt();
        assertEquals(cmd, in.readInt());
        in.readLong();
        byte[] body = new byte[len - 16];
        in.readFully(body);
        return new String(body, StandardCharsets.UTF_8);
    }
}
