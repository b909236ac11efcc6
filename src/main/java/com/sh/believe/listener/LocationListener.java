package com.sh.believe.listener;

import com.amap.api.location.AMapLocation;

/**
 * AMap location result. Both outcomes receive the AMapLocation, so a failure handler can read its
 * error code.
 */
public interface LocationListener {
    /**
     * 定位成功
     * @param aMapLocation
     */
    void locationSuccess(AMapLocation aMapLocation);

    /**
     * 定位失败
     * @param aMapLocation
     */
    void locationFail(AMapLocation aMapLocation);
}
