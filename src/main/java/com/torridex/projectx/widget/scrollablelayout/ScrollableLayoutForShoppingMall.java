/*
 * A vertical LinearLayout that scrolls itself by up to the header's height before letting the
 * inner content scroll. dispatchTouchEvent handles vertical moves before children see them. Upward
 * drags scroll the layout until maxY is reached. Downward drags scroll it back only when
 * ScrollableHelper reports the content at its top; otherwise events pass through to the children.
 * Once the layout takes over a gesture, children receive a synthetic cancel, and release may start
 * an OverScroller fling that computeScroll advances frame by frame. All scrolling goes through the
 * clamped scrollTo, which reports changes to OnScrollListener.
 */
package com.torridex.projectx.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * <pre>
 * 功能：头部可以滚走的布局
 * 第一个孩子是头部。上滑时先把头部滚走，头部滚完后才由里面的内容滚动；
 * 下滑时里面的内容（ScrollableHelper 记录的）到顶后，再把头部滚回来。
 * 滚动时回调 OnScrollListener.onScroll(当前滚动距离, 最大滚动距离)。
 * </pre>
 */
public class ScrollableLayoutForShoppingMall extends LinearLayout {
    private final ScrollableHelper helper = new ScrollableHelper();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    private boolean scrollEnabled = true;
    /**
     * 头部高度，即最大滚动距离
     */
    private int maxY;
    /**
     * Gesture start, used to decide whether the movement is vertical.
     */
    private float downX;
    private float downY;
    /**
     * Previous y position, including any fractional pixels carried over from the last scroll.
     */
    private float lastY;
    /**
     * Stays false while movement is within the slop or mostly horizontal, and is re-checked on
     * every move until it becomes true.
     */
    private boolean verticalDecided;
    /**
     * True once this gesture scrolls the layout; from then on, children have already received a
     * cancel.
     */
    private boolean movingLayout;

    public ScrollableLayoutForShoppingMall(Context context) {
        this(context, null);
    }

    public ScrollableLayoutForShoppingMall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * 头部完全露出且里面的内容也在顶部
     */
    public boolean isAtTop() {
        return getScrollY() <= 0 && helper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // The header is measured with unspecified height so it takes its full natural height.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            MarginLayoutParams lp = (MarginLayoutParams) header.getLayoutParams();
            // Example: a 200 px header with margins of 10 and 5 gives a maxY of 215, and a 1000 px
            // parent then measures this layout at exactly 1215.
            maxY = header.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        // 自身比可见区域高出一个头部，头部滚走后下面的内容正好占满
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and the fling both reach this method, so a target of 300 with maxY 215 becomes
        // 215, and -20 becomes 0.
        int target = Math.max(0, Math.min(maxY, y));
        int old = getScrollY();
        super.scrollTo(x, target);
        // The listener is called only when the position actually changes, so repeated calls at a
        // limit stay silent.
        if (old != target && onScrollListener != null) {
            onScrollListener.onScroll(target, maxY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event is added so the release velocity covers the whole gesture.
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching the screen stops a running fling so the finger takes over.
                scroller.abortAnimation();
                downX = ev.getX();
                downY = lastY = ev.getY();
                verticalDecided = false;
                movingLayout = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up, which should increase scrollY.
                float dy = lastY - ev.getY();
                lastY = ev.getY();
                if (!verticalDecided) {
                    float totalX = Math.abs(ev.getX() - downX);
                    float totalY = Math.abs(ev.getY() - downY);
                    // With a slop of 16, a move of 20 down and 5 across counts as vertical; a move
                    // of 20 down and 25 across does not, and the event passes to the children.
                    if (totalY > touchSlop && totalY > totalX) {
                        verticalDecided = true;
                    } else {
                        break;
                    }
                }
                int scrollY = getScrollY();
                boolean up = dy > 0;
                // Up: the layout takes the move until the header is fully hidden. Down: it takes
                // the move only when the layout is scrolled and the content is at its top, so an
                // inner list scrolls back first.
                if ((up && scrollY < maxY) || (!up && scrollY > 0 && helper.isTop())) {
                    if (!movingLayout) {
                        movingLayout = true;
                        // 里面的 view 不再处理这次触摸
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // The cancel goes through super once, so children end their gesture; later
                        // moves return true without reaching them.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Carries the fraction over: a dy of 3.7 scrolls 3 px, and lastY shifts by 0.7
                    // so the next dy includes the leftover.
                    lastY += dy - (int) dy;
                    scrollBy(0, (int) dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasMoving = movingLayout;
                if (movingLayout) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // Negated because an upward finger gives a negative y velocity while scrollY
                    // should grow; the value is in pixels per second, capped at the maximum.
                    int velocity = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The fling is bounded to the range 0 to maxY, without overscroll.
                        scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxY);
                        postInvalidateOnAnimation();
                    }
                }
                movingLayout = false;
                // The tracker is released at the end of every gesture, and the next down obtains a
                // new one.
                velocityTracker.recycle();
                velocityTracker = null;
                // When the layout handled the gesture, the up or cancel is consumed; children
                // already got their cancel.
                if (wasMoving) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame goes through the clamped scrollTo, so the listener also follows fling
            // movement.
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * 滚动的回调
     */
    public interface OnScrollListener {
        /**
         * @param currentY 当前滚动的距离
         * @param maxY     最大滚动距离（头部高度）
         */
        void onScroll(int currentY, int maxY);
    }
}
