/*
 * Mutable holder for an int value and a selection flag, exposed through plain getters and setters
 * with no checks.
 */
package com.sh.believe.entity;

public class RewardMoney {
    private boolean select;    //是否选择
    private int v;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }
}
