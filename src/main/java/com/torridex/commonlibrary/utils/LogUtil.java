/*
 * Thin wrappers over android.util.Log, one per level from verbose to error, each passing the tag
 * through unchanged.
 */
package com.torridex.commonlibrary.utils;

import android.util.Log;

/**
 * Log output for the whole app, through android.util.Log. A null message is logged as "null".
 */
public class LogUtil {

    private LogUtil() {
    }

    /**
     * Info level.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Verbose level, for values printed while tracing.
     */
    public static void print(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    /**
     * Debug, warning and error levels follow the same pattern and differ only in the Log method
     * called.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
