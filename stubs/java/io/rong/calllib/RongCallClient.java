// Stand-in for the RongCloud call library (io.rong.calllib): the call client. Calls are a device (camera, microphone): none is ever connected here, so there is
// never a call to hang up.
package io.rong.calllib;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public void hangUpCall() {
    }
}
