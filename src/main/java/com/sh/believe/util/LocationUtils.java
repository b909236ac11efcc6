/*
 * Wraps the AMap location client for one-shot, high-accuracy fixes with address info and without
 * cached or mock positions, reporting results to a LocationListener. It also converts AMap
 * coordinates to Baidu coordinates. The constructor configures the client and startLocation
 * requests a fix. The callback forwards the result and stops the client, and destoryLocation
 * releases it when the owner is done.
 */
package com.sh.believe.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.sh.believe.listener.LocationListener;

/**
 * @Description 定位
 */
public class LocationUtils {

    private Context mContext;
    /**
     * Created and configured in the constructor; the callback and both lifecycle methods use it.
     */
    private AMapLocationClient mLocationClient = null;
    private LocationListener mListener;
    public AMapLocationClientOption mLocationOption = null;
    /* 声明定位回调监听器 */
    private AMapLocationListener mLocationListener = aMapLocationorEntity -> {
        if (aMapLocationorEntity != null) {
            /* 可在其中解析amapLocation获取相应内容 */
            if (aMapLocationorEntity.getErrorCode() == 0) {
                /* 定位成功回调信息，设置相关消息 */
                mListener.locationSuccess(aMapLocationorEntity);
            } else {
                /* 显示错误信息ErrCode是错误码，errInfo是错误信息 */
                LogUtils.e("AmapError", "location Error, ErrCode:" + aMapLocationorEntity.getErrorCode() + ", errInfo:" + aMapLocationorEntity.getErrorInfo());
                mListener.locationFail(aMapLocationorEntity);
            }
        }
        /* 停止定位 */
        mLocationClient.stopLocation();
    };

    public LocationUtils(Context mContext, LocationListener locationListener) {
        this.mContext = mContext;
        this.mListener = locationListener;
        /* 初始化定位 */
        mLocationClient = new AMapLocationClient(mContext);
        /* 设置定位回调监听 */
        mLocationClient.setLocationListener(mLocationListener);
        /* 初始化AMapLocationClientOption对象 */
        mLocationOption = new AMapLocationClientOption();
        /* 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式 */
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /* 设置是否返回地址信息 */
        mLocationOption.setNeedAddress(true);
        /* 设置是否单次定位 */
        mLocationOption.setOnceLocation(true);
        /* 设置是否允许模拟位置 */
        mLocationOption.setMockEnable(false);
        /* 设置定位间隔,单位毫秒 */
        mLocationOption.setInterval(2000);
        /* 是否使用缓存定位 */
        mLocationOption.setLocationCacheEnable(false);
        /* 给定位客户端对象设置定位参数 */
        mLocationClient.setLocationOption(mLocationOption);
    }

    /* 开始定位 */
    public void startLocation() {
        // Stopping first resets any request still running, so repeated calls begin a fresh fix.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }
    /* 销毁定位 */
    public void destoryLocation() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * 高德转百度坐标
     * @param gg_lon 经度
     * @param gg_lat 纬度
     * @return [0]=经度 ; [1]=纬度
     */
    public static double[] gaoDeToBaidu(double gg_lon, double gg_lat) {
        // Converts through polar form: the radius and angle are nudged by small sine and cosine
        // terms, and the result is shifted by fixed offsets. For (0, 0), z is 0 and theta
        // 0.000003, so the result is [0.0065, 0.006].
        double x = gg_lon, y = gg_lat;
        double[] latlng = new double[2];
        /* 52.35987755982988 = PI * 3000 / 180 */
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        latlng[0] = bd_lon;
        latlng[1] = bd_lat;
        return latlng;
    }

}
