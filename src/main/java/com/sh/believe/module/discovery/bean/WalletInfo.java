/*
 * Read-only response listing the user's wallets, one DataBean each, with a display name, unit
 * name, balance, background picture and detail link.
 */
package com.sh.believe.module.discovery.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * 钱包列表，每个钱包由 (pursetype, subid) 区分
 */
public class WalletInfo extends BaseResponse<List<WalletInfo.DataBean>> {
    public static class DataBean {

        /**
         * A separate record id; the pair pursetype and subid is the same pair that MePurseBean
         * entries carry.
         */
        private int purseid;
        private int pursetype;
        private int subid;
        private String pursename;
        private String purseunitname;
        /**
         * BigDecimal keeps the exact decimal amount, so 0.1 stays 0.1 instead of becoming a nearby
         * double; compare values with compareTo, because equals also checks scale.
         */
        private BigDecimal balance;
        private String bgpic;
        private String detailurl;

        public int getPurseid() {
            return purseid;
        }

        public int getPursetype() {
            return pursetype;
        }

        public int getSubid() {
            return subid;
        }

        public String getPursename() {
            return pursename;
        }

        public String getPurseunitname() {
            return purseunitname;
        }

        public BigDecimal getBalance() {
            return balance;
        }

        public String getBgpic() {
            return bgpic;
        }

        public String getDetailurl() {
            return detailurl;
        }
    }
}
