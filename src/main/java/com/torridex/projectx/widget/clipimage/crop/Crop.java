package com.torridex.projectx.widget.clipimage.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * <pre>
 * 启动裁剪界面：
 * new Crop(source).setOutput(output).setSquare(true).start(activity, 1000);
 * 裁剪界面以请求码 REQUEST_CROP 返回：RESULT_OK 时结果写在 output 里（getOutput 取回），
 * 失败时结果码为 RESULT_ERROR。
 * </pre>
 */
public class Crop {
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    static final String EXTRA_SQUARE = "crop_square";
    static final String EXTRA_CIRCLE = "crop_circle";
    static final String EXTRA_MAX_SIZE = "crop_max_size";
    static final String EXTRA_ERROR = "crop_error";

    private final Intent cropIntent;

    /**
     * @param source 要裁剪的图片
     */
    public Crop(Uri source) {
        cropIntent = new Intent();
        cropIntent.setData(source);
    }

    /**
     * 裁剪结果写到这里
     */
    public Crop setOutput(Uri output) {
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    /**
     * 裁成正方形
     */
    public Crop setSquare(boolean square) {
        cropIntent.putExtra(EXTRA_SQUARE, square);
        return this;
    }

    /**
     * 裁成圆形（正方形内切圆，圆外透明）
     */
    public Crop setCircleCrop(boolean circle) {
        cropIntent.putExtra(EXTRA_CIRCLE, circle);
        return this;
    }

    /**
     * 打开裁剪界面
     *
     * @param maxSize 结果的最大边长（像素），大于它时缩小
     */
    public void start(Activity activity, int maxSize) {
        cropIntent.setClass(activity, CropImageActivity.class);
        cropIntent.putExtra(EXTRA_MAX_SIZE, maxSize);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * 裁剪成功时结果图片的地址
     */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
