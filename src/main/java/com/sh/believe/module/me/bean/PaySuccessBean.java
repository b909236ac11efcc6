/*
 * Write-only result: it has setters only, so its values are read back only through the JSON built
 * from it.
 */
package com.sh.believe.module.me.bean;

/**
 * 三方支付结果，转成 JSON 回传给 H5 页面
 */
public class PaySuccessBean {

    private int result;
    private String message;
    private DataBean data;

    public void setResult(int result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries two order numbers, orderno and ordernoue, each set separately.
     */
    public static class DataBean {

        private String orderno;
        private String ordernoue;

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setOrdernoue(String ordernoue) {
            this.ordernoue = ordernoue;
        }
    }
}
