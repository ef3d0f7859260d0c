/*
 * Draws a section header fixed over the top of a list, the way a call log keeps its date heading
 * visible. The adapter must be a HomeFragmentAdapter2 whose items are Notes. setAdapter and the
 * scroll callbacks call updatePinnedHeader, which asks the adapter for the section view at a
 * position, measures and lays it out, and stores it as pinnedHeader. dispatchDraw paints that view
 * above the rows, shifted up by headerOffset, which onScroll sets while one group's last row is
 * being pushed away by the next group. The same draw pass records the tappable band that
 * dispatchTouchEvent uses to report header taps.
 */
package com.torridex.projectx.widget.PinnedHeaderListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torridex.projectx.adapter.HomeFragmentAdapter2;
import com.torridex.projectx.entity.Notes;

/**
 * 类似手机自带的通话记录 顶部悬浮表头
 */

public class PinnedHeaderListView extends ListView implements android.widget.AbsListView.OnScrollListener {

    private HomeFragmentAdapter2 adapter;

    private View pinnedHeader;

    private OnFloatTitleClickListener clickListener;

    /**
     * Set true once an adapter has been set or a header drawn; onScroll only refreshes the header
     * inside a group after this.
     */
    private boolean initialized;

    /**
     * Vertical shift of the drawn header: 0 normally, negative while the next group pushes it up.
     */
    private int headerOffset;

    private int lastId = -1; //顶部header滚动离开前， 记录ID

    private Context context;

    private int pinnedPosition = -1; //当前悬浮表头对应的位置

    private boolean pinnedEnabled = true;

    public PinnedHeaderListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        initialized = false;
    }

    /**
     * Sets the adapter for this view
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws for any other adapter type; a null adapter leaves this field null, and
        // that stops header updates.
        this.adapter = (HomeFragmentAdapter2) adapter;
        if (this.adapter != null && adapter.getCount() != 0) {
            if (pinnedEnabled) {
                updatePinnedHeader(this.getFirstVisiblePosition());
                postInvalidate();
            }
        }
        initialized = true;
    }

    public synchronized void updatePinnedHeader(int pinnedPosition) {
        if (-1 == pinnedPosition) {
            return;
        }
        int defaultMode = MeasureSpec.EXACTLY;
        this.pinnedPosition = pinnedPosition;
        if (adapter != null) {
            // The adapter builds the header view for this position; it must not return null, since
            // its layout params are read next.
            View pinnedView = adapter.getSectionView(pinnedPosition, PinnedHeaderListView.this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pinnedView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // The layout height is read as a measure spec: a mode of UNSPECIFIED falls back to
            // EXACTLY, and the size is capped at the list's inner height.
            int heightMode = MeasureSpec.getMode(layoutParams.height);
            int heightSize = MeasureSpec.getSize(layoutParams.height);

            heightMode = heightMode != MeasureSpec.UNSPECIFIED ? heightMode : defaultMode;

            int maxHeight = getHeight() - getListPaddingTop() - getListPaddingBottom();
            if (heightSize > maxHeight) {
                heightSize = maxHeight;
            }

            int heightSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);

            // Width is forced to the list width minus its horizontal padding, so the header spans
            // the content area.
            int widthSpec = MeasureSpec.makeMeasureSpec(
                    getWidth() - getListPaddingLeft() - getListPaddingRight(), MeasureSpec.EXACTLY);
            pinnedView.measure(widthSpec, heightSpec);
            // Laid out at the origin; the draw pass moves it into place with a canvas translation
            // rather than a new layout.
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedHeader = pinnedView;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedHeader != null) {
            View v = pinnedHeader;
            int x = getListPaddingLeft();
            int y = getListPaddingTop();
            canvas.save();
            // The clip stays on the unshifted header box, so a negative headerOffset slides the
            // top of the header out of view and the rows show through below it.
            canvas.clipRect(x, y, x + v.getWidth(), y + v.getHeight());
            canvas.translate(x, y+headerOffset);
            // The tappable height shrinks with the offset: a header 80 pixels tall pushed by -20
            // only takes taps in its top 60 pixels.
            clickHeight = v.getHeight() +headerOffset;
            headerRight = x + v.getWidth();
            drawChild(canvas, pinnedHeader, getDrawingTime());
            canvas.restore();
            initialized = true;
        }
    }
    int clickHeight =0;
    int headerRight =0;
    public int getClickHeight() {
        return clickHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down event is checked, and it is still passed to the list afterward, so
                // the row under the header also sees the touch; a listener must be set before any
                // touch lands in this band.
                if (y < getClickHeight()) {
                    // Taps in the rightmost 300 pixels of the header go to onTitleRightClick, the
                    // rest go to onTitleClick.
                    if (x < headerRight - 300) {
                        clickListener.onTitleClick(pinnedPosition);
                    } else {
                        clickListener.onTitleRightClick(pinnedPosition);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            updatePinnedHeader(view.getFirstVisiblePosition());
            // After the header is rebuilt for the settled position, only the header's rectangle is
            // redrawn.
            invalidate(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (adapter != null) {
            Notes firstId = (Notes) adapter.getItem(firstVisibleItem);

            Notes nextId = (Notes) adapter.getItem(firstVisibleItem + 1);
            // Different ids mean the first visible row is the last of its group, so the next
            // group's row is about to push the header.
            if (firstId.id != nextId.id) {
                if (pinnedHeader == null) {
                    return;
                }
                View firstView = view.getChildAt(0);
                if (firstView != null) {
                    //如果当前item的底线小于等于顶部header，表示向上滚动，
                    int bottom = firstView.getTop() + firstView.getMeasuredHeight();
                    if (bottom <= pinnedHeader.getMeasuredHeight()) {
                        // Example: a header 80 tall and a first row with top -30 and height 90
                        // give bottom 60, so the offset is -20 and the header rises by 20.
                        headerOffset = -(pinnedHeader.getMeasuredHeight() - bottom);
                    } else {
                        headerOffset = 0;
                    }

                    if (-1 != firstVisibleItem) {
                        updatePinnedHeader(firstVisibleItem);
                        postInvalidate(0, 0, firstView.getMeasuredWidth(), firstView.getMeasuredHeight());
                    }
                }
            } else if (pinnedHeader != null && initialized) {
                // Inside a group the header is only rebuilt when the group changed since the last
                // callback, not on every scroll event.
                if (firstId.id != lastId) {
                    updatePinnedHeader(firstVisibleItem);
                }
                headerOffset = 0;
            }
            lastId = firstId.id;
        }
    }

    public void setOnFloatTitleClickListener(OnFloatTitleClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnFloatTitleClickListener {

        void onTitleClick(int position);

        void onTitleRightClick(int position);
    }

    public void setPinnedEnabled(boolean pinnedEnabled) {
        this.pinnedEnabled = pinnedEnabled;
    }

    /**
     * Replaces the drawn view directly, without measuring it; the next updatePinnedHeader
     * overwrites it.
     */
    public void setCurrentPinnedHeader(View pinnedHeader) {
        this.pinnedHeader = pinnedHeader;
    }

    /**
     * Rebuilds the header from the first visible row and schedules a full redraw.
     */
    public void refreshHeader(int position) {
        updatePinnedHeader(getFirstVisiblePosition());
        postInvalidate();
    }
}
