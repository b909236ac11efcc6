package com.sh.believe.module.discovery.bean;

import com.sh.believe.network.normal.BaseResponse;

/**
 * 商家余额充值V点的返回
 */
public class ChargeVDianBean extends BaseResponse<Object> {
}
