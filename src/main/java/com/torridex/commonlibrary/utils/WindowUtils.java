/*
 * Reports screen and status bar sizes in pixels. The values are read from the context's Resources
 * on every call, so they follow configuration changes such as rotation.
 */
package com.torridex.commonlibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes of the screen and the system bars, in pixels.
 */
public class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Width of the screen in pixels, for the current orientation.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Height of the screen in pixels, for the current orientation.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Height of the status bar in pixels, from the system's status_bar_height dimension; 0 if the
     * system has none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier looks the dimension up by name in the framework package at run time and
        // returns 0 when it does not exist, which is why only a positive id is read.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
