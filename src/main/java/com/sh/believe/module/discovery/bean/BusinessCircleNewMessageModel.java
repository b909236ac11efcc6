/*
 * Read-only holder for the new-post check; neither int has a setter, so callers can only read what
 * the response supplied.
 */
package com.sh.believe.module.discovery.bean;

/**
 * 商圈是否有新动态：result > 0 表示有，data 是发布者的 nodeid
 */
public class BusinessCircleNewMessageModel {

    private int result;
    private int data;

    public int getResult() {
        return result;
    }

    public int getData() {
        return data;
    }
}
