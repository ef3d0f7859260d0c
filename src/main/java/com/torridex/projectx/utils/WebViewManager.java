/*
 * Holds one lazily created WebViewManager for the whole app.
 */
package com.torridex.projectx.utils;

/**
 * 网页相关的全局管理，整个应用只有一个实例
 */
public class WebViewManager {

    /**
     * volatile makes other threads see a fully built object. The lock is taken only while instance
     * is still null, so later calls skip it.
     */
    private static volatile WebViewManager instance;

    private WebViewManager() {
    }

    public static WebViewManager getInstance() {
        if (instance == null) {
            synchronized (WebViewManager.class) {
                if (instance == null) {
                    instance = new WebViewManager();
                }
            }
        }
        return instance;
    }
}
