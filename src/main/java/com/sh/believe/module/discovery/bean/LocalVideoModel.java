/*
 * Plain mutable pair that describes a video file on the device, with no checks on the path or the
 * duration.
 */
package com.sh.believe.module.discovery.bean;

/**
 * 本地视频：文件路径和时长（毫秒）
 */
public class LocalVideoModel {

    private String videoPath;
    /**
     * A long, so durations beyond Integer.MAX_VALUE milliseconds still fit.
     */
    private long duration;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
