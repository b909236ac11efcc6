/*
 * Holds the token text; APIService fills it after a successful exchange and also keeps its own
 * copy.
 */
package com.sh.believe.baidufp.model;

/**
 * 百度接口的 access token
 */
public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
