/*
 * Holds the hot search words inside the shared BaseResponse wrapper, as a list of entries that
 * each wrap one keyword string.
 */
package com.sh.believe.module.chat.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * Reply of DaRen/GetHotKeywords.
 */
public class DarenHotKeywordsBean extends BaseResponse<List<DarenHotKeywordsBean.DataBean>> {
    public static class DataBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
