/*
 * Stand-in for the Baidu face platform SDK (com.baidu.idl.face.platform), written from the app's callers:
 * holds the face config. The face check is a device and a sign-in service, neither of which is
 * here: the licence is not checked (never counts as valid) and no face is ever verified.
 */
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
