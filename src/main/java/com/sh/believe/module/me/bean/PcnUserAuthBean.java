/*
 * Read-only holder of two picture URL strings, with no setters.
 */
package com.sh.believe.module.me.bean;

public class PcnUserAuthBean {

    private String picurl1;
    private String picurl2;

    public String getPicurl1() {
        return picurl1;
    }

    public String getPicurl2() {
        return picurl2;
    }
}
