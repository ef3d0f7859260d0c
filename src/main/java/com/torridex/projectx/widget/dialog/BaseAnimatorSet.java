/*
 * Base for property-animation effects: a subclass fills animatorSet in setAnimation, and playOn
 * builds a fresh set, applies the duration and starts it.
 */
package com.torridex.projectx.widget.dialog;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 对话框内容的属性动画组合，子类在 setAnimation 中把动画放进 animatorSet
 */
public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet = new AnimatorSet();
    /**
     * 动画时长
     */
    protected long duration = 500;

    /**
     * 为 view 设置动画
     */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * 在 view 上播放动画，先停掉上一次的
     */
    public void playOn(View view) {
        // Cancelling and replacing the set stops the previous run and keeps animators from the
        // last call from being added a second time.
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        setAnimation(view);
        // The duration is applied after setAnimation, so it overrides any durations the child
        // animators set.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
