// Stand-in for the RongCloud call library (io.rong.calllib): one participant of a call.
package io.rong.calllib;

public class CallUserProfile {
    private final String userId;

    public CallUserProfile(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
