// Stand-in for the Umeng share SDK enum com.umeng.socialize.bean.SHARE_MEDIA: not served by any
// registry; written from the app's callers (widget/dialog/ShareDialog, utils/ShareUtil, the share
// listeners, com/umeng/socialize/shareboard/a/b).
package com.umeng.socialize.bean;

/**
 * The platforms a share can go to.
 */
public enum SHARE_MEDIA {
    /** WeChat chat. */
    WEIXIN,
    /** WeChat moments. */
    WEIXIN_CIRCLE,
    /** Sina Weibo. */
    SINA,
    /** A text message. */
    SMS
}
