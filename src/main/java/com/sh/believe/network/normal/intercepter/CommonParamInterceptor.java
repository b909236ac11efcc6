/*
 * Adds the server's common parameters to every GET and POST request, while other methods pass
 * through unchanged. Both paths read nodeid from the "believe_user_info" preferences (default
 * "2"), add sid and the tm timestamp, and sign with md5(nodeid + sid + tm + salt). GET requests
 * get these as query parameters plus lang. POST requests merge them with the original form fields
 * plus client and are resent as a JSON body. The shared fields timestamp, nodeid and encryptParams
 * are written under a lock on the interceptor, so each request is signed with its own timestamp.
 */
package com.sh.believe.network.normal.intercepter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sh.believe.module.me.language.MultiLanguageUtil;
import com.sh.believe.util.DateUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CommonParamInterceptor implements Interceptor {

    /**
     * get请求
     */
    private static final String REQUEST_METHOD_GET = "GET";
    /**
     * post请求
     */
    private static final String REQUEST_METHOD_POST = "POST";


    /**
     * Holds the last node id read from preferences and is overwritten on every request before use.
     */
    private String nodeid = "2";

    private final String P_NODEID = "nodeid";

    private static final int SID = 81127;
    private final String P_SID = "sid";

    /**
     * Set once per intercept call and read both when building the query or form and when computing
     * the sign, so the tm that is sent matches the signed one.
     */
    private String timestamp;
    private final String P_TM = "tm";
    /**
     * Appended last to the sign input and never sent itself.
     */
    private static final String SALT = "YOUR_SIGN_SALT";
    private final String P_SIGN = "sign";
    private String encryptParams;

    /**
     * Sent only with POST requests and not covered by the sign.
     */
    private String client = "2";
    private final String P_CLIENT = "client";

    // 1 -> English, 3 -> traditional Chinese, anything else -> simplified Chinese
    private static String getLanguage() {
        int type = MultiLanguageUtil.getInstance().getLanguageType();
        switch (type) {
            case 1:
                return "en";
            case 3:
                return "cht";
            default:
                return "chs";
        }
    }

    private final String P_LANGUAGE = "lang";

    @Override
    public Response intercept(Chain chain) throws IOException {

        //获取request
        Request request = chain.request();
        // One instance serves all concurrent calls, so the lock keeps another thread from
        // replacing timestamp, nodeid or encryptParams between adding tm and computing the sign.
        synchronized (this) {
            timestamp = DateUtils.getDateString();
            if (REQUEST_METHOD_GET.equals(request.method())) {
                request = addGetBaseParams(request);
            } else if (REQUEST_METHOD_POST.equals(request.method())) {
                request = addPostBaseParams(request);
            }
        }
        // Proceeds outside the lock so that network calls are not serialized.
        return chain.proceed(request);
    }

    /**
     * 参数设置
     */
    private Request addGetBaseParams(Request request) {

        nodeid = SPUtils.getInstance("believe_user_info").getString("node_id", "2");

        // lang is added to GET URLs only and is not covered by the sign.
        HttpUrl httpUrl = request.url().newBuilder()
                .addQueryParameter(P_NODEID, String.valueOf(nodeid))
                .addQueryParameter(P_SID, String.valueOf(SID))
                .addQueryParameter(P_LANGUAGE, getLanguage())
                .addQueryParameter(P_TM, timestamp)
                .build();

        // sign = md5(nodeid + sid + tm + salt)
        encryptParams = EncryptUtils.encryptMD5ToString(nodeid + SID + timestamp + SALT);

        // sign is added in a second builder so it comes after tm in the query. For nodeid "2", sid
        // 81127 and tm T, the signed text is "281127" + T + salt.
        HttpUrl newUrl = httpUrl.newBuilder()
                .addQueryParameter(P_SIGN, encryptParams)
                .build();

        Request newRequest = request.newBuilder()
                .url(newUrl)
                .build();

        return newRequest;
    }

    private Request addPostBaseParams(Request request) {

        FormBody.Builder oldFormBodyBuilder = new FormBody.Builder();


        // Only FormBody fields are copied, and null values are skipped. Any other body, such as
        // JSON already built by the caller, contributes no fields and is replaced by the common
        // params alone.
        if (request.body() instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                if (formBody.value(i) != null)
                    oldFormBodyBuilder.add(formBody.name(i), formBody.value(i));
            }
        }

        // HashMap does not keep the form order, and a repeated name keeps its last value. Because
        // the common params are added after the caller's fields, a caller field with the same name
        // is replaced by the common one.
        Map<String, Object> params = new HashMap<>();
        FormBody newFormBody = getPostFormBody(oldFormBodyBuilder);
        for (int i = 0; i < newFormBody.size(); i++) {
            // A value containing "[" that reads as a JSON array is embedded as an array. Any other
            // value, such as user text with a bracket, stays a string.
            if ((newFormBody.value(i)).contains("[")) {
                try {
                    JSONArray jsonArray = JSONArray.parseArray(newFormBody.value(i));
                    params.put(newFormBody.name(i), jsonArray);
                } catch (JSONException e) {
                    params.put(newFormBody.name(i), newFormBody.value(i));
                }
            } else {
                params.put(newFormBody.name(i), newFormBody.value(i));
            }
        }


        JSONObject jsonObject = new JSONObject(params);
        LogUtils.e("params:", jsonObject.toString());
        // Example: form fields a=1 and ids=[1,2] become {"a":"1","ids":[1,2]}, with nodeid, sid,
        // tm, client and sign alongside as strings; key order is not fixed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // post() replaces the body while keeping the POST method, and the Accept header asks for
        // JSON.
        request = request.newBuilder()
                .post(body)
                .addHeader("Accept", "application/json")
                .build();

        return request;
    }


    /**
     * 处理post请求参数
     */
    private FormBody getPostFormBody(FormBody.Builder builder) {

        //nodeid
        nodeid = SPUtils.getInstance("believe_user_info").getString("node_id", "2");
        // The common fields follow the caller's fields. Unlike GET, lang is not added here, but
        // client is.
        builder
                .add(P_NODEID, String.valueOf(nodeid))
                .add(P_SID, String.valueOf(SID))
                .add(P_TM, timestamp)
                .add(P_CLIENT, client);


        // Uses the same sign formula as GET, with this request's nodeid and timestamp.
        encryptParams = EncryptUtils.encryptMD5ToString(nodeid + SID + timestamp + SALT);

        builder.add(P_SIGN, encryptParams);

        FormBody body = builder.build();
        StringBuffer requestBody = new StringBuffer();
        for (int i = 0; i < body.size(); i++) {
            requestBody.append(body.name(i));
            requestBody.append("=");
            requestBody.append(body.value(i));
            requestBody.append("&");
        }
        requestBody.deleteCharAt(requestBody.lastIndexOf("&"));

        return body;

    }


    /**
     * Reads a body as UTF-8 text, returning "" for a null body and "did not work" when writing
     * fails.
     */
    private static String bodyToString(RequestBody request) {
        try {
            RequestBody copy = request;
            Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }


}
