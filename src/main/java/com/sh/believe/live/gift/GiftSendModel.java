package com.sh.believe.live.gift;

/**
 * One gift shown by GiftView: the gift image resource, the sender, a line of text and the count.
 */
public class GiftSendModel {
    private int giftCount;
    private int giftRes;
    private String nickname;
    private String sig;

    public GiftSendModel(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getGiftRes() {
        return giftRes;
    }

    public void setGiftRes(int giftRes) {
        this.giftRes = giftRes;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
