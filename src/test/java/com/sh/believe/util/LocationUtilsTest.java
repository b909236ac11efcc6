package com.sh.believe.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocationUtilsTest {

    /** The located AMap (GCJ-02) point is stored as Baidu (BD-09) coordinates: [0] longitude, [1] latitude. */
    @Test
    public void gaoDeToBaiduShiftsTiananmenToItsBaiduCoordinates() {
        double[] baidu = LocationUtils.gaoDeToBaidu(116.397428, 39.90923);
        assertEquals(116.403801, baidu[0], 1e-6);
        assertEquals(39.915573, baidu[1], 1e-6);
    }
}
