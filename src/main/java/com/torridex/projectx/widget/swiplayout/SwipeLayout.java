/*
 * A FrameLayout whose last child is a surface that can be dragged or moved aside to reveal views
 * registered per edge. ViewDragHelper captures only the surface and clamps it between the padding
 * origin and the size of each enabled edge's view; on release it settles open or closed, animated
 * through computeScroll. open and close move the surface either directly or through
 * smoothSlideViewTo. Every position change is stored in surfaceLeft and surfaceTop with
 * surfaceMoved set. That lets onLayout put the surface back after FrameLayout repositions the
 * children, while the edge views are pinned to their own sides. currentEdge follows the direction
 * the surface last moved.
 */
package com.torridex.projectx.widget.swiplayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

/**
 * <pre>
 * 功能：可拖开的布局
 * 最后一个孩子是表层（surface），其余孩子用 addDrag 指定给某一边；
 * 把表层朝这一边的反方向拖开（或调用 open）即露出那一边的 view，close 让表层回去盖住。
 * </pre>
 */
public class SwipeLayout extends FrameLayout {
    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    /**
     * EnumMap iterates in enum order, so onLayout always places Left, Top, Right and Bottom in
     * that order.
     */
    private final Map<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);
    private final ViewDragHelper dragHelper;
    /**
     * Only the horizontal edges have switches; Top and Bottom are enabled whenever a view is
     * registered for them.
     */
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private boolean clickToClose = true;
    /**
     * 当前正在拖开（或已打开）的一边
     */
    private DragEdge currentEdge;
    /**
     * Surface position in this layout's coordinates, last set by a drag, a settle or a direct
     * move.
     */
    private int surfaceLeft;
    private int surfaceTop;
    /**
     * 表层是否被拖动或移动过，布局时要保持它的位置
     */
    private boolean surfaceMoved;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * 把 view 指定为 edge 这一边露出的 view
     */
    public void addDrag(DragEdge edge, View view) {
        dragEdges.put(edge, view);
        if (view.getParent() != this) {
            // Inserting at index 0 puts the edge view underneath and keeps the surface as the last
            // child.
            addView(view, 0);
        }
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    /**
     * 打开时点击表层是否关闭
     */
    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    /**
     * 拖开 edge 这一边
     *
     * @param smooth 是否以动画拖开
     * @param notify 是否发出内容变化的无障碍事件
     */
    public void open(boolean smooth, boolean notify, DragEdge edge) {
        // An edge without a registered view, or a disabled left or right edge, does nothing.
        if (!isEdgeEnabled(edge)) {
            return;
        }
        currentEdge = edge;
        // Example: with no padding and a Right view 120 px wide, the surface moves to left -120
        // and reveals that view.
        moveSurface(openLeft(edge), openTop(edge), smooth);
        if (notify) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    /**
     * 表层回到原位
     */
    public void close(boolean smooth) {
        // currentEdge is left unchanged; the next drag sets it again.
        moveSurface(getPaddingLeft(), getPaddingTop(), smooth);
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private boolean isEdgeEnabled(DragEdge edge) {
        // Top and Bottom skip the switch checks below and count as enabled as soon as they are
        // registered.
        if (!dragEdges.containsKey(edge)) {
            return false;
        }
        if (edge == DragEdge.Left) {
            return leftSwipeEnabled;
        }
        if (edge == DragEdge.Right) {
            return rightSwipeEnabled;
        }
        return true;
    }

    private int edgeSize(DragEdge edge) {
        View view = dragEdges.get(edge);
        if (view == null) {
            return 0;
        }
        // Uses measured size, so the result is 0 before the first measure.
        return edge == DragEdge.Left || edge == DragEdge.Right ? view.getMeasuredWidth() : view.getMeasuredHeight();
    }

    private int openLeft(DragEdge edge) {
        switch (edge) {
            case Left:
                // The Left view is revealed by moving the surface right by its width; Right does
                // the opposite.
                return getPaddingLeft() + edgeSize(edge);
            case Right:
                return getPaddingLeft() - edgeSize(edge);
            default:
                return getPaddingLeft();
        }
    }

    private int openTop(DragEdge edge) {
        switch (edge) {
            case Top:
                return getPaddingTop() + edgeSize(edge);
            case Bottom:
                return getPaddingTop() - edgeSize(edge);
            default:
                return getPaddingTop();
        }
    }

    private void moveSurface(int left, int top, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            // smoothSlideViewTo returns true when the surface still has to move; computeScroll
            // then drives the remaining frames, and onViewPositionChanged records each step.
            if (dragHelper.smoothSlideViewTo(surface, left, top)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // The surface is shifted by the difference instead of being laid out again, so its
            // size stays the same; the stored values let the next onLayout keep this position.
            surface.offsetLeftAndRight(left - surface.getLeft());
            surface.offsetTopAndBottom(top - surface.getTop());
            surfaceLeft = left;
            surfaceTop = top;
            surfaceMoved = true;
            invalidate();
        }
    }

    private boolean isOpened() {
        View surface = getSurfaceView();
        // Any offset from the padding origin counts as open, including a partial drag.
        return surface != null && (surface.getLeft() != getPaddingLeft() || surface.getTop() != getPaddingTop());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first places every child, the surface included, by its gravity; the steps
        // below correct that placement.
        super.onLayout(changed, left, top, right, bottom);
        // 各边的 view 靠到自己那一边
        for (Map.Entry<DragEdge, View> entry : dragEdges.entrySet()) {
            View view = entry.getValue();
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int l = getPaddingLeft();
            int t = getPaddingTop();
            if (entry.getKey() == DragEdge.Right) {
                // In a 300 px wide layout with no padding, a 120 px Right view starts at 180. Left
                // and Top views stay at the padding corner.
                l = right - left - getPaddingRight() - width;
            } else if (entry.getKey() == DragEdge.Bottom) {
                t = bottom - top - getPaddingBottom() - height;
            }
            view.layout(l, t, l + width, t + height);
        }
        // 重新布局后表层保持在拖到的位置
        View surface = getSurfaceView();
        // Before any drag or move, the surface keeps FrameLayout's placement.
        if (surface != null && surfaceMoved) {
            surface.offsetLeftAndRight(surfaceLeft - surface.getLeft());
            surface.offsetTopAndBottom(surfaceTop - surface.getTop());
        }
    }

    @Override
    public void computeScroll() {
        // Keeps moving the surface each frame while ViewDragHelper is settling it.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper intercepts once a drag on the surface passes its slop, taking the gesture
        // away from the surface's children.
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // An up event while the helper is idle means a tap rather than a drag, because a released
        // drag is still settling. With clickToClose set, that tap closes an open layout.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickToClose && isOpened()
                && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            close(true);
        }
        // Always true, so the helper receives the whole gesture after the down event.
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface can be captured, and only once some edge view is registered.
            return child == getSurfaceView() && !dragEdges.isEmpty();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range tells the helper the surface can move horizontally, which lets it
            // intercept horizontal drags that start on clickable children.
            return isEdgeEnabled(DragEdge.Left) || isEdgeEnabled(DragEdge.Right) ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return isEdgeEnabled(DragEdge.Top) || isEdgeEnabled(DragEdge.Bottom) ? getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With no padding, a 120 px Right view and an 80 px Left view, left is held within
            // -120 to 80; a disabled edge contributes 0, so the surface cannot move that way.
            int min = getPaddingLeft() - (isEdgeEnabled(DragEdge.Right) ? edgeSize(DragEdge.Right) : 0);
            int max = getPaddingLeft() + (isEdgeEnabled(DragEdge.Left) ? edgeSize(DragEdge.Left) : 0);
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int min = getPaddingTop() - (isEdgeEnabled(DragEdge.Bottom) ? edgeSize(DragEdge.Bottom) : 0);
            int max = getPaddingTop() + (isEdgeEnabled(DragEdge.Top) ? edgeSize(DragEdge.Top) : 0);
            return Math.max(min, Math.min(max, top));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            surfaceLeft = left;
            surfaceTop = top;
            surfaceMoved = true;
            // Horizontal offsets are checked first. At the origin none of the branches match, so
            // currentEdge keeps its last value.
            if (left > getPaddingLeft()) {
                currentEdge = DragEdge.Left;
            } else if (left < getPaddingLeft()) {
                currentEdge = DragEdge.Right;
            } else if (top > getPaddingTop()) {
                currentEdge = DragEdge.Top;
            } else if (top < getPaddingTop()) {
                currentEdge = DragEdge.Bottom;
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // When there is no edge yet or the surface is back at the origin, there is nothing to
            // settle.
            if (currentEdge == null || !isOpened()) {
                return;
            }
            // 拖过一半（或朝打开方向甩）就打开，否则关上
            int size = edgeSize(currentEdge);
            int moved;
            float velocity;
            switch (currentEdge) {
                case Left:
                    moved = releasedChild.getLeft() - getPaddingLeft();
                    velocity = xvel;
                    break;
                case Right:
                    moved = getPaddingLeft() - releasedChild.getLeft();
                    velocity = -xvel;
                    break;
                case Top:
                    moved = releasedChild.getTop() - getPaddingTop();
                    velocity = yvel;
                    break;
                default:
                    moved = getPaddingTop() - releasedChild.getTop();
                    velocity = -yvel;
                    break;
            }
            // Any velocity toward the open side opens and any velocity away from it closes; with
            // no velocity, only passing half the size opens. For a size of 120, moving 70 opens
            // and moving 50 closes.
            boolean open = velocity > 0 || (velocity == 0 && moved > size / 2);
            if (open) {
                // settleCapturedViewAt works inside this release callback, and computeScroll
                // drives the animation frames.
                dragHelper.settleCapturedViewAt(openLeft(currentEdge), openTop(currentEdge));
            } else {
                dragHelper.settleCapturedViewAt(getPaddingLeft(), getPaddingTop());
            }
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
