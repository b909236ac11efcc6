package com.sh.believe.module.addressbook.bean;

/**
 * EventBus event posted when the friend list changed ("addFriend", "deleteFriend",
 * "remarkChange"); info is the friend's node id where one is given.
 */
public class FriendInfoChangeEvent {
    private String msg;
    private String info;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
