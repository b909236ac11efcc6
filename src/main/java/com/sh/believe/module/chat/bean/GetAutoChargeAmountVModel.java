package com.sh.believe.module.chat.bean;

import com.sh.believe.network.normal.BaseResponse;

/**
 * Reply of the auto-charge amount query; data.amount is the V amount charged automatically.
 */
public class GetAutoChargeAmountVModel extends BaseResponse<GetAutoChargeAmountVModel.DataBean> {
    public static class DataBean {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
