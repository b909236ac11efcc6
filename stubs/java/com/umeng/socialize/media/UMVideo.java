/*
 * Stand-in for the Umeng U-Share SDK (com.umeng.socialize), written from the app's callers:
 * a video shared by its URL.
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    private final String url;

    public UMVideo(String url) {
        this.url = url;
    }
}
