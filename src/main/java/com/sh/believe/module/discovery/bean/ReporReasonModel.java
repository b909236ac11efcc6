package com.sh.believe.module.discovery.bean;

/**
 * 举报原因列表（getReportReason 的返回，调用方不读字段）
 */
public class ReporReasonModel {
}
