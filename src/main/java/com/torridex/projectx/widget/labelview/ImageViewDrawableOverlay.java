/*
 * A touch layer over the image that tracks labels through a list of HighlightViews. On down it
 * finds the topmost label under the finger, updates the focus and reports the press. Once the
 * finger moves past the touch slop, it drags that label within the overlay by rewriting its
 * RelativeLayout margins. On up it either commits the drag with showAt or reports a click, then
 * passes a cancel to ImageViewTouch so the touch does not also count as an image tap. Touches that
 * miss every label go to ImageViewTouch unchanged. touchedHighlight, moved and longPressed are
 * reset on each down and read by the onLongPress and onSingleTap overrides.
 */
package com.torridex.projectx.widget.labelview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 盖在图片上、与放标签的容器同一坐标的透明层。
 * 标签交给它（addLabel）后，按在标签上点击回调 onLabelClick，长按回调 onLabelLongClick，
 * 允许移动时拖动标签（onHighlightMove、onLabelMove）；按在空白处的单击、双击交给单击、双击监听。
 * 最近一次按下的位置由 getmLastMotionScrollX / getmLastMotionScrollY 给出。
 * </pre>
 */
public class ImageViewDrawableOverlay extends ImageViewTouch {
    private final List<HighlightView> highlights = new ArrayList<>();
    /**
     * The finger must travel more than this many pixels from the down point before a drag starts.
     */
    private final int touchSlop;
    private OnDrawableEventListener onDrawableEventListener;
    private boolean labelViewMoveAble = true;
    /**
     * 当前获得焦点（最近按下）的标签
     */
    private HighlightView focusedHighlight;
    /**
     * 这次触摸按在其上的标签
     */
    private HighlightView touchedHighlight;
    private boolean moved;
    private boolean longPressed;
    /**
     * Set on each ACTION_DOWN and not changed while moving; it marks where the touch began and is
     * used for the slop test.
     */
    private float mLastMotionScrollX;
    private float mLastMotionScrollY;
    /**
     * Where the finger was the last time the label moved, advanced only in whole-pixel steps.
     */
    private float lastX;
    private float lastY;

    public ImageViewDrawableOverlay(Context context) {
        this(context, null);
    }

    public ImageViewDrawableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDrawableEventListener(OnDrawableEventListener listener) {
        this.onDrawableEventListener = listener;
    }

    /**
     * 标签能否拖动，不能时只响应点击
     */
    public void setLabelViewMoveAble(boolean moveAble) {
        this.labelViewMoveAble = moveAble;
    }

    public float getmLastMotionScrollX() {
        return mLastMotionScrollX;
    }

    public float getmLastMotionScrollY() {
        return mLastMotionScrollY;
    }

    void addLabel(LabelView label) {
        // Duplicates are detected by identity, so adding the same label twice has no effect.
        for (HighlightView highlight : highlights) {
            if (highlight.getLabelView() == label) {
                return;
            }
        }
        highlights.add(new HighlightView(label));
        invalidate();
    }

    void removeLabel(LabelView label) {
        // The list is walked backward so that removing by index skips nothing. The focused and
        // touched references are also cleared, so a removed label cannot receive later events.
        for (int i = highlights.size() - 1; i >= 0; i--) {
            HighlightView highlight = highlights.get(i);
            if (highlight.getLabelView() == label) {
                highlights.remove(i);
                if (focusedHighlight == highlight) {
                    focusedHighlight = null;
                }
                if (touchedHighlight == highlight) {
                    touchedHighlight = null;
                }
            }
        }
        invalidate();
    }

