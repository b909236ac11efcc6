// Stand-in for the RongCloud call library (io.rong.calllib): call media types, end reasons and error codes.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallDisconnectedReason {
        HANGUP, REMOTE_HANGUP, NO_RESPONSE
    }

    public enum CallErrorCode {
        ENGINE_NOT_FOUND;

        public int getValue() {
            return ordinal() + 1;
        }
    }
}
