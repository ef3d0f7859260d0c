// Stand-in for the Umeng share SDK class com.umeng.socialize.ShareAction: not served by any registry;
// written from the app's caller (utils/ShareUtil) and the share board (shareboard.a.a).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.FileUriExposedException;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMediaObject;

/**
 * One share: the platform, the content and the listener told how it ended. share() hands the
 * content to the platform's client app; a platform without keys in PlatformConfig or without its
 * client on the device ends at once with onError. The client's answer comes back through
 * UMShareAPI.onActivityResult.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private ShareContent content = new ShareContent();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content != null ? content : new ShareContent();
        return this;
    }

    public void share() {
        if (platform == null) {
            fail(new IllegalStateException("no platform to share to"));
            return;
        }
        if (!PlatformConfig.isConfigured(platform)) {
            fail(new IllegalStateException(platform + " has no keys in PlatformConfig"));
            return;
        }
        UMShareAPI api = UMShareAPI.get(activity);
        if (!api.isInstall(activity, platform)) {
            fail(new IllegalStateException(platform + " client is not installed"));
            return;
        }
        try {
            Intent intent = buildIntent();
            api.waitForAnswer(platform, listener);
            activity.startActivityForResult(intent, UMShareAPI.REQUEST_CODE_SHARE);
        } catch (ActivityNotFoundException | SecurityException | FileUriExposedException e) {
            api.waitForAnswer(null, null);
            fail(e);
        }
    }

    /**
     * This stub sends a plain ACTION_SEND or smsto: intent to the client; the Umeng SDK shares
     * through each platform's own SDK instead.
     */
    private Intent buildIntent() {
        String text = joinText();
        if (platform == SHARE_MEDIA.SMS) {
            Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            sms.putExtra("sms_body", text);
            return sms;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setPackage(UMShareAPI.clientPackage(platform));
        send.setType("text/plain");
        if (!TextUtils.isEmpty(content.mTitle)) {
            send.putExtra(Intent.EXTRA_SUBJECT, content.mTitle);
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        UMediaObject media = content.mMedia;
        if (media != null && media.toFileUri() != null) {
            send.setType(media.getMimeType());
            send.putExtra(Intent.EXTRA_STREAM, media.toFileUri());
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return send;
    }

    /**
     * Title, text, target page and the media's web address, one per line, leaving out empty parts.
     */
    private String joinText() {
        StringBuilder text = new StringBuilder();
        String[] parts = {content.mTitle, content.mText, content.mTargetUrl,
                content.mMedia != null ? content.mMedia.toUrl() : null};
        for (String part : parts) {
            if (!TextUtils.isEmpty(part) && !TextUtils.isEmpty(part.trim())) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part.trim());
            }
        }
        return text.toString();
    }

    private void fail(Throwable reason) {
        if (listener != null) {
            listener.onError(platform, reason);
        }
    }
}
