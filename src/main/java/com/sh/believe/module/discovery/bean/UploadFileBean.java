package com.sh.believe.module.discovery.bean;

import com.sh.believe.entity.UploadFileInfo;
import com.sh.believe.network.normal.BaseResponse;

/**
 * 上传文件的返回，data 与 RequestApi 上传返回的 UploadFileInfo 相同（fullurl）
 */
public class UploadFileBean extends BaseResponse<UploadFileInfo> {
}
