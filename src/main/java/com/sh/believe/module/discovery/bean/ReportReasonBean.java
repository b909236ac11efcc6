/*
 * One choice in the report-reason list; id and reasonname come from the response, and only select
 * can change.
 */
package com.sh.believe.module.discovery.bean;

/**
 * 举报原因列表的一项，id 是提交举报时的 reason，select 表示是否选中（本地状态）
 */
public class ReportReasonBean {

    private int id;
    private String reasonname;
    /**
     * Defaults to false, so a freshly loaded list starts with nothing selected unless the response
     * sets it.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getReasonname() {
        return reasonname;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
