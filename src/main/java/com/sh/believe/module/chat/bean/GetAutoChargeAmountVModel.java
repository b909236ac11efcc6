package com.sh.believe.module.chat.bean;

/**
 * Reply of the auto-charge amount query; data.amount is the V amount charged automatically.
 */
public class GetAutoChargeAmountVModel {
    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
