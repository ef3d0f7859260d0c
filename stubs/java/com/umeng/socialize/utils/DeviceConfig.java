// Stand-in for the Umeng share SDK class com.umeng.socialize.utils.DeviceConfig: not served by any
// registry; written from the share board's click listener com/umeng/socialize/shareboard/a/b, which
// calls the network check by its one-letter name f.
package com.umeng.socialize.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Facts about the device.
 */
public class DeviceConfig {

    private DeviceConfig() {
    }

    /**
     * Whether a network connection is up.
     */
    public static boolean f(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
