// Stand-in for the RongCloud IM SDK (io.rong.imlib.model): a public service account kept in the in-process store (RongStore).
package io.rong.imlib.model;

import android.net.Uri;

public class PublicServiceProfile {
    private final String targetId;
    private final String name;
    private final Uri portraitUri;
    private final String introduction;
    private boolean follow;

    public PublicServiceProfile(String targetId, String name, Uri portraitUri, String introduction) {
        this.targetId = targetId;
        this.name = name;
        this.portraitUri = portraitUri == null ? Uri.EMPTY : portraitUri;
        this.introduction = introduction;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.APP_PUBLIC_SERVICE;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public String getIntroduction() {
        return introduction;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Always false in this stub, whereas the SDK's profile returns a global flag it stores with
     * the account's data.
     */
    public boolean isGlobal() {
        return false;
    }
}
