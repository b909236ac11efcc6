package com.sh.believe.module.chat.bean;

import java.util.List;

/**
 * Data of Sys/GetTCPServerConfig: the TCP servers as "host:port" and the heartbeat interval in
 * seconds.
 */
public class TCPServerConfigBean {
    private List<String> ips;
    private int keepaliveinterval;

    public List<String> getIps() {
        return ips;
    }

    public int getKeepaliveinterval() {
        return keepaliveinterval;
    }
}
