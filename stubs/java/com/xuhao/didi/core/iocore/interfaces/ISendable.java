/*
 * Stand-in for the OkSocket library (com.xuhao.didi), written from the app's callers:
 * something that can be written to the socket as the bytes parse() returns.
 */
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
