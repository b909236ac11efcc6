/*
 * Serializable pair of a path and a long time. toString prints both fields, quoting time as if it
 * were text.
 */
package com.sh.believe.module.discovery.bean;

import java.io.Serializable;

public class VideoEditInfo implements Serializable{
    public String path;
    public long time;
    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
