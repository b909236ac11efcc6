// Stand-in for the RongCloud push library (io.rong.push): the channel a push came through.
package io.rong.push;

public enum PushType {
    RONG
}
