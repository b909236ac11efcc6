// Stand-in for the RongCloud call library (io.rong.calllib): one call: caller, media type, participants and its start/end times.
package io.rong.calllib;

import java.util.List;

/**
 * Holds five fixed values only; the call library's session also carries a call id, conversation
 * type and target id.
 */
public class RongCallSession {
    private final String callerUserId;
    private final RongCallCommon.CallMediaType mediaType;
    private final List<CallUserProfile> participants;
    private final long activeTime;
    private final long endTime;

    public RongCallSession(String callerUserId, RongCallCommon.CallMediaType mediaType, List<CallUserProfile> participants,
                           long activeTime, long endTime) {
        this.callerUserId = callerUserId;
        this.mediaType = mediaType;
        this.participants = participants;
        this.activeTime = activeTime;
        this.endTime = endTime;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public List<CallUserProfile> getParticipantProfileList() {
        return participants;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