    /**
     * 后加的标签在上面，先找后加的
     */
    private HighlightView findHighlight(float x, float y) {
        // When labels overlap, the one added last wins.
        for (int i = highlights.size() - 1; i >= 0; i--) {
            if (highlights.get(i).contains(x, y)) {
                return highlights.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionScrollX = x;
                mLastMotionScrollY = y;
                lastX = x;
                lastY = y;
                moved = false;
                longPressed = false;
                // A null result means the touch landed on the bare image, and every label branch
                // below then does nothing.
                touchedHighlight = findHighlight(x, y);
                if (touchedHighlight != null) {
                    // onFocusChange fires only when a different label is pressed; the old focus is
                    // null for the first label pressed.
                    if (touchedHighlight != focusedHighlight) {
                        HighlightView old = focusedHighlight;
                        focusedHighlight = touchedHighlight;
                        if (onDrawableEventListener != null) {
                            onDrawableEventListener.onFocusChange(touchedHighlight, old);
                        }
                    }
                    if (onDrawableEventListener != null) {
                        onDrawableEventListener.onHighlightDown(touchedHighlight);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedHighlight != null && labelViewMoveAble && !longPressed) {
                    // For example, with touchSlop 24, moving from (100,100) to (115,120) gives
                    // hypot 25 > 24, so the drag starts and the first step of (15,20) is applied
                    // at once.
                    if (!moved && Math.hypot(x - mLastMotionScrollX, y - mLastMotionScrollY) > touchSlop) {
                        moved = true;
                        touchedHighlight.setSelected(true);
                    }
                    if (moved) {
                        // The deltas are truncated, but lastX advances only by the applied amount,
                        // so fractions carry over. From 100, x = 100.7 moves nothing, and x =
                        // 101.2 then moves 1.
                        int dx = (int) (x - lastX), dy = (int) (y - lastY);
                        moveLabel(touchedHighlight, dx, dy);
                        lastX += dx;
                        lastY += dy;
                    }
                    // While a label is pressed, move events are consumed without reaching super,
                    // even before the slop is passed, so the image does not respond to them.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedHighlight != null) {
                    HighlightView highlight = touchedHighlight;
                    touchedHighlight = null;
                    if (moved) {
                        highlight.setSelected(false);
                        LabelView label = highlight.getLabelView();
                        // 重新按最终位置布局，标签记下新的坐标
                        label.showAt(label.getLeft(), label.getTop());
                        invalidate();
                    } else if (!longPressed && onDrawableEventListener != null) {
                        onDrawableEventListener.onHighlightClick(highlight);
                        onDrawableEventListener.onLabelClick(highlight.getLabelView());
                    }
                    // 按在标签上的触摸不再当作图片的单击、双击
                    MotionEvent cancel = cancelOf(event);
                    // The cancel is a copy of the up event, so it is recycled here after use.
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // On a cancel the dashed frame is cleared and nothing is committed or reported.
                if (touchedHighlight != null) {
                    touchedHighlight.setSelected(false);
                    touchedHighlight = null;
                    invalidate();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private static MotionEvent cancelOf(MotionEvent event) {
        // obtain copies the coordinates and timing of the original event; only the action is
        // changed.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        return cancel;
    }

    @Override
    protected boolean onSingleTap(MotionEvent e) {
        // 单击在标签上时已经按标签点击处理
        if (findHighlight(e.getX(), e.getY()) != null) {
            return true;
        }
        return super.onSingleTap(e);
    }

    @Override
    protected void onLongPress(MotionEvent e) {
        // A long press on a label that has not been dragged sets longPressed, which blocks any
        // further dragging on move and the click on up.
        if (touchedHighlight != null && !moved) {
            longPressed = true;
            if (onDrawableEventListener != null) {
                onDrawableEventListener.onLabelLongClick(touchedHighlight.getLabelView());
            }
            return;
        }
        // Once a drag has started, the long press is swallowed instead of going to the image.
        if (touchedHighlight != null) {
            return;
        }
        super.onLongPress(e);
    }

    /**
     * 把标签移动 (dx, dy)，不超出本层的范围
     */
    private void moveLabel(HighlightView highlight, int dx, int dy) {
        LabelView label = highlight.getLabelView();
        // Only labels with RelativeLayout params can be moved; any other label is silently left in
        // place.
        if (!(label.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) label.getLayoutParams();
        // Clamped so the label stays inside the overlay. For example, with width 1080, label width
        // 200 and left 950 + dx 20 = 970, min(880, 970) gives 880.
        int left = Math.max(0, Math.min(getWidth() - label.getWidth(), label.getLeft() + dx));
        int top = Math.max(0, Math.min(getHeight() - label.getHeight(), label.getTop() + dy));
        // 居中规则会让边距失效，拖动后一律按边距摆放
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        // The margins keep the position for later layout passes, and the offset calls below move
        // the view right away without waiting for a layout.
        params.setMargins(left, top, 0, 0);
        label.setLayoutParams(params);
        label.offsetLeftAndRight(left - label.getLeft());
        label.offsetTopAndBottom(top - label.getTop());
        invalidate();
        if (onDrawableEventListener != null) {
            onDrawableEventListener.onHighlightMove(highlight);
            onDrawableEventListener.onLabelMove(label);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Frames are drawn after the image, so they appear on top of it.
        super.onDraw(canvas);
        for (HighlightView highlight : highlights) {
            highlight.draw(canvas);
        }
    }

    /**
     * 标签的触摸事件
     */
    public interface OnDrawableEventListener {
        /**
         * 按到了另一个标签
         */
        void onFocusChange(HighlightView newFocus, HighlightView oldFocus);

        void onHighlightDown(HighlightView view);

        void onHighlightMove(HighlightView view);

        void onHighlightClick(HighlightView view);

        void onLabelClick(LabelView label);

        /**
         * 拖动了标签（可选）
         */
        default void onLabelMove(LabelView label) {
            // By default only the label is redrawn.
            label.invalidate();
        }

        /**
         * 长按了标签（可选）
         */
        default void onLabelLongClick(LabelView label) {
            // By default the long press is re-fired as the label's own long click.
            label.performLongClick();
        }
    }
}
