/*
 * Read-only response for the wallet section. It is not a BaseResponse, so it carries no result or
 * message of its own.
 */
package com.sh.believe.module.discovery.bean;

import java.util.List;

/**
 * “我的”页钱包：data 是两个列表，第一个是头部项，第二个是菜单头部项
 */
public class MePurseBean {

    /**
     * The outer list is positional, so callers that read index 0 and index 1 need at least two
     * inner lists.
     */
    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * Kept as a string, unlike WalletInfo, which holds its balance as BigDecimal.
         */
        private String balance;
        private int pursetype;
        private int subid;
        private String clickurl;

        public String getName() {
            return name;
        }

        public String getBalance() {
            return balance;
        }

        public int getPursetype() {
            return pursetype;
        }

        public int getSubid() {
            return subid;
        }

        public String getClickurl() {
            return clickurl;
        }
    }
}
