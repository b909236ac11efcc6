/*
 * Logs each call around chain.proceed. Before it, the log shows the request URL, connection and
 * headers; after it, the final request URL, status code, body, time taken and response headers.
 */
package com.sh.believe.network.normal.intercepter;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        LogUtils.d(String.format("请求URL------%s on %s%n请求头------%n%s",
                request.url(), chain.connection(), request.headers()));

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();

        // peekBody copies at most 1024 * 1024 bytes, so the real body stays unread for the caller,
        // and larger bodies are cut off in the log.
        ResponseBody peekBody = response.peekBody(1024 * 1024);

        // Dividing nanoseconds by 1e6 gives milliseconds, e.g. 2,500,000 ns logs as 2.5ms.
        LogUtils.d(String.format("响应URL-------: %s status:%s %n响应数据------%n %s %n请求用时--------%.1fms%n%s",
                response.request().url(),response.code(), peekBody.string(),(t2 - t1) / 1e6d, response.headers()));

        return response;
    }
}
