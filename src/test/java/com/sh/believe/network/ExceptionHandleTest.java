/*
 * Runs a JDK HttpServer on a loopback port chosen by the OS. Its handler records each request body
 * and answers with the status and reply the current test set. Calls go through a Retrofit
 * interface built by RetrofitUtils against that port, so the app's own setup shapes the request
 * and parses the answer. The success test checks the parsed bean and the signed body fields. The
 * failure tests take the error the subscriber receives and pass it to
 * ExceptionHandle.handleException, checking the code and message. Two tests call handleException
 * directly with a throwable they construct.
 */
package com.sh.believe.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;
import com.sh.believe.module.chat.bean.ConfigBean;
import com.sh.believe.network.normal.RetrofitUtils;
import com.sh.believe.network.normal.exception.ApiException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * A call through the app's own Retrofit/OkHttp setup (RetrofitUtils, CommonParamInterceptor) against a
 * loopback server: the envelope is read on success, and every failure is mapped by ExceptionHandle to the
 * code and text the request wrappers toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExceptionHandleTest {

    /**
     * One form-encoded POST endpoint with a single field, updatetime, which is enough to exercise
     * the shared request path.
     */
    interface SysApi {
        @FormUrlEncoded
        @POST("/api/Sys/GetConfig")
        Observable<ConfigBean> getConfig(@Field("updatetime") String updateTime);
    }

    private HttpServer server;
    /**
     * These fields are volatile because the handler runs on the server's thread while the tests
     * write status and reply and read lastBody on the test thread.
     */
    private volatile int status;
    private volatile String reply;
    private volatile String lastBody;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the OS pick a free port, which the tests read back through
        // server.getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The body is read fully before replying. sendResponseHeaders takes the byte length of
            // the UTF-8 reply, not its character count, so replies with multi-byte characters
            // declare the right length.
            lastBody = read(exchange.getRequestBody());
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    private SysApi api(int port) {
        // Each call builds a new Retrofit instance for the given port. The base URL ends in a
        // slash, as Retrofit requires.
        return RetrofitUtils.getRetrofitBuilder("http://127.0.0.1:" + port + "/").build().create(SysApi.class);
    }

    /** The error as the request wrappers' error consumer receives it. */
    private Throwable fail(int port) {
        // The one-element array lets the error lambda store the throwable. blockingSubscribe
        // delivers to its consumers on the calling thread, so error[0] is set by the time the call
        // returns.
        Throwable[] error = new Throwable[1];
        api(port).getConfig("").blockingSubscribe(bean -> {
        }, t -> error[0] = t);
        // A call that emits or completes without error leaves error[0] null, and the test fails
        // here instead of handing null to ExceptionHandle.
        if (error[0] == null) {
            throw new AssertionError("the call did not fail");
        }
        return error[0];
    }

    @Test
    public void successEnvelopeIsReadAndSignedRequestIsSent() {
        status = 200;
        reply = "{\"result\":1,\"message\":\"ok\",\"data\":{}}";
        ConfigBean bean = api(server.getAddress().getPort()).getConfig("20240101").blockingFirst();
        assertTrue(bean.getResult() > 0);

        // lastBody is parsed as JSON. The setup sends the updatetime form field inside a JSON body
        // together with the added fields tm, nodeid and sign.
        JSONObject body = JSONObject.parseObject(lastBody);
        assertEquals("20240101", body.getString("updatetime"));
        String tm = body.getString("tm");
        // tm has 14 digits, the same compact local-time form that DateUtilsTest checks.
        assertTrue(tm, tm.matches("\\d{14}"));
        // sign is the MD5 hex of nodeid, a fixed constant, tm and a salt, joined in that order.
        // Any change to the order or the parts breaks the match.
        assertEquals(EncryptUtils.encryptMD5ToString(body.getString("nodeid") + "81127" + tm + "YOUR_SIGN_SALT"),
                body.getString("sign"));
    }

    @Test
    public void serverErrorIsAnHttpErrorWithItsStatus() {
        status = 500;
        reply = "boom";
        // A 500 status fails the call, and it maps to HTTP_ERROR with the status number in the
        // message.
        ExceptionHandle.ResponeThrowable e = ExceptionHandle.handleException(fail(server.getAddress().getPort()));
        assertEquals(ExceptionHandle.HTTP_ERROR, e.code);
        assertEquals("网络错误（500）", e.message);
    }

    @Test
    public void malformedReplyIsAParseError() {
        status = 200;
        // "[1,2" is an unterminated JSON array, so the conversion fails, which maps to
        // PARSE_ERROR.
        reply = "[1,2";
        ExceptionHandle.ResponeThrowable e = ExceptionHandle.handleException(fail(server.getAddress().getPort()));
        assertEquals(ExceptionHandle.PARSE_ERROR, e.code);
        assertEquals("数据解析错误", e.message);
    }

    @Test
    public void refusedConnectionIsANetworkError() throws Exception {
        int closedPort;
        // Binds an OS-chosen port and closes the socket at once, so nothing is listening there and
        // the connection attempt is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        ExceptionHandle.ResponeThrowable e = ExceptionHandle.handleException(fail(closedPort));
        assertEquals(ExceptionHandle.NETWORK_ERROR, e.code);
        assertEquals("连接失败，请检查网络", e.message);
    }

    @Test
    public void refusedResultKeepsTheServerCodeAndMessage() {
        // An ApiException carries the server's result code and message, and the handler passes
        // both through unchanged.
        ExceptionHandle.ResponeThrowable e = ExceptionHandle.handleException(new ApiException(-100, "商务余额不足"));
        assertEquals(-100, e.code);
        assertEquals("商务余额不足", e.message);
    }

    @Test
    public void anErrorInTheScreenCodeIsUnknownAndNotToasted() {
        // A throwable from outside the network and parsing layers maps to UNKNOWN. Its message is
        // not checked.
        ExceptionHandle.ResponeThrowable e = ExceptionHandle.handleException(new NullPointerException());
        assertEquals(ExceptionHandle.UNKNOWN, e.code);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads in 4096-byte chunks until read returns -1, then decodes the whole buffer as UTF-8,
        // so a multi-byte character split across two chunks still decodes correctly.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
