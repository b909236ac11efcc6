/*
 * Holds one received gift record as a plain mutable bean with eight fields, each reached through a
 * getter and setter that only store and return the value. No total is computed here, and the
 * fields are not checked against each other.
 */
package com.sh.believe.live.bean;

public class GetRecvGiftHisModel {
    private int id;//礼物交易id
    private int givenodeid;//赠送人节点id
    private String nodename;//赠送人节点名称
    private int periodnum;//期号
    private int gifttype;//礼物类型
    /**
     * Price and count are separate ints with no total field, so a caller wanting the value of the
     * record multiplies them itself. For example, a price of 5 and a count of 3 give 15.
     */
    private int giftprice;//礼物价格
    private int giftnum;//礼物数量
    /**
     * The creation time stays as text, and no format is enforced.
     */
    private String createtime;//创建时间


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGivenodeid() {
        return givenodeid;
    }

    public void setGivenodeid(int givenodeid) {
        this.givenodeid = givenodeid;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public int getPeriodnum() {
        return periodnum;
    }

    public void setPeriodnum(int periodnum) {
        this.periodnum = periodnum;
    }

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public int getGiftprice() {
        return giftprice;
    }

    public void setGiftprice(int giftprice) {
        this.giftprice = giftprice;
    }

    public int getGiftnum() {
        return giftnum;
    }

    public void setGiftnum(int giftnum) {
        this.giftnum = giftnum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
