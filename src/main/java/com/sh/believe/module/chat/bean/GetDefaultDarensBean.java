package com.sh.believe.module.chat.bean;

import java.util.List;

/**
 * Reply of DaRen/GetDefaultDaRens.
 */
public class GetDefaultDarensBean {
    private List<DataBean> data;

    /**
     * A default expert has the fields of an expert card.
     */
    public static class DataBean extends DarenHomeInfoBean.DataBean.ListBean {
    }
}
