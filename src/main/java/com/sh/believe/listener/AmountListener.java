package com.sh.believe.listener;

/**
 * Callback for the payment amount the user entered; isConfirmPayment is false when payment was
 * started by tapping the keyboard.
 */
public interface AmountListener {
    /**
     * 获取用户输入的付款金额
     * @param number 要付款的金额大小
     * @param isConfirmPayment 用户是否确定付款 false 点击键盘方式付款
     */
    void getAmount(String number,boolean isConfirmPayment);
}
