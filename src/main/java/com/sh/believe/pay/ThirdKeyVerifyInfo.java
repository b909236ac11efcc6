/*
 * Read-only reply of the key check: PayActivity shows storename and logo, and uses a non-empty
 * unit in the amount label.
 */
package com.sh.believe.pay;

/**
 * 功能:商家校验信息
 */
public class ThirdKeyVerifyInfo {

    private String storename;
    private String logo;
    private String unit;


    public String getStorename() {
        return storename;
    }

    public String getLogo() {
        return logo;
    }

    public String getUnit() {
        return unit;
    }
}
