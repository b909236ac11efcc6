/*
 * Immutable event that carries one file path, stored exactly as given, null included.
 */
package com.sh.believe.module.discovery.bean;

/**
 * RxBus 事件：剪辑后的视频路径，发布动态页收到后进入视频模式
 */
public class TrimVideoPathEvent {

    private String path;

    public TrimVideoPathEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
