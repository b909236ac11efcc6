package com.sh.believe.module.discovery.bean;

import com.sh.believe.network.normal.BaseResponse;

/**
 * 通用结果：只有 result 和 message 的接口返回
 */
public class FailorSuccessModel extends BaseResponse<Object> {
}
