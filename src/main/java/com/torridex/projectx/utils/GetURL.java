/*
 * Works out the base address of the app's web pages once, when the class loads. It takes the API
 * base reported by HttpManager, or the built-in default when that is null, and appends WEB_PATH.
 * The final constants all copy that one value; baseUrl starts equal to it but can be reassigned at
 * run time.
 */
package com.torridex.projectx.utils;

import com.torridex.projectx.http.HttpManager;

/**
 * Base addresses of the web pages the app opens (about.html, scoreShow.html, shopping.html,
 * channel.html, fans.html ...). The pages sit under "h5/" of the API base, so the setting that
 * points the API at another server (HttpManager.API_BASE_PROPERTY) moves them with it; without
 * the setting the code's own host stays. Read once, when the class loads.
 */
public class GetURL {

    /**
     * The code's own API base, the one the portal pages sit under.
     */
    private static final String DEFAULT_API_BASE = "https://portal.shopapp.example/capi/";

    private static final String WEB_PATH = "h5/";

    /**
     * Web page base; every name below is the same address under the name its callers use.
     */
    public static final String WEB_BASE_URL = webBase();

    public static final String BASE_WEB_URL = WEB_BASE_URL;

    public static final String H5_BASE_URL = WEB_BASE_URL;

    public static final String BASE_URL = WEB_BASE_URL;

    /**
     * Base for pages a web page opens by path (JS openNewPage).
     */
    public static String baseUrl = WEB_BASE_URL;

    private static String webBase() {
        // Only a null result falls back to the default; any other value is used as is, so it must
        // end with "/" for WEB_PATH to join cleanly.
        String apiBase = HttpManager.getApiBase();
        if (apiBase == null) {
            apiBase = DEFAULT_API_BASE;
        }
        return apiBase + WEB_PATH;
    }
}
