/*
 * Draws a row of three filled dots whose radii pulse one after another. A repeating ValueAnimator
 * writes the phase field and invalidates the view, and onDraw derives every dot's size from phase
 * alone. The animator runs only while the view is visible and attached; hiding or detaching the
 * view cancels it.
 */
package com.torridex.commonlibrary.widget.loadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: three dots that pulse in turn. It animates while it is shown and attached to
 * a window.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOT_COUNT = 3;
    private static final long CYCLE_DURATION = 900L;
    private static final int DEFAULT_SIZE_DP = 40;
    private static final int DEFAULT_COLOR = Color.parseColor("#E24343");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Animation progress between 0 and 1, written by the animator's update listener and read in
     * onDraw.
     */
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DEFAULT_COLOR);
    }

    /**
     * Hides the indicator and stops its animation. (The callers use the name a().)
     */
    public void a() {
        setVisibility(GONE);
        stopAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At a density of 3, 40dp gives 120px; resolveSize keeps that unless the parent sets an
        // exact size or allows less.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animation when a visible view is attached again, since detaching cancelled
        // it.
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor changes visibility, and visibility then
        // describes changedView, so the view's own visibility is checked as well.
        if (visibility == VISIBLE && isAttachedToWindow() && getVisibility() == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        // Without this guard, repeated attach and visibility callbacks would stack several
        // animators that all invalidate the same view.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        // Nulled after cancelling so the next start builds a new animator instead of reusing the
        // cancelled one.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float spacing = width / (float) (DOT_COUNT * 4);
        // For a 120px view without padding, spacing is 10 and the radius is min((120 - 20) / 6,
        // 60) = 16.67; the centres then fall at 16.67, 60 and 103.33, so the three dots exactly
        // fill the width.
        float maxRadius = Math.min((width - spacing * (DOT_COUNT - 1)) / (DOT_COUNT * 2f), height / 2f);
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            // Each dot lags the one before by a third of the cycle; its scale goes 1 -> 0.3 -> 1.
            float t = (phase + 1f - i / (float) DOT_COUNT) % 1f;
            // At phase 0, dot 0 has t = 0 and full size, while dot 1 has t = 0.67 and scale 0.53;
            // a dot is smallest, at 0.3, when t = 0.5.
            float scale = 0.3f + 0.7f * Math.abs(1f - 2f * t);
            float cx = getPaddingLeft() + maxRadius + i * (2 * maxRadius + spacing);
            canvas.drawCircle(cx, cy, maxRadius * scale, paint);
        }
    }
}
