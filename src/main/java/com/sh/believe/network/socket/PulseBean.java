/*
 * Heartbeat packet for the socket library's pulse sender: three header values written as a fixed
 * 16-byte big-endian frame with no body.
 */
package com.sh.believe.network.socket;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PulseBean implements IPulseSendable{

    //bt1
    private int bt1;
    //bt2
    private int bt2;
    //bt3
    private long bt3;

    public PulseBean(int bt1, int bt2,long bt3){
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.bt3 = bt3;
    }

    @Override
    public byte[] parse() {
        // big-endian header: bt1 (int), bt2 (int), bt3 (long)
        ByteBuffer bb = ByteBuffer.allocate(4+4+8);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(bt1);
        bb.putInt(bt2);
        bb.putLong(bt3);
        // The buffer is filled exactly, so array() returns the whole frame; bt1=1, bt2=2 and bt3=3
        // give 00000001 00000002 0000000000000003.
        return bb.array();
    }
}
