package com.sh.believe.module.chat.bean;

import java.util.List;

/**
 * Reply of DaRen/GetHotKeywords.
 */
public class DarenHotKeywordsBean {
    private int result;
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
