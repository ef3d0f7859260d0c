/*
 * A CompoundButton that draws its own rounded track and round thumb in place of the button
 * drawable. thumbFraction runs from 0 (left, off) to 1 (right, on) and drives both the thumb's x
 * position and the track color blend in onDraw. setChecked, which CompoundButton's click toggling
 * also goes through, animates thumbFraction toward the new state with a ValueAnimator, or jumps
 * straight there when the view has no width yet.
 */
package com.torridex.projectx.widget.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * <pre>
 * 功能：开关按钮
 * 点击切换开关，滑块滑到另一边；状态改变时回调 OnCheckedChangeListener。
 * </pre>
 */
public class SwitchButton extends CompoundButton {
    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 30;
    private static final long ANIMATION_DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private int onColor = Color.parseColor("#4CD964");
    private int offColor = Color.parseColor("#E5E5E5");
    private int thumbColor = Color.WHITE;
    /**
     * 滑块位置，0 在左（关），1 在右（开）
     */
    private float thumbFraction;
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // With the default drawable and background removed, onDraw is the only thing painted.
        setButtonDrawable(null);
        setBackgroundDrawable(null);
        // The thumb starts at the resting position for the state at construction.
        thumbFraction = isChecked() ? 1 : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 × 30 dp plus padding; at a density of 2 with no padding, that is 100 × 60
        // px, and resolveSize applies exact or at-most limits from the parent.
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setChecked(boolean checked) {
        // Computed before super changes the state, so setting the same value does not restart the
        // animation.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed) {
            animateThumb(checked ? 1 : 0);
        }
    }

    private void animateThumb(float target) {
        if (animator != null) {
            // Cancelling and then starting from the current thumbFraction lets a quick second
            // toggle reverse smoothly from mid-slide.
            animator.cancel();
        }
        // 还没显示出来时直接到位
        if (getWidth() == 0) {
            thumbFraction = target;
            return;
        }
        animator = ValueAnimator.ofFloat(thumbFraction, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Half the height as the corner radius turns both ends of the track into semicircles.
        float radius = height / 2;

        // 轨道颜色随滑块位置从关的颜色过渡到开的颜色
        paint.setColor(blend(offColor, onColor, thumbFraction));
        trackRect.set(left, top, right, bottom);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        // The thumb is 6% of the height smaller than the track on each side: at a height of 60,
        // the inset is 3.6 and the thumb radius is 26.4.
        float inset = height * 0.06f;
        float thumbRadius = radius - inset;
        // The thumb center travels between the centers of the two end caps: at a width of 100 and
        // height of 60 that is 30 to 70, and a fraction of 0.5 puts it at 50.
        float startX = left + radius;
        float endX = right - radius;
        float cx = startX + (endX - startX) * thumbFraction;
        paint.setColor(thumbColor);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel moves linearly and is truncated; a fraction of 0 gives from and 1 gives to.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
