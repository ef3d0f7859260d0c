// Stand-in for the Umeng share SDK class com.umeng.socialize.UMShareAPI: not served by any registry;
// written from the app's caller (utils/ShareUtil) and the Weibo callback activity stand-in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Knows whether a platform's client is on the device, and hands the client's answer to the
 * listener of the share that is waiting for it.
 */
public class UMShareAPI {

    /** Request code of the client activity a share starts. */
    public static final int REQUEST_CODE_SHARE = 0x3A1F;

    private static UMShareAPI instance;

    private SHARE_MEDIA pendingPlatform;
    private UMShareListener pendingListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Whether the platform's client is installed: WeChat or Weibo by their packages, a text message
     * by any app that takes an "smsto:" address.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (activity == null || platform == null) {
            return false;
        }
        PackageManager packageManager = activity.getPackageManager();
        if (platform == SHARE_MEDIA.SMS) {
            return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).resolveActivity(packageManager) != null;
        }
        try {
            packageManager.getPackageInfo(clientPackage(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Ends the waiting share with the client's answer: RESULT_OK is shared, RESULT_CANCELED is
     * cancelled, any other code failed. Other request codes, or no waiting share, change nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SHARE || pendingListener == null) {
            return;
        }
        SHARE_MEDIA platform = pendingPlatform;
        UMShareListener listener = pendingListener;
        pendingPlatform = null;
        pendingListener = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(platform);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new IllegalStateException(platform + " share failed (" + resultCode + ")"));
        }
    }

    /**
     * Remembers the share that waits for the client's answer; a new share replaces an older one.
     */
    void waitForAnswer(SHARE_MEDIA platform, UMShareListener listener) {
        pendingPlatform = platform;
        pendingListener = listener;
    }

    static String clientPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }
}
