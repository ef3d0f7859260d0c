/*
 * Loads images with Glide through a Context fixed at construction: cropped thumbnails, whole
 * images fitted inside the view, and drawable resources. Each method starts an asynchronous load
 * and returns at once.
 */
package com.torridex.projectx.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torridex.projectx.R;

/**
 * 在列表和详情中显示图片。Web addresses and "file://" paths are both accepted.
 */
public class ImageUtil {

    /**
     * Held for the object's lifetime; every load is tied to this Context, so an instance should
     * not outlive it.
     */
    private final Context context;

    public ImageUtil(Context context) {
        this.context = context;
    }

    /**
     * 居中裁剪，用于列表中的缩略图
     */
    public void loadImage(String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().placeholder(R.color.placehold_color)
                .error(R.mipmap.default_detail_placeholder).into(imageView);
    }

    /**
     * 完整显示图片，不裁剪，用于签收凭证等需要看清全图的地方
     */
    public void display(String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().placeholder(R.color.placehold_color)
                .error(R.mipmap.default_detail_placeholder).into(imageView);
    }

    /**
     * 显示本地图片资源
     */
    public void loadImageRes(int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
