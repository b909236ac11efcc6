// Stand-in for the RongCloud call kit (io.rong.callkit): what the app hears about a call. Calls are a device: the stand-in places none (see RongCallClient).
package io.rong.callkit;

import android.view.SurfaceView;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public interface AppCallListener {
    void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo);

    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onError(RongCallCommon.CallErrorCode errorCode);
}
