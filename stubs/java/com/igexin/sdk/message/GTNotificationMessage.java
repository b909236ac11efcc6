/*
 * Stand-in for the GeTui push SDK (com.igexin.sdk), written from the app's callers:
 * a notification the push service showed.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String content;

    public GTNotificationMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
