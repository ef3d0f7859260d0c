/*
 * Moves a title bar up and down with the list one scroll delta at a time, rather than toggling it
 * with a fixed animation. onScrolled shifts the bar's translationY by the scroll amount, held
 * between minus the bar's bottom edge and 0. It also shrinks or grows the center and right title
 * areas by 0.01 in scale and alpha per event. When scrolling stops part way, onScrollStateChanged
 * finishes the move with an animation in the direction of the last delta, and a new drag cancels
 * that animation.
 */
package com.torridex.projectx.widget.PinnedHeaderRecycView;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.torridex.projectx.R;

public class TopTrackListener1 extends RecyclerView.OnScrollListener {

    private static final String logTag = TopTrackListener1.class.getSimpleName();
    private View headerView;

    /**
     * lastDy is the most recent delta and picks the direction to finish in; totalDy is the negated
     * sum of all deltas.
     */
    private int lastDy = 0;
    private int totalDy = 0;

    private View targetView = null;
    private ObjectAnimator runningAnimator = null;

    /**
     * Set after each applied move when the bar sits fully hidden or fully shown; further scrolls
     * in that same direction then return early.
     */
    private boolean hidden = false;
    private boolean shown = false;
    float titleScale = 1.0f;


    /**
     * 被悬浮的controlBar
     *
     * @param targetView controlBar
     */
    public TopTrackListener1(View targetView) {
        if (targetView == null) {
            throw new IllegalArgumentException("target shouldn't be null");
        }
        this.targetView = targetView;
        this.titleCenter = (RelativeLayout) this.targetView.findViewById(R.id.rl_title_bar_center);
        this.titleRight = (RelativeLayout) this.targetView.findViewById(R.id.rl_title_bar_right);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                float targetTransY = targetView.getTranslationY();
                // The negated bottom is the translation that puts the bar fully above the top
                // edge; only positions strictly between that and 0 are finished by animation.
                int targetHeight = -targetView.getBottom();
                if (targetTransY != 0.0f && targetTransY != targetHeight) {
                    // If the last scroll was down, the bar finishes hiding; otherwise it returns
                    // fully shown.
                    if (lastDy > 0) {
                        runningAnimator = animateHide(targetView);
                    } else {
                        runningAnimator = animateShow(targetView);
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:

                // Cancelling leaves the bar where the animation stopped, so the drag takes over
                // from there.
                if (runningAnimator != null && runningAnimator.isRunning()) {
                    runningAnimator.cancel();
                }
                break;
        }
    }

    float lastOffset = 0.0f;


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        totalDy -= dy;
        lastDy = dy;
        float currentY = targetView.getTranslationY();
        int height = -targetView.getBottom();

        // Example with a bar bottom of 150: after 100 pixels of downward scroll totalDy is -100,
        // still at or above -150, so any down delta over 1 is ignored and the bar stays put; once
        // the total passes 150 the bar starts to move.
        if (totalDy >= height && dy > 1 || hidden && dy > 0 || shown && dy < 0) {
            return;
        }

        // Clamping example: bottom 150, current -40 and dy 200 give -240, which is held at -150; a
        // result landing exactly on -150 or 0 returns without any change.
        float willScrollY = currentY - dy;
        if (willScrollY < height) {
            willScrollY = height;
        } else if (willScrollY == height) {
            return;
        } else if (willScrollY > 0) {
            willScrollY = 0;
        } else if (willScrollY == 0) {
            return;
        }
        targetView.setTranslationY(willScrollY);
        // getY adds the view's top to the translation, so whether the titles shrink or grow
        // follows the bar's absolute position.
        float absY = Math.abs(targetView.getY());

        if (absY > lastOffset) {
            lastOffset = absY;
            // Each move away from the top lowers the scale by 0.01 while it stays at or above 0,
            // so about 100 such events take the titles from 1 down to 0.
            if (titleScale - 0.01f >= 0.0f) {
                titleScale -= 0.01f;
            }
        } else {
            lastOffset = absY;
            // Growth is skipped when the scale is exactly 1 or 0; within 25 pixels of translation
            // the scale snaps back to 1.
            if (1.0f != titleScale && titleScale != 0.0f) {
                titleScale += 0.01f;


                if (Math.abs(currentY) <= 25) {
                    titleScale = 1.0f;
                }

            }
        }
        if (currentY == 0.0f && titleScale != 1.0f) {
            titleScale = 1.0f;
        }
        titleCenter.setScaleX(titleScale);
        titleCenter.setScaleY(titleScale);
        titleCenter.setAlpha(titleScale);

        titleRight.setScaleX(titleScale);
        titleRight.setScaleY(titleScale);
        titleRight.setAlpha(titleScale);
        // Both flags come from the clamped target, so reaching either limit blocks further scrolls
        // in that direction until the other direction is used.
        hidden = willScrollY == height ? true : false;
        shown = willScrollY == 0 ? true : false;
    }

    RelativeLayout titleCenter;
    RelativeLayout titleRight;

    private ObjectAnimator animateHide(View target) {
        int targetHeight = -target.getBottom();
        return animateTranslationY(target, target.getTranslationY(), targetHeight);
    }

    private ObjectAnimator animateShow(View target) {
        // The title areas are reset to full size at once, since the slide back down does not
        // animate their scale.
        titleCenter.setScaleX(1.0f);
        titleCenter.setScaleY(1.0f);
        titleCenter.setAlpha(1.0f);

        titleRight.setScaleX(1.0f);
        titleRight.setScaleY(1.0f);
        titleRight.setAlpha(1.0f);
        return animateTranslationY(target, target.getTranslationY(), 0);
    }

    private ObjectAnimator animateTranslationY(View target, float start, float end) {
        // Animates the property by name; the caller keeps the returned animator so that a drag can
        // cancel it.
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "translationY", start, end);
        anim.start();
        return anim;
    }

}
