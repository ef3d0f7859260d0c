package com.torridex.projectx.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <pre>
 * 功能：引导页翻页效果
 * 左滑出的页面正常移走；右边进来的页面从后面淡入并由小变大。
 * </pre>
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) {
            // 已完全移出左边
            view.setAlpha(0);
        } else if (position <= 0) {
            // 向左移走的页面：正常移动
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            // 进来的页面：抵消默认移动，停在原处淡入、放大
            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            // 还在右边外面
            view.setAlpha(0);
        }
    }
}
