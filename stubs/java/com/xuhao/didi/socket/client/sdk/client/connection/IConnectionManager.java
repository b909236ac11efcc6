/*
 * Stand-in for the OkSocket library (com.xuhao.didi), written from the app's callers:
 * one TCP connection: connect, send, listen, heartbeat.
 */
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

public interface IConnectionManager {
    void connect();

    void disconnect();

    boolean isConnect();

    void send(ISendable sendable);

    void switchConnectionInfo(ConnectionInfo info);

    OkSocketOptions getOption();

    void option(OkSocketOptions options);

    void registerReceiver(SocketActionAdapter listener);

    void unRegisterReceiver(SocketActionAdapter listener);

    PulseManager getPulseManager();
}
