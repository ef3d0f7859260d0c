/*
 * Static helpers that keep a LabelView and an ImageViewDrawableOverlay in step. Adding a label
 * places it in the container and then registers it with the overlay, and removing it undoes both
 * steps. toDesignCoordinate scales a pixel distance to a design 1242 units wide.
 */
package com.torridex.projectx.widget.labelview;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * 标签与图片的工具：把标签放到图片上（并交给 overlay 处理点击、拖动），移除标签，换算坐标。
 */
public class EffectUtil {
    /**
     * 标签坐标的设计稿宽度
     */
    public static final int DESIGN_WIDTH = 1242;

    /**
     * 在 (left, top) 处把标签加到 container，并交给 overlay 处理点击、拖动
     */
    public static void addLabelView(ImageViewDrawableOverlay overlay, ViewGroup container, LabelView label,
                                    int left, int top) {
        // The label is positioned in the container first, because the overlay hit-tests against
        // the label's layout bounds.
        label.attachToGroupAt(container, left, top);
        addLabelToOverlay(overlay, label);
    }

    /**
     * 把已在图片上的标签交给 overlay 处理点击、拖动
     */
    public static void addLabelToOverlay(ImageViewDrawableOverlay overlay, LabelView label) {
        overlay.addLabel(label);
    }

    /**
     * 从图片和 overlay 上移除标签
     */
    public static void removeLabelView(ImageViewDrawableOverlay overlay, ViewGroup container, LabelView label) {
        container.removeView(label);
        overlay.removeLabel(label);
    }

    /**
     * 把图片上的像素距离换成设计稿（宽 DESIGN_WIDTH）上的距离
     *
     * @param realDistance 图片上的距离（像素）
     * @param baseWidth    图片宽度，没有量出时用屏幕宽度
     */
    public static double toDesignCoordinate(int realDistance, float baseWidth, Activity activity) {
        float width = baseWidth;
        // A baseWidth that is not positive means the image width was not measured, so the screen
        // width is used instead.
        if (width <= 0 && activity != null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
        }
        if (width <= 0) {
            // With no usable width at all, the distance is returned unscaled.
            return realDistance;
        }
        // For example, 540 px on an image 1080 px wide gives 540 * 1242 / 1080 = 621.0.
        return realDistance * DESIGN_WIDTH / (double) width;
    }
}
