// Stand-in for the districtpicker library class com.zisj.districtpicker.LoopView: not served by any
// registry; written from the app's callers (widget/popupwindow/Options, SelectDelieveryWindow, whose
// layouts hold it) and the pickers of this package. It draws itself in code.
package com.zisj.districtpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items, the selected one in the middle between two lines. The user drags or flings
 * it, or taps an item above or below the middle; when it comes to rest on another item the
 * listener is told. Cyclic wheels go round from the last item to the first.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;
    private static final int SETTLE_DURATION_MS = 250;

    private static final int IDLE = 0;
    private static final int DRAGGING = 1;
    private static final int FLINGING = 2;
    private static final int SETTLING = 3;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final float itemHeight;
    private final float textSize;

    private List<String> items = new ArrayList<>();
    private boolean cyclic = true;
    private LoopListener listener;
    private int selectedItem;
    /** Scroll position in px: item i sits in the middle when offset is i * itemHeight. */
    private float offset;
    private int state = IDLE;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = textSize * 2.2f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Shows these items; the selection stays where it was as far as the new list allows.
     */
    public void setArrayList(List<String> items) {
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<String>();
        scroller.forceFinished(true);
        state = IDLE;
        selectedItem = Math.max(0, Math.min(selectedItem, this.items.size() - 1));
        offset = selectedItem * itemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Moves the wheel to an item at once, without telling the listener.
     */
    public void setCurrentItem(int item) {
        scroller.forceFinished(true);
        state = IDLE;
        selectedItem = items.isEmpty() ? 0 : Math.max(0, Math.min(item, items.size() - 1));
        offset = selectedItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Makes the wheel stop at its first and last items instead of going round.
     */
    public void setNotLoop() {
        setCyclic(false);
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, textPaint.measureText(item != null ? item : ""));
        }
        int wantedWidth = (int) Math.ceil(widest + itemHeight) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = items.size();
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        int first = (int) Math.floor(offset / itemHeight) - half;
        int last = (int) Math.ceil(offset / itemHeight) + half;
        for (int i = first; i <= last; i++) {
            int index = cyclic ? Math.floorMod(i, count) : i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            boolean centred = distance < 0.5f;
            textPaint.setTextSize(centred ? textSize * 1.1f : textSize);
            textPaint.setColor(centred ? 0xFF333333 : Color.argb(
                    Math.max(40, (int) (200 - distance * 45)), 0x99, 0x99, 0x99));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = y - (metrics.ascent + metrics.descent) / 2;
            String text = items.get(index);
            canvas.drawText(text != null ? text : "", centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                state = DRAGGING;
                lastY = event.getY();
                downY = lastY;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset - (event.getY() - lastY));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // A tap: the tapped item comes to the middle.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    settleTo(Math.round(offset / itemHeight) + steps);
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    state = FLINGING;
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((items.size() - 1) * itemHeight);
                    scroller.fling(0, (int) offset, 0, (int) -velocity, 0, 0, min, max);
                    postInvalidateOnAnimation();
                } else {
                    settleTo(Math.round(offset / itemHeight));
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(offset / itemHeight));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
            return;
        }
        if (state == FLINGING) {
            settleTo(Math.round(offset / itemHeight));
        } else if (state == SETTLING) {
            state = IDLE;
            int step = Math.round(offset / itemHeight);
            int item = cyclic ? Math.floorMod(step, items.size()) : Math.max(0, Math.min(step, items.size() - 1));
            // The offset is brought back into the first round so it never grows without bound.
            offset = item * itemHeight;
            invalidate();
            if (item != selectedItem) {
                selectedItem = item;
                if (listener != null) {
                    listener.onItemSelect(item);
                }
            }
        }
    }

    private void settleTo(int step) {
        if (!cyclic) {
            step = Math.max(0, Math.min(step, items.size() - 1));
        }
        state = SETTLING;
        float target = step * itemHeight;
        scroller.forceFinished(true);
        scroller.startScroll(0, Math.round(offset), 0, Math.round(target - offset), SETTLE_DURATION_MS);
        postInvalidateOnAnimation();
    }

    private float clamp(float value) {
        if (cyclic) {
            return value;
        }
        return Math.max(0, Math.min(value, (items.size() - 1) * itemHeight));
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
