// Stand-in for the Umeng share SDK class com.umeng.socialize.media.UMVideo: not served by any
// registry; written from the app's caller (utils/ShareUtil).
package com.umeng.socialize.media;

/**
 * A video shared by its web address.
 */
public class UMVideo extends UMediaObject {

    public UMVideo(String url) {
        super(url);
    }

    @Override
    public String getMimeType() {
        return "video/*";
    }
}
