package com.sh.believe.baidufp;

/**
 * 百度人脸识别的配置：云端接口的 API Key / Secret Key，离线 SDK 的 license。
 * 这里是占位值，发布时换成在百度控制台申请的值。
 */
public class Config {

    /** 云端接口 API Key */
    public static String client_id = "YOUR_BAIDU_FACE_API_KEY";
    /** 云端接口 Secret Key */
    public static String client_secret = "YOUR_BAIDU_FACE_SECRET_KEY";
    /** 离线 SDK 的 license ID */
    public static String licenseID = "YOUR_BAIDU_FACE_LICENSE_ID";
    /** assets 里 license 文件的文件名 */
    public static String licenseFileName = "idl-license.face-android";
}
