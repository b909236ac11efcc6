/*
 * Holds orderno and orderpcn from a payment reply; Gson fills it, and PaySuccessActivity puts both
 * into the link back to the caller.
 */
package com.sh.believe.pay;

public class PayResult {

    private String orderno;
    private String orderpcn;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderpcn() {
        return orderpcn;
    }

    public void setOrderpcn(String orderpcn) {
        this.orderpcn = orderpcn;
    }
}
