/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp), written from the app's callers:
 * the keys of the Bundle that comes with each push or play event.
 */
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final String EVT_MSG = "EVT_MSG";
    public static final String EVT_PARAM1 = "EVT_PARAM1";
    public static final String EVT_PARAM2 = "EVT_PARAM2";
}
