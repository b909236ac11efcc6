package com.sh.believe.pay;

/**
 * One way to pay of ThridPay/GetThridPayType.
 */
public class PayMethodBean {
    private int typeid;
    private String typename;

    public int getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }
}
