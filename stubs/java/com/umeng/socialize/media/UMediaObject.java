// Stand-in for the media base of the Umeng share SDK (com.umeng.socialize.media): not served by any
// registry; the common type of UMImage, UMVideo and UMusic, which utils/ShareUtil puts into
// ShareContent.mMedia.
package com.umeng.socialize.media;

import android.net.Uri;

/**
 * A media item of a share: a web address, or a local file the share attaches.
 */
public abstract class UMediaObject {

    private final String url;

    protected UMediaObject(String url) {
        this.url = url;
    }

    /**
     * The media's web address, or null when it is a local file.
     */
    public String toUrl() {
        return url;
    }

    /**
     * The local file to attach, or null when the media is a web address.
     */
    public Uri toFileUri() {
        return null;
    }

    /**
     * The MIME type of the media.
     */
    public abstract String getMimeType();
}
