/*
 * Outgoing socket frame built by parse: a 16-byte big-endian header (two ints and one long)
 * followed by bodyStr in the default charset. keyid and sequence_Id travel with the object for the
 * caller but are never written into the frame.
 */
package com.sh.believe.network.socket;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class SendBean implements ISendable {

    private int bt1;
    private int bt2;
    private long bt3;

    private String bodyStr;
    private String sequence_Id;
    /**
     * Public, and also exposed through getKeyid and setKeyid.
     */
    public Long keyid;

    /**
     * Leaves keyid and sequence_Id null.
     */
    public SendBean(int bt1, int bt2, long bt3,String bodyStr) {
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.bt3 = bt3;
        this.bodyStr = bodyStr;
    }

    public SendBean(Long keyid,String sequence_Id,int bt1, int bt2, long bt3,String bodyStr) {
        this.keyid = keyid;
        this.sequence_Id = sequence_Id;
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.bt3 = bt3;
        this.bodyStr = bodyStr;
    }


    /**
     * Leaves bodyStr null, so setBodyStr must run before parse, or getBytes throws a
     * NullPointerException.
     */
    public SendBean() {

    }

    @Override
    public byte[] parse() {

        // The body length is counted in bytes, not characters; in UTF-8, "你好" is 6 bytes, giving a
        // 22-byte frame.
        byte[] body_bt = bodyStr.getBytes(Charset.defaultCharset());
        // big-endian header (bt1, bt2, bt3) followed by the body bytes
        ByteBuffer bb = ByteBuffer.allocate(4+4+8 + body_bt.length);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(bt1);
        bb.putInt(bt2);
        bb.putLong(bt3);
        bb.put(body_bt);
        return bb.array();
    }

    public Long getKeyid() {
        return keyid;
    }

    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    public String getSequence_Id() {
        return sequence_Id;
    }

    public void setSequence_Id(String sequence_Id) {
        this.sequence_Id = sequence_Id;
    }

    public int getBt1() {
        return bt1;
    }

    public void setBt1(int bt1) {
        this.bt1 = bt1;
    }

    public int getBt2() {
        return bt2;
    }

    public void setBt2(int bt2) {
        this.bt2 = bt2;
    }

    public long getBt3() {
        return bt3;
    }

    public void setBt3(long bt3) {
        this.bt3 = bt3;
    }

    public String getBodyStr() {
        return bodyStr;
    }

    public void setBodyStr(String bodyStr) {
        this.bodyStr = bodyStr;
    }
}
