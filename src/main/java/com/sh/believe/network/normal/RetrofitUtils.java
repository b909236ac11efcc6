/*
 * Builds the HTTP setup for API calls. getOkHttpClientBuilder returns an OkHttp builder with
 * timeouts, a disk cache and three interceptors. getRetrofitBuilder builds a client from that
 * builder and wraps it in a Retrofit builder that uses Gson conversion and RxJava2 call adapters,
 * with calls subscribing on the io scheduler. Each call to either method creates a new client
 * builder and a new Cache object, so callers that want a single client should keep the result.
 */
package com.sh.believe.network.normal;

import com.blankj.utilcode.util.Utils;
import com.sh.believe.network.normal.intercepter.CommonParamInterceptor;
import com.sh.believe.network.normal.intercepter.HttpCacheInterceptor;
import com.sh.believe.network.normal.intercepter.LoggingInterceptor;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    private static final String TAG = RetrofitUtils.class.getSimpleName();


    /**
     * 设置超时时间
     */
    private static final int DEFAULT_TIMEOUT = 20 * 1000;


    /**
     * 设置Ok Http Client
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {

        // The cache lives in a "cache" folder under the app cache dir and is capped at 100 * 1024
        // * 1024 = 104,857,600 bytes.
        File httpCacheDirectory = new File(Utils.getApp().getCacheDir(), "cache");
        //设置Cache目录
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);

        // DEFAULT_TIMEOUT of 20 * 1000 with MILLISECONDS gives 20 s. Application interceptors run
        // in the order added, so LoggingInterceptor sees the request before CommonParamInterceptor
        // adds its params. The network interceptor runs only for requests that reach the network,
        // not for cache hits.
        return new OkHttpClient.Builder()
                //设置超时
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new CommonParamInterceptor())
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache);
    }

    /**
     * 设置 retrofit builder
     */
    public static Retrofit.Builder getRetrofitBuilder(String apiUrl) {

        OkHttpClient mClient = getOkHttpClientBuilder().build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(apiUrl);
        return retrofitBuilder;
    }

}
