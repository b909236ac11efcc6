/*
 * Maps any Throwable from a request to a ResponeThrowable that carries a numeric code and a
 * localized message. handleException tests the type in a fixed order: HTTP status errors,
 * ApiException failures from the server, parsing errors, connection failures, SSL errors and
 * timeouts. Anything else becomes UNKNOWN. Except for ApiException, whose code and text pass
 * through unchanged, each message comes from a string resource read through the application
 * Context in text.
 */
package com.sh.believe.network;

import android.net.ParseException;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonParseException;
import com.sh.believe.R;
import com.sh.believe.network.normal.exception.ApiException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 把请求中的异常转成错误码和可以提示给用户的文字。UNKNOWN(1000) 表示不是网络或解析问题，调用方不提示。
 */
public class ExceptionHandle {

    /** 未知错误（调用方不弹提示） */
    public static final int UNKNOWN = 1000;
    /** 数据解析错误 */
    public static final int PARSE_ERROR = 1001;
    /** 网络连接失败 */
    public static final int NETWORK_ERROR = 1002;
    /** 服务器返回 HTTP 错误 */
    public static final int HTTP_ERROR = 1003;
    /** 证书错误 */
    public static final int SSL_ERROR = 1005;
    /** 连接超时 */
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * Every branch passes the original throwable to the constructor as its cause, so the stack
     * trace is kept for logging.
     */
    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            ex = new ResponeThrowable(e, HTTP_ERROR);
            // The HTTP status fills the resource's format argument; for example, a 404 response
            // puts 404 into the message.
            ex.message = text(R.string.applogic_error_http, ((HttpException) e).code());
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // The code and text come from the server as they are, so the codes a caller sees mix
            // server result values with the 100x constants above.
            ex = new ResponeThrowable(e, apiException.getCode());
            ex.message = apiException.getDisplayMessage();
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = text(R.string.applogic_error_parse);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR);
            ex.message = text(R.string.applogic_error_network);
        } else if (e instanceof SSLException) {
            ex = new ResponeThrowable(e, SSL_ERROR);
            ex.message = text(R.string.applogic_error_ssl);
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException 属于 InterruptedIOException
            ex = new ResponeThrowable(e, TIMEOUT_ERROR);
            ex.message = text(R.string.applogic_error_timeout);
        } else {
            // Anything not matched above lands here, including a NullPointerException thrown while
            // handling a response.
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.message = text(R.string.applogic_error_unknown);
        }
        return ex;
    }

    /**
     * The varargs become getString's format arguments, so they must match the resource's
     * placeholders, for example one integer for the HTTP message.
     */
    private static String text(int resId, Object... args) {
        return Utils.getApp().getString(resId, args);
    }

    /**
     * The public message field is separate from Exception's own message: getMessage() returns the
     * cause's text, so callers must read the field to get the user-facing message.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
