package com.sh.believe.module.discovery.bean;

/**
 * V点变动记录（getVHis 的返回，调用方不读字段）
 */
public class BusinessVHisModel {
}
