// Stand-in for the Baidu map SDK class com.baidu.mapapi.SDKInitializer: not served by any registry;
// written from the app's caller (core/App).
package com.baidu.mapapi;

import android.content.Context;

/**
 * Initialises the map SDK once per process with the application context. Searches can only be
 * made after that, as with the real SDK.
 */
public class SDKInitializer {

    private static Context appContext;

    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context given to {@link #initialize(Context)}, or null before it ran.
     */
    public static synchronized Context getContext() {
        return appContext;
    }
}
