/*
 * Wraps one lazily built LocationClient behind two synchronized static methods, so calls from any
 * thread take turns; the client is kept after stopLocation and reused by the next start.
 */
package com.torridex.projectx.utils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torridex.projectx.core.App;

/**
 * 百度定位。One client is shared by the whole app and serves one listener at a time: a new
 * startLocation replaces the previous listener. Each start gives a single answer (scan span 0).
 */
public class BaiDuUtils {

    private static LocationClient locationClient;
    private static BDLocationListener currentListener;

    /**
     * 开始定位，结果在主线程回调给 listener
     */
    public static synchronized void startLocation(BDLocationListener listener) {
        // Built on first use with the application context, so it holds no activity; the
        // single-answer option is set only here.
        if (locationClient == null) {
            locationClient = new LocationClient(App.getInstance().getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setScanSpan(0);
            locationClient.setLocOption(option);
        }
        // Unregistering first keeps at most one listener registered, so an earlier caller stops
        // receiving results.
        if (currentListener != null) {
            locationClient.unRegisterLocationListener(currentListener);
        }
        currentListener = listener;
        locationClient.registerLocationListener(listener);
        // start() is called only when the client is stopped; a client already running is asked for
        // a new fix instead.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    /**
     * 停止定位并移除当前的 listener
     */
    public static synchronized void stopLocation() {
        // Before any startLocation there is no client, so there is nothing to stop.
        if (locationClient == null) {
            return;
        }
        locationClient.stop();
        if (currentListener != null) {
            locationClient.unRegisterLocationListener(currentListener);
            currentListener = null;
        }
    }
}
