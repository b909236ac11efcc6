/*
 * Response holding a list of purse transaction records as its data.
 */
package com.sh.believe.module.me.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * 钱包交易记录
 */
public class PurseHisBean extends BaseResponse<List<PurseHisBean.DataBean>> {
    /**
     * 一条记录。amount 是带符号的金额字符串；purseunitName 不是接口字段，由页面填入钱包单位名。
     */
    public static class DataBean {

        private int typeid;
        private String amount;
        /**
         * balanceafter is a BigDecimal, so the balance after each record keeps exact decimals,
         * while amount stays as the signed string the server sends.
         */
        private BigDecimal balanceafter;
        private String remark;
        private String createtime;
        /**
         * Has a setter but no getter in this class, and parsing does not fill it.
         */
        private String purseunitName;

        public int getTypeid() {
            return typeid;
        }

        public String getAmount() {
            return amount;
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

        public void setPurseunitName(String purseunitName) {
            this.purseunitName = purseunitName;
        }
    }
}
