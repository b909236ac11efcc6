/*
 * Stand-in for the Umeng U-Share SDK (com.umeng.socialize), written from the app's callers:
 * the platforms a share can go to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS
}
