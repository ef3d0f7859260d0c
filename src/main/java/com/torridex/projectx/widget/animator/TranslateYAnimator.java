package com.torridex.projectx.widget.animator;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * 沿 Y 方向平移，依次经过给出的 translationY 值
 */
public class TranslateYAnimator extends BaseViewAnimator {
    private final float[] values;

    public TranslateYAnimator(float[] values) {
        this.values = values;
    }

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationY", values));
    }
}
