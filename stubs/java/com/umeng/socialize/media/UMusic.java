// Stand-in for the Umeng share SDK class com.umeng.socialize.media.UMusic: not served by any
// registry; written from the app's caller (utils/ShareUtil).
package com.umeng.socialize.media;

/**
 * A piece of music shared by its web address.
 */
public class UMusic extends UMediaObject {

    public UMusic(String url) {
        super(url);
    }

    @Override
    public String getMimeType() {
        return "audio/*";
    }
}
