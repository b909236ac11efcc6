/*
 * Carries one friend request row for the new friend screen: the other user's id, whether they are
 * already a friend, the request's message id and text, and the parsed push payload. Fields are set
 * and read directly with no checks.
 */
package com.sh.believe.module.addressbook.bean;

/**
 * One friend request row of the new friend screen, built from a system conversation.
 */
public class NewFriendModel {
    private String targetId;
    /**
     * Defaults to false until setFriend is called.
     */
    private boolean friend;
    private int messageid;
    private String message;
    private RongPushAddFriendModel rongPushAddFriendModel;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setMessageid(int messageid) {
        this.messageid = messageid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RongPushAddFriendModel getRongPushAddFriendModel() {
        return rongPushAddFriendModel;
    }

    public void setRongPushAddFriendModel(RongPushAddFriendModel rongPushAddFriendModel) {
        this.rongPushAddFriendModel = rongPushAddFriendModel;
    }
}
