package com.sh.believe.module.me.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 钱包交易记录
 */
public class PurseHisBean {

    private int result;
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条记录。amount 是带符号的金额字符串；purseunitName 不是接口字段，由页面填入钱包单位名。
     */
    public static class DataBean {

        private int typeid;
        private String amount;
        private BigDecimal balanceafter;
        private String remark;
        private String createtime;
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
