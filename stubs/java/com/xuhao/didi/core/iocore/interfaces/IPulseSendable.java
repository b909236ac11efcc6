/*
 * Stand-in for the OkSocket library (com.xuhao.didi), written from the app's callers:
 * the heartbeat frame the pulse manager writes at each beat.
 */
package com.xuhao.didi.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
