/*
 * Lazily builds one shared Retrofit for the resolved server address and hands out one cached proxy
 * per service interface created from it. baseUrl resolves the address once and keeps it, so a
 * later change to the property or preference has no effect until the process restarts. Every
 * accessor is synchronized on the class (getModel through baseUrl), so concurrent first calls
 * still create each object only once.
 */
package com.sh.believe.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.sh.believe.R;
import com.sh.believe.network.business.BusinessRetrofitService;
import com.sh.believe.network.chat.ChatRetrofitService;
import com.sh.believe.network.discovery.DiscoveryRetrofitService;
import com.sh.believe.network.live.LiveRoomRetrofitService;
import com.sh.believe.network.normal.RequestApi;
import com.sh.believe.network.normal.RetrofitUtils;
import com.sh.believe.network.user.UserRetrofitService;

import retrofit2.Retrofit;

/**
 * 各业务接口的 Retrofit 实例。服务器地址是一个设置（不带路径，如 http://127.0.0.1:8080/），依次取：
 * 系统属性 believe.server.url、SharedPreferences believe_other_info/server_url、字符串资源 applogic_server_url。
 */
public class RetrofitFactory {

    public static final String SERVER_URL_PROPERTY = "believe.server.url";

    private static Retrofit sRetrofit;
    private static String sBaseUrl;
    private static UserRetrofitService sUserService;
    private static ChatRetrofitService sChatService;
    private static BusinessRetrofitService sBusinessService;
    private static DiscoveryRetrofitService sDiscoveryService;
    private static LiveRoomRetrofitService sLiveRoomService;
    private static RequestApi sRequestApi;

    /**
     * 服务器地址，以 "/" 结尾
     */
    private static synchronized String baseUrl() {
        // Resolved once per process; later calls return the cached string without reading the
        // property, preference or resource again.
        if (sBaseUrl == null) {
            String url = System.getProperty(SERVER_URL_PROPERTY);
            if (TextUtils.isEmpty(url)) {
                // SPUtils.getString returns an empty string for a missing key, so the next check
                // falls through to the string resource.
                url = SPUtils.getInstance("believe_other_info").getString("server_url");
            }
            if (TextUtils.isEmpty(url)) {
                url = Utils.getApp().getString(R.string.applogic_server_url);
            }
            // Retrofit rejects a base URL with a path that does not end in "/", so a missing slash
            // is appended here.
            sBaseUrl = url.endsWith("/") ? url : url + "/";
        }
        return sBaseUrl;
    }

    private static synchronized Retrofit retrofit() {
        if (sRetrofit == null) {
            // Every service below is created from this one instance, so they all share its base
            // URL and builder settings.
            sRetrofit = RetrofitUtils.getRetrofitBuilder(baseUrl()).build();
        }
        return sRetrofit;
    }

    /**
     * 服务器地址，不带结尾的 "/"，用于拼接下载地址
     */
    public static String getModel() {
        String url = baseUrl();
        // Drops the single trailing slash that baseUrl guarantees, so paths starting with "/" can
        // be appended without doubling it.
        return url.substring(0, url.length() - 1);
    }

    public static synchronized UserRetrofitService getUserInstance() {
        if (sUserService == null) {
            // Retrofit.create builds a dynamic proxy; caching it means it is built only once, not
            // on each call.
            sUserService = retrofit().create(UserRetrofitService.class);
        }
        return sUserService;
    }

    public static synchronized ChatRetrofitService getChatInstance() {
        if (sChatService == null) {
            sChatService = retrofit().create(ChatRetrofitService.class);
        }
        return sChatService;
    }

    /**
     * Despite its name, getInstance returns the business service, not a RetrofitFactory.
     */
    public static synchronized BusinessRetrofitService getInstance() {
        if (sBusinessService == null) {
            sBusinessService = retrofit().create(BusinessRetrofitService.class);
        }
        return sBusinessService;
    }

    public static synchronized DiscoveryRetrofitService getDiscoveryInstance() {
        if (sDiscoveryService == null) {
            sDiscoveryService = retrofit().create(DiscoveryRetrofitService.class);
        }
        return sDiscoveryService;
    }

    public static synchronized LiveRoomRetrofitService getLiveRoomInstance() {
        if (sLiveRoomService == null) {
            sLiveRoomService = retrofit().create(LiveRoomRetrofitService.class);
        }
        return sLiveRoomService;
    }

    public static synchronized RequestApi getRequest() {
        if (sRequestApi == null) {
            sRequestApi = retrofit().create(RequestApi.class);
        }
        return sRequestApi;
    }
}
