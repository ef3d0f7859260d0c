// Stand-in for the Umeng share SDK interface com.umeng.socialize.UMShareListener: not served by any
// registry; written from the app's caller (utils/ShareUtil).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Told how a share ended: shared, failed (with the reason) or cancelled.
 */
public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
