package com.sh.believe.module.discovery.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * 举报原因列表（getReportReason 的返回），举报页读 result、message 和 data
 */
public class ReporReasonModel extends BaseResponse<List<ReportReasonBean>> {
}
