package com.sh.believe.live.bean;

/**
 * One room of Live/MyConcerns: a room list entry plus the anchor's photo (pic).
 */
public class MyConcernsModel extends LiveRoomListModel {
    private String pic;

    public String getPic() {
        return pic;
    }
}
