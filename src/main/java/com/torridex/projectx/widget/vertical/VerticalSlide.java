/*
 * Stacks two full-size pages and lets a drag carry the view from one to the other, but only once
 * the visible page can scroll no further that way. onInterceptTouchEvent takes a vertical move
 * past touch slop when the first page is at its bottom and the finger goes up, or the second page
 * is at its top and the finger goes down. onTouchEvent then moves both children through setOffset.
 * On release, settle animates offset to 0 or the full height. offset, dragging and
 * showingSecondPage are shared by layout, touch and animation.
 */
package com.torridex.projectx.widget.vertical;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * <pre>
 * 功能：上下两页的布局（商品详情）
 * 第一页滚到底后继续上拉，超过一定距离或快速上滑即翻到第二页，并回调 OnShowNextPageListener；
 * 第二页滚到顶后继续下拉即回到第一页。两个孩子各占满整个高度。
 * </pre>
 */
public class VerticalSlide extends ViewGroup {
    /**
     * Length in milliseconds of the animation that carries offset to a page after release.
     */
    private static final long SETTLE_DURATION = 300;
    /**
     * 拖过高度的这个比例就翻页
     */
    private static final float PAGE_THRESHOLD = 1 / 6f;

    private final int touchSlop;
    /**
     * Release speed in pixels per second above which a swipe turns the page whatever the distance.
     */
    private final int minFlingVelocity;
    /**
     * 内容向上移动的距离，0 为第一页，getHeight() 为第二页
     */
    private int offset;
    /**
     * Page the view rests on or is settling toward; settle sets it before the animation starts,
     * and onLayout uses it to pick the resting offset.
     */
    private boolean showingSecondPage;
    /**
     * True from startDrag until release; while set, onInterceptTouchEvent keeps taking the gesture
     * and onLayout leaves offset alone.
     */
    private boolean dragging;
    /**
     * downY is the start of the gesture, used to measure total travel against touch slop; lastY is
     * the point the last applied move ended at.
     */
    private float downY;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private OnShowNextPageListener onShowNextPageListener;

    public VerticalSlide(Context context) {
        this(context, null);
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Four times the platform minimum, so a slow release is decided by distance and only a
        // clear swipe counts as a fling.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setOnShowNextPageListener(OnShowNextPageListener listener) {
        this.onShowNextPageListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure fixes this view's own size; every child is then forced to exactly that
        // width and height, so each page fills the view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Snaps offset to a page only while nothing is moving it, so the offset set by setOffset
        // survives the requestLayout it triggers; after a resize, a resting second page follows
        // the new height.
        if (!dragging && (settleAnimator == null || !settleAnimator.isRunning())) {
            offset = showingSecondPage ? height : 0;
        }
        // Only the first two children are placed, child 0 at -offset and child 1 one height below
        // it; height 1000 and offset 300 put them at -300 and 700.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            int top = i * height - offset;
            getChildAt(i).layout(0, top, r - l, top + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Inner scrolling is used up first: an upward move on the first page is taken only
                // when child 0 cannot scroll further down, a downward move on the second only when
                // child 1 cannot scroll further up.
                if (Math.abs(dy) > touchSlop) {
                    if (!showingSecondPage && dy < 0 && !canScroll(getChildAt(0), 1)) {
                        startDrag(ev);
                    } else if (showingSecondPage && dy > 0 && !canScroll(getChildAt(1), -1)) {
                        startDrag(ev);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        // Restarting lastY here keeps the slop distance from being applied as a jump on the first
        // move.
        lastY = ev.getY();
        if (settleAnimator != null) {
            // A drag that begins during a settle stops the animation and continues from the
            // current offset.
            settleAnimator.cancel();
        }
        // Stops ancestors from taking the rest of this gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // Claiming ACTION_DOWN, only when there are two pages, makes the rest of an
                // unconsumed gesture arrive here.
                return getChildCount() >= 2;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    if (Math.abs(dy) > touchSlop && ((!showingSecondPage && dy < 0) || (showingSecondPage && dy > 0))) {
                        startDrag(ev);
                    }
                }
                if (dragging) {
                    // A finger moving up gives a positive delta and raises offset. Only the whole
                    // pixels are taken off lastY: lastY 500.0 and y 487.6 give delta 12 and lastY
                    // 488.0, so the 0.4 px counts in the next move.
                    int delta = (int) (lastY - ev.getY());
                    lastY -= delta;
                    setOffset(offset + delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Pixels per second; a negative value means the finger moved up.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    dragging = false;
                    settle(velocity);
                }
                // The tracker is released at the end of every gesture, dragged or not.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    private void setOffset(int newOffset) {
        // Clamped to [0, height], so a drag past either page stops there.
        offset = Math.max(0, Math.min(getHeight(), newOffset));
        requestLayout();
        // 布局前先移动，拖动时不闪
        int height = getHeight();
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            // Moves each child by the gap between its wanted top and its current top, so it is in
            // place now and not only after the requested layout pass.
            child.offsetTopAndBottom(i * height - offset - child.getTop());
        }
    }

    /**
     * 松手后翻到该到的页
     */
    private void settle(float velocityY) {
        int height = getHeight();
        boolean toSecond;
        // From the first page, the page turns when dragged past a sixth of the height or flung up.
        if (!showingSecondPage) {
            toSecond = offset > height * PAGE_THRESHOLD || velocityY < -minFlingVelocity;
        } else {
            // From the second page, the view returns to the first when pulled more than a sixth
            // back down or flung down; with height 1200, offset 1050 and a slow release, it stays
            // on the second page.
            toSecond = !(offset < height * (1 - PAGE_THRESHOLD) || velocityY > minFlingVelocity);
        }
        final boolean wasSecond = showingSecondPage;
        showingSecondPage = toSecond;
        settleAnimator = ValueAnimator.ofInt(offset, toSecond ? height : 0);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        settleAnimator.start();
        // The listener fires when the animation starts, and only on a move from the first page to
        // the second.
        if (toSecond && !wasSecond && onShowNextPageListener != null) {
            onShowNextPageListener.onShowNextPage();
        }
    }

    /**
     * view 或其中任一可见的子 view 能否朝 direction（1 向下，-1 向上）滚动
     */
    private static boolean canScroll(View view, int direction) {
        // A view that is not VISIBLE, with all its subtree, counts as unable to scroll.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // Searches the whole subtree depth-first, so a scrollable list nested in a page blocks the
        // page turn while it can still scroll.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnShowNextPageListener {
        void onShowNextPage();
    }
}
