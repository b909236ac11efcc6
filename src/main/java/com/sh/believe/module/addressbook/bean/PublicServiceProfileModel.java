/*
 * Holds one public service account for display in a list and for opening its conversation.
 * SearchActivity fills it from an IM PublicServiceProfile, and its click handler reads the type,
 * user id and nickname back to start the conversation.
 */
package com.sh.believe.module.addressbook.bean;

import io.rong.imlib.model.Conversation;

/**
 * One public service account of the public service list, copied from the IM profile.
 */
public class PublicServiceProfileModel {
    /**
     * SearchActivity stores the profile's target id here, and this is the id the conversation is
     * opened with.
     */
    private String userId;
    private String nickname;
    private String portrait;
    private String publicServiceId;
    /**
     * Passed as the conversation type when the conversation is opened, so it must be set before a
     * click is handled.
     */
    private Conversation.ConversationType publicServiceType;
    private boolean global;
    private boolean followed;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPublicServiceId(String publicServiceId) {
        this.publicServiceId = publicServiceId;
    }

    public Conversation.ConversationType getPublicServiceType() {
        return publicServiceType;
    }

    public void setPublicServiceType(Conversation.ConversationType publicServiceType) {
        this.publicServiceType = publicServiceType;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
