package com.sh.believe.baidufp.model;

import com.google.gson.Gson;

import java.util.Arrays;

/**
 * 人脸比对请求里的一张图片：base64 内容、图片类型和人脸类型
 */
public class MatchModel {

    private String image;
    private String image_type;
    private String face_type;

    private MatchModel(String image, String faceType) {
        this.image = image;
        this.image_type = "BASE64";
        this.face_type = faceType;
    }

    /**
     * 两张图片按参数顺序组成比对请求的 JSON 数组。
     *
     * @param image1 第一张图片的 base64
     * @param image2 第二张图片（摄像头拍摄）的 base64
     * @param isCert 第一张是否是证件照片（CERT），否则按现场照片（LIVE）比对
     */
    public static String getJson(String image1, String image2, boolean isCert) {
        return new Gson().toJson(Arrays.asList(
                new MatchModel(image1, isCert ? "CERT" : "LIVE"),
                new MatchModel(image2, "LIVE")));
    }
}
