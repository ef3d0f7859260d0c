// Stand-in for the Umeng share SDK class com.umeng.socialize.ShareContent: not served by any
// registry; written from the app's caller (utils/ShareUtil).
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

/**
 * What a share carries: a title, a text, the web page it points to and one media item.
 */
public class ShareContent {
    public String mTitle;
    public String mText;
    public String mTargetUrl;
    public UMediaObject mMedia;
}
