/*
 * Calls a face service over OkHttp. initAccessTokenWithAkSk posts client credentials and stores
 * the returned token in the singleton, and faceCompare sends whatever token is stored, an empty
 * one if none was obtained or set, as a query parameter with a JSON body of two images. Both
 * requests share JsonCallback, which reads the body on OkHttp's thread, turns it into a result or
 * a FaceException, and posts the listener call to the main thread.
 */
package com.sh.believe.baidufp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sh.believe.baidufp.exception.FaceException;
import com.sh.believe.baidufp.model.AccessToken;
import com.sh.believe.baidufp.model.ResponseResult;
import com.sh.believe.network.RetrofitFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 人脸云端接口：用 API Key / Secret Key 换 access token，再用 token 做人脸比对。
 * 接口地址是应用的服务器设置（RetrofitFactory.getModel()），路径 /oauth/2.0/token 和
 * /rest/2.0/face/v3/match。回调在主线程。
 */
public class APIService {

    /** 网络或服务器错误时 FaceException 的错误码 */
    public static final int ERROR_NETWORK = -1;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Volatile, so the double-checked locking in getInstance sees a fully built object.
     */
    private static volatile APIService sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private Context mContext;
    private String mAccessToken;

    public static APIService getInstance() {
        if (sInstance == null) {
            synchronized (APIService.class) {
                if (sInstance == null) {
                    sInstance = new APIService();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // The application context is kept rather than the caller's, so the singleton retains no
        // activity.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Lets a caller supply a token obtained elsewhere; the next faceCompare uses it.
     */
    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    /**
     * 换取 access token，成功后也保存在本对象里
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, String ak, String sk) {
        RequestBody body = new FormBody.Builder()
                .add("grant_type", "client_credentials")
                .add("client_id", ak)
                .add("client_secret", sk)
                .build();
        Request request = new Request.Builder().url(url("oauth/2.0/token").build()).post(body).build();
        mClient.newCall(request).enqueue(new JsonCallback<AccessToken>(listener) {
            @Override
            AccessToken parse(JSONObject json) throws FaceException {
                // The empty default turns a missing field into the error path.
                String token = json.optString("access_token", "");
                if (token.isEmpty()) {
                    // Example: a body with error_description but no error_code becomes
                    // FaceException(-1, that description); with neither a description nor an error
                    // field, the message is "no access_token".
                    throw new FaceException(json.optInt("error_code", ERROR_NETWORK),
                            json.optString("error_description", json.optString("error", "no access_token")));
                }
                AccessToken accessToken = new AccessToken();
                accessToken.setAccessToken(token);
                // Stored before the listener is notified, so a faceCompare started from onResult
                // already uses the new token.
                mAccessToken = token;
                return accessToken;
            }
        });
    }

    /**
     * 人脸比对，json 是两张图片组成的数组（见 MatchModel）；服务器返回的原文放在 ResponseResult 里
     */
    public void faceCompare(final OnResultListener<ResponseResult> listener, String json) {
        // A missing token is sent as an empty access_token parameter instead of being left out.
        HttpUrl httpUrl = url("rest/2.0/face/v3/match")
                .addQueryParameter("access_token", mAccessToken == null ? "" : mAccessToken)
                .build();
        Request request = new Request.Builder().url(httpUrl).post(RequestBody.create(JSON, json)).build();
        mClient.newCall(request).enqueue(new JsonCallback<ResponseResult>(listener) {
            @Override
            ResponseResult parse(JSONObject json) {
                ResponseResult result = new ResponseResult();
                // No fields are checked here, so a service error inside a successful HTTP response
                // still arrives through onResult.
                result.setJsonRes(json.toString());
                return result;
            }
        });
    }

    private static HttpUrl.Builder url(String path) {
        // A slash is added to the base from RetrofitFactory.getModel() and then each segment of
        // path is appended, for example oauth, 2.0 and token. HttpUrl.get throws
        // IllegalArgumentException if the base isn't a valid http or https URL, and that exception
        // reaches the caller of the request method.
        return HttpUrl.get(RetrofitFactory.getModel() + "/").newBuilder().addPathSegments(path);
    }

    /**
     * 读取 JSON 响应，解析后在主线程回调
     */
    private abstract class JsonCallback<T> implements Callback {
        private final OnResultListener<T> listener;

        JsonCallback(OnResultListener<T> listener) {
            this.listener = listener;
        }

        abstract T parse(JSONObject json) throws FaceException;

        @Override
        public void onFailure(Call call, IOException e) {
            // A null exception message becomes the text "null".
            error(new FaceException(ERROR_NETWORK, String.valueOf(e.getMessage())));
        }

        @Override
        public void onResponse(Call call, Response response) {
            // try-with-resources closes the body on every path, including the early return.
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful() || body == null) {
                    // Example: a 500 status yields FaceException(-1, "HTTP 500") without reading
                    // the body.
                    error(new FaceException(ERROR_NETWORK, "HTTP " + response.code()));
                    return;
                }
                final T result = parse(new JSONObject(body.string()));
                // Only the listener call moves to the main thread; reading and parsing stay on
                // OkHttp's thread.
                mMainHandler.post(() -> listener.onResult(result));
            } catch (FaceException e) {
                error(e);
            } catch (IOException | JSONException e) {
                error(new FaceException(ERROR_NETWORK, String.valueOf(e.getMessage())));
            }
        }

        private void error(final FaceException e) {
            mMainHandler.post(() -> listener.onError(e));
        }
    }
}
