// Stand-in for the Umeng share SDK class com.umeng.socialize.PlatformConfig: not served by any
// registry; written from the app's caller (utils/ShareUtil.initPlatformConfig).
package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's keys for each platform. A platform without a key cannot be shared to; a text message
 * needs none.
 */
public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<>(SHARE_MEDIA.class);

    private PlatformConfig() {
    }

    /**
     * WeChat's app id and secret, for chats and moments alike.
     */
    public static synchronized void setWeixin(String appId, String appSecret) {
        KEYS.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
        KEYS.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{appId, appSecret});
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret) {
        KEYS.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret});
    }

    static synchronized boolean isConfigured(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.SMS) {
            return true;
        }
        String[] keys = KEYS.get(platform);
        return keys != null && !TextUtils.isEmpty(keys[0]) && !TextUtils.isEmpty(keys[1]);
    }
}
