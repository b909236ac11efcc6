/*
 * Stand-in for the OkSocket library (com.xuhao.didi), written from the app's callers:
 * the settings of a connection (reader protocol, heartbeat interval), made through Builder.
 */
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.core.protocol.IReaderProtocol;

import java.nio.ByteOrder;

public class OkSocketOptions {
    private IReaderProtocol readerProtocol;
    private long pulseFrequency = 5000;

    public IReaderProtocol getReaderProtocol() {
        return readerProtocol;
    }

    /** Milliseconds between two heartbeats. */
    public long getPulseFrequency() {
        return pulseFrequency;
    }

    /** Frames are read big-endian. */
    public ByteOrder getReadByteOrder() {
        return ByteOrder.BIG_ENDIAN;
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        public Builder(OkSocketOptions from) {
            options.readerProtocol = from.readerProtocol;
            options.pulseFrequency = from.pulseFrequency;
        }

        public Builder setReaderProtocol(IReaderProtocol readerProtocol) {
            options.readerProtocol = readerProtocol;
            return this;
        }

        public Builder setPulseFrequency(long millis) {
            options.pulseFrequency = millis;
            return this;
        }

        public OkSocketOptions build() {
            OkSocketOptions built = new OkSocketOptions();
            built.readerProtocol = options.readerProtocol;
            built.pulseFrequency = options.pulseFrequency;
            return built;
        }
    }
}
