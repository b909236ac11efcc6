/*
 * Holds faceCompare's whole response JSON as text, set by APIService before delivery.
 */
package com.sh.believe.baidufp.model;

/**
 * 百度人脸接口返回的原始 JSON 文本
 */
public class ResponseResult {

    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
