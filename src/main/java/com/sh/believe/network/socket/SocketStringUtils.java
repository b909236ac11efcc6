/*
 * Builds the JSON bodies for messages sent over the TCP socket, and computes each packet's total
 * length as a 16-byte header plus the body. The login body is signed with an MD5 over the node
 * code, a fresh random string and a fixed salt. Each body is serialized with a new Gson instance.
 */
package com.sh.believe.network.socket;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sh.believe.util.UserInfoUtils;

import java.nio.charset.Charset;
import java.security.SecureRandom;

public class SocketStringUtils {

    /**
     * Counts the body in bytes of the platform default charset, not in characters. For example, a
     * 100-byte body gives 116, which a caller passes on as the packet's total length.
     */
    public static int getTotalLength(String content) {
        //header
        int headerLength = 16;
        //身体
        int bodyLength = content.getBytes(Charset.defaultCharset()).length;
        return headerLength + bodyLength;
    }

    /**
     * The random string is sent as Pwd and is also part of the signed input, so Sign can be
     * recomputed from NodeCode, Pwd and the salt. A new value is drawn on every call.
     */
    public static String getLoginString() {
        String nodeCode = UserInfoUtils.getMyselfNodecode();
        //随机字符串
        String randomString = getRandomString(6);
        //MD5(Nodecode+随机字符串+签名盐)
        String sign = EncryptUtils.encryptMD5ToString(nodeCode + randomString + "SIGN_SALT_PLACEHOLDER");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Version", "1");
        jsonObject.addProperty("ClientID", "2");
        jsonObject.addProperty("NodeCode", nodeCode);
        jsonObject.addProperty("Pwd", randomString);
        jsonObject.addProperty("Sign", sign);
        return new Gson().toJson(jsonObject);
    }

    public static String getChatString(String feeType, String businessType, String num,
                                       String rate, String receiveType, String receiver, String feeTime) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("FeeType", feeType);
        jsonObject.addProperty("BusinessType", businessType);
        jsonObject.addProperty("Num", num);
        jsonObject.addProperty("Rate", rate);
        jsonObject.addProperty("ReceiveType", receiveType);
        jsonObject.addProperty("Receiver", receiver);
        jsonObject.addProperty("FeeTime", feeTime);

        return new Gson().toJson(jsonObject);
    }

    /**
     * Draws each character uniformly from the 62 letters and digits. nextInt(62) returns 0 to 61,
     * which matches the alphabet's length, so charAt stays in range.
     */
    private static String getRandomString(final int sizeOfRandomString) {
        final SecureRandom random = new SecureRandom();
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(62)));
        return sb.toString();
    }

    /*
    设置汇率
     */
    public static String settingMagnificationString(String type, String sender, String receiver, String rate) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Type", type);
        jsonObject.addProperty("Sender", sender);
        jsonObject.addProperty("Receiver", receiver);
        jsonObject.addProperty("Rate", rate);
        return new Gson().toJson(jsonObject);
    }

    /*
    查询汇率
     */
    public static String queryMagnificationString(String type, String sender, String receiver) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Type", type);
        jsonObject.addProperty("Sender", sender);
        jsonObject.addProperty("Receiver", receiver);
        return new Gson().toJson(jsonObject);
    }
}
