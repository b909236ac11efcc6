/*
 * Stand-in for the OkSocket library (com.xuhao.didi), written from the app's callers:
 * one frame read from the socket, split into header and body bytes.
 */
package com.xuhao.didi.core.pojo;

public class OriginalData {
    private final byte[] headBytes;
    private final byte[] bodyBytes;

    public OriginalData(byte[] headBytes, byte[] bodyBytes) {
        this.headBytes = headBytes;
        this.bodyBytes = bodyBytes;
    }

    public byte[] getHeadBytes() {
        return headBytes;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }
}
