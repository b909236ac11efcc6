/*
 * Describes one gift in a catalogue as a plain mutable bean. Seven fields hold an id, a category
 * number, name, text, picture, price and heat value, and each has a getter and setter that only
 * store and return the value.
 */
package com.sh.believe.live.bean;

public class LiveGiftModel {
    private int giftid;//主键礼物编号
    private int typeid;//类别编号
    private String giftname;//礼物名称
    private String giftintr;//礼物介绍
    private String giftpic;//礼物图片
    /**
     * Price and heat are plain ints with no range check, so zero or negative values are stored as
     * given. An unset field reads as 0.
     */
    private int price;//价格
    private int hot;//热度

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getGiftintr() {
        return giftintr;
    }

    public void setGiftintr(String giftintr) {
        this.giftintr = giftintr;
    }

    public String getGiftpic() {
        return giftpic;
    }

    public void setGiftpic(String giftpic) {
        this.giftpic = giftpic;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }
}
