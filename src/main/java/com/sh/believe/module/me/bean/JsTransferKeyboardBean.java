/*
 * Carries the parameters an H5 page sends to open the payment keyboard: keyType selects the
 * keyboard and data holds what it displays. The class has getters only, so nothing in it sets the
 * fields.
 */
package com.sh.believe.module.me.bean;

/**
 * H5 页面请求弹出支付键盘时传来的参数，keyType 为 "0"/"1" 等
 */
public class JsTransferKeyboardBean {

    private String keyType;
    private DataBean data;

    public String getKeyType() {
        return keyType;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Display data for the keyboard: amounts with their units, a discount text, and the purse to
     * pay from.
     */
    public static class DataBean {

        /**
         * Amounts, balance and total are all strings, so any arithmetic requires the caller to
         * parse them first.
         */
        private String amount;
        private String unit;
        private String otherAmount;
        private String otherUnit;
        private String discountStr;
        /**
         * Base64 编码的图片地址
         */
        private String purseImage;
        private String purseBalance;
        private String purseName;
        private String totalAmount;

        public String getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }

        public String getOtherAmount() {
            return otherAmount;
        }

        public String getOtherUnit() {
            return otherUnit;
        }

        public String getDiscountStr() {
            return discountStr;
        }

        public String getPurseImage() {
            return purseImage;
        }

        public String getPurseBalance() {
            return purseBalance;
        }

        public String getPurseName() {
            return purseName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
