package com.sh.believe.module.chat.bean;

import java.util.List;

/**
 * Reply of DaRen/SearchDaRen: a page of expert cards.
 */
public class SearchDarenBean {
    private int result;
    private String message;
    private List<DarenHomeInfoBean.DataBean.ListBean> data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<DarenHomeInfoBean.DataBean.ListBean> getData() {
        return data;
    }
}
