package com.sh.believe.module.discovery.bean;

import java.util.List;

/**
 * 举报原因列表（getReportReason 的返回），举报页读 result、message 和 data
 */
public class ReporReasonModel {

    private int result;
    private String message;
    private List<ReportReasonBean> data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<ReportReasonBean> getData() {
        return data;
    }
}
