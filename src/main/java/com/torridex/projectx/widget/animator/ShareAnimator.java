package com.torridex.projectx.widget.animator;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * 分享按钮的入场动画：从下方稍远处升起并淡入
 */
public class ShareAnimator extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        // 起点在按钮自身高度以下，没有量出高度时用 100 px
        float distance = target.getHeight() > 0 ? target.getHeight() : 100;
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                ObjectAnimator.ofFloat(target, "translationY", distance, 0)
        );
    }
}
