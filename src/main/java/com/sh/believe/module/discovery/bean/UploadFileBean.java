package com.sh.believe.module.discovery.bean;

import com.sh.believe.entity.UploadFileInfo;

/**
 * 上传文件的返回，data 与 RequestApi 上传返回的 UploadFileInfo 相同（fullurl）
 */
public class UploadFileBean {

    private int result;
    private String message;
    private UploadFileInfo data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public UploadFileInfo getData() {
        return data;
    }
}
