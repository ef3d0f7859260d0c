// Stand-in for the Umeng share SDK class com.umeng.socialize.shareboard.SnsPlatform: not served by
// any registry; written from the share board's click listener com/umeng/socialize/shareboard/a/b,
// which reads the platform from field f.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One entry of the share board: the platform it shares to.
 */
public class SnsPlatform {

    public SHARE_MEDIA f;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.f = platform;
    }
}
