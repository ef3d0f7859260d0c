/*
 * Builds GradientDrawable backgrounds in code: cornerDrawable rounds all four corners of a solid
 * fill, and buttonSelector pairs a pressed and a normal fill, using bottomCornerDrawable to round
 * only the bottom corners that fit the button's position.
 */
package com.torridex.projectx.widget.dialog;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 圆角背景工具
 */
public class CornerUtils {
    /**
     * 四角同样圆角的纯色背景
     */
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(bgColor);
        return drawable;
    }

    /**
     * 对话框底部按钮的背景：按下时换色
     *
     * @param position 0 为左按钮（只圆左下角），1 为右按钮（只圆右下角），其他为单个按钮（圆下边两个角）
     */
    public static Drawable buttonSelector(float radius, int normalColor, int pressColor, int position) {
        StateListDrawable selector = new StateListDrawable();
        // The pressed state must be added first, because StateListDrawable picks the first match
        // and the empty state set matches everything.
        selector.addState(new int[]{android.R.attr.state_pressed},
                bottomCornerDrawable(pressColor, radius, position));
        selector.addState(new int[]{}, bottomCornerDrawable(normalColor, radius, position));
        return selector;
    }

    private static Drawable bottomCornerDrawable(int color, float radius, int position) {
        // Position 0 gives left = radius and right = 0, so only the bottom-left corner is rounded.
        // Position 1 rounds only the bottom-right corner, and any other value such as 2 rounds
        // both bottom corners.
        float left = position == 1 ? 0 : radius;
        float right = position == 0 ? 0 : radius;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // 顺序：左上、右上、右下、左下，每个角两个值
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, right, right, left, left});
        return drawable;
    }
}
