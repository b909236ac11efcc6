package com.sh.believe.module.discovery.bean;

/**
 * 举报原因列表的一项，select 表示是否选中
 */
public class ReportReasonBean {

    private String reasonname;
    private boolean select;

    public String getReasonname() {
        return reasonname;
    }

    public boolean isSelect() {
        return select;
    }
}
