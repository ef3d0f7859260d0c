/*
 * Wraps Glide loads with the app's placeholder and error images. Each method picks a crop or
 * circle transform and the images shown while loading and on failure, then starts the load into
 * the given ImageView. Calls return at once, and Glide ties each request to the given Context's
 * lifecycle.
 */
package com.torridex.projectx.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torridex.projectx.R;
import com.torridex.projectx.widget.tansform.GlideCircleTransform;

/**
 * 用 Glide 加载图片。url may be a web address or a local path; a null or empty url shows the
 * fallback image of each method.
 */
public class GlideUtils {

    /**
     * 原样加载，不裁剪
     */
    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.color.placehold_color).into(imageView);
    }

    /**
     * 居中裁剪填满控件
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().placeholder(R.color.placehold_color)
                .error(R.mipmap.default_detail_placeholder).into(imageView);
    }

    /**
     * 没有图片时显示添加图片的图标
     */
    public static void loadDefaultImage(Context context, ImageView imageView, String url) {
        // The add-image icon serves both while loading and on failure, so an empty slot and a
        // failed load look alike.
        Glide.with(context).load(url).centerCrop().placeholder(R.mipmap.icon_addpiclabel)
                .error(R.mipmap.icon_addpiclabel).into(imageView);
    }

    /**
     * 圆形头像，浅色背景上用
     */
    public static void loadAvatar(Context context, ImageView imageView, String url) {
        // GlideCircleTransform crops the image to a circle. Placeholder and error are the same
        // portrait, so a missing avatar looks the same as one still loading.
        Glide.with(context).load(url).transform(new GlideCircleTransform(context))
                .placeholder(R.mipmap.default_portrait).error(R.mipmap.default_portrait).into(imageView);
    }

    /**
     * 圆形头像，深色背景（个人空间顶部）上用
     */
    public static void loadPortraitImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).transform(new GlideCircleTransform(context))
                .placeholder(R.mipmap.default_portrait_white).error(R.mipmap.default_portrait_white).into(imageView);
    }
}
