package com.sh.believe.network.normal.intercepter;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器：请求自带 Cache-Control 时把它写到响应上（服务器的缓存头被替换），
 * 让 OkHttp 按请求的要求缓存；其余响应不变。
 */
public class HttpCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // CacheControl.toString() is empty when the request set no cache directives; that is the
        // pass-through case.
        String cacheControl = request.cacheControl().toString();
        if (TextUtils.isEmpty(cacheControl)) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", cacheControl)
                .build();
    }
}
