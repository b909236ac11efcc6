/*
 * Types the V/P change-history response, so data is read as a list of DataBean. Each entry is one
 * change with its type id, amount, balance after the change, remark and time as text.
 */
package com.sh.believe.module.me.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商圈 V/P 点变动记录
 */
public class VPChangeHisBean extends BaseResponse<List<VPChangeHisBean.DataBean>> {
    public static class DataBean {

        /**
         * The server's code for the kind of change; this class does not map its values to
         * anything.
         */
        private int typeid;
        private double price;
        /**
         * A BigDecimal, unlike the double price, so the balance keeps the exact decimal digits it
         * was read with.
         */
        private BigDecimal balanceafter;
        private String remark;
        private String createtime;

        public int getTypeid() {
            return typeid;
        }

        public double getPrice() {
            return price;
        }

        public BigDecimal getBalanceafter() {
            return balanceafter;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
