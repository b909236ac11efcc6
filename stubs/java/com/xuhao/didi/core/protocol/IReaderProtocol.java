/*
 * Stand-in for the OkSocket library (com.xuhao.didi), written from the app's callers:
 * how a frame is read: a fixed-size header, then a body whose length the header tells.
 */
package com.xuhao.didi.core.protocol;

import java.nio.ByteOrder;

public interface IReaderProtocol {
    int getHeaderLength();

    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
