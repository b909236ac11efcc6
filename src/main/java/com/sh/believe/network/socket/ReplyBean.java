/*
 * Reply frame with the same 16-byte big-endian header as the pulse and no body, with the message
 * id placed in the 8-byte slot.
 */
package com.sh.believe.network.socket;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ReplyBean implements ISendable{

    private int bt1;
    private int bt2;
    private long bt3;

    /**
     * msgId is stored as bt3, which is written into bytes 8 to 15 of the frame.
     */
    public ReplyBean(int bt1,int bt2,long msgId){
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.bt3 = msgId;
    }
    @Override
    public byte[] parse() {
        // big-endian header: bt1 (int), bt2 (int), bt3 (long)
        ByteBuffer bb = ByteBuffer.allocate(4+4+8);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(bt1);
        bb.putInt(bt2);
        bb.putLong(bt3);
        return bb.array();
    }
}
