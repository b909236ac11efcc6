/*
 * One recharge record as read from the server: a display name, a double amount, the exact balance
 * after the change and the creation time kept as text.
 */
package com.sh.believe.module.me.bean;

import java.math.BigDecimal;

/**
 * UV 充值记录的一条
 */
public class UvRechargeHisBean {

    private String showname;
    private double amount;
    private BigDecimal balanceafter;
    private String createtime;

    public String getShowname() {
        return showname;
    }

    public double getAmount() {
        return amount;
    }

    public BigDecimal getBalanceafter() {
        return balanceafter;
    }

    public String getCreatetime() {
        return createtime;
    }
}
