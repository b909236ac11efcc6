/*
 * Five string fields with getters only; roomid and position are text, not numbers, so callers
 * compare them as strings.
 */
package com.sh.believe.live.bean;

/**
 * One recommended anchor of Live/RecommendHotAnchor.
 */
public class HotAnchorModel {
    private String name;
    private String appphoto;
    private String greetings;
    private String position;
    private String roomid;

    public String getName() {
        return name;
    }

    public String getAppphoto() {
        return appphoto;
    }

    public String getGreetings() {
        return greetings;
    }

    public String getPosition() {
        return position;
    }

    public String getRoomid() {
        return roomid;
    }
}
