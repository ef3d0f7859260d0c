/*
 * Wraps the social share SDK (UMShareAPI, ShareAction) to share a link with an image, video or
 * music to one platform at a time. Each share method first checks that the platform's client is
 * installed, and shows a toast otherwise. It then fills a ShareContent with the target URL, title,
 * text and media, and starts a ShareAction. The outcome is reported through the shared
 * shareListener as a success, failure or cancel toast. initPlatformConfig sets the platform
 * credentials, and onActivityResult2 hands an activity result to the SDK.
 */
package com.torridex.projectx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMusic;
import com.torridex.projectx.R;

public class ShareUtil {

    public static void initPlatformConfig() {
        // Registers the Weixin and Sina Weibo keys with the SDK's PlatformConfig.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
    }


    public static void onActivityResult2(Context context,int requestCode, int resultCode, Intent data) {
        // Passes the activity result to the SDK instance for this context, which is how it learns
        // the outcome of a share that went through another app.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public static void share2(Activity context, @NonNull String mTitle, String mText, String portraitUrl, String mTargetUrl, SHARE_MEDIA platform) {
        // Shares with a portrait image, falling back to default_portrait_white when portraitUrl is
        // empty.
        shareWithImage(context,mTitle,mText,portraitUrl,mTargetUrl,platform,false);
    }

    public static void shareVideo(Activity context, @NonNull String mTitle, String mText, String videoUrl, String mTargetUrl, SHARE_MEDIA platform){
        if (isPlatformInstalled(context,platform)){
            ShareContent shareContent = new ShareContent();
            shareContent.mTargetUrl = mTargetUrl;
            shareContent.mTitle = mTitle;
            // A null text is replaced by a single space, so the text sent is never null.
            // shareMusic and shareWithImage do the same.
            shareContent.mText = mText == null ? " " : mText;
            shareContent.mMedia = createVideo(videoUrl);
            new ShareAction(context).setPlatform(platform).setCallback(shareListener).setShareContent(shareContent).share();
        }else {
            ToastUtil.showResource(R.string.please_install_client);
        }
    }

    public static void shareMusic(Activity context, @NonNull String mTitle, String mText, String musicUrl, String mTargetUrl, SHARE_MEDIA platform){
        if (isPlatformInstalled(context,platform)){
            ShareContent shareContent = new ShareContent();
            shareContent.mTargetUrl = mTargetUrl;
            shareContent.mTitle = mTitle;
            shareContent.mText = mText == null ? " " : mText;
            shareContent.mMedia = createMusic(musicUrl);
            new ShareAction(context).setPlatform(platform).setCallback(shareListener).setShareContent(shareContent).share();
        }else {
            ToastUtil.showResource(R.string.please_install_client);
        }
    }

    /**
     * isLogo picks the fallback image used when portraitUrl is empty: logo when true,
     * default_portrait_white when false. A nonempty portraitUrl is shared as a URL image in both
     * cases.
     */
    public static void shareWithImage(Activity context, @NonNull String mTitle, String mText, String portraitUrl, String mTargetUrl, SHARE_MEDIA platform, boolean isLogo) {
        if (isPlatformInstalled(context,platform)){
            ShareContent shareContent = new ShareContent();
            shareContent.mTargetUrl = mTargetUrl;
            shareContent.mText = mText == null ? " " : mText;
            shareContent.mTitle = mTitle;
            shareContent.mMedia = isLogo ? createLogoImage(context, portraitUrl) : createPortraitImage(context, portraitUrl);
            new ShareAction(context).setPlatform(platform).setCallback(shareListener).setShareContent(shareContent).share();
        }else {
            ToastUtil.showResource(R.string.please_install_client);
        }
    }

    private static UMImage createPortraitImage(Activity context,String portraitUrl){
        // The bundled bitmap is decoded only on the fallback path.
        return  !TextUtils.isEmpty(portraitUrl)  ? new UMImage(context, portraitUrl) : new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_portrait_white));
    }

    private static UMImage createLogoImage(Activity context,String portraitUrl){
        return  !TextUtils.isEmpty(portraitUrl)  ? new UMImage(context, portraitUrl) : new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo));
    }


    private static UMusic createMusic(String url){
        // The URL is passed straight through with no check here. createVideo does the same.
        return new UMusic(url);
    }

    private static UMVideo createVideo(String url){
        return new UMVideo(url);
    }

    /**
     * Called before every share. It is false for a platform whose client app is not installed.
     */
    public static boolean isPlatformInstalled(Activity context, SHARE_MEDIA share_media) {
        return UMShareAPI.get(context).isInstall(context, share_media);
    }

    /**
     * One listener shared by all share calls. It only shows a toast for each outcome and does not
     * notify the caller.
     */
    static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showResource(R.string.share_success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showResource(R.string.share_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showResource(R.string.share_cancel);
        }
    };

    public static void release() {
    }
}
