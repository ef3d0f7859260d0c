/*
 * Keeps a header view drawn over the top of a RecyclerView and moves it up as the row below
 * reaches it. The header comes from setPinnedHeader, and an adapter implementing
 * PinnedHeaderAdapter comes from setHomeAdapter or setPinnedAdapter. The adapter must be set
 * before the first layout that has a header, since every layout pass asks it for the header state.
 * onMeasure and onLayout size and place the header, updatePinnedHeader configures and positions it
 * for the first visible item, and dispatchDraw paints it over the rows.
 */
package com.torridex.projectx.widget.PinnedHeaderRecycView;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.torridex.projectx.adapter.HomeFragmentAdapter;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;

/**
 * 顶部停止效果的RecyclerView
 */
public class PinnedHeaderRecycView extends RecyclerView {

    private static final int opaqueAlpha = 255; //顶部头透明度

    /**
     * Becomes true only in the pushed case; nothing in this class sets it back to false.
     */
    private boolean drawHeader; //是否绘制顶部栏

    private PinnedHeaderAdapter pinnedAdapter;

    private View pinnedHeader; //顶部的view

    private int headerWidth; //顶部目标宽度

    private int headerHeight; //顶部最终的高度

    private PtrClassicFrameLayout refreshLayout;

    /**
     * This compiles only because HomeFragmentAdapter implements PinnedHeaderAdapter, so one object
     * serves as both the data adapter and the header adapter.
     */
    public void setHomeAdapter(HomeFragmentAdapter adapter) {
        super.setAdapter(adapter);
        this.pinnedAdapter = adapter;
    }

    public View getPinnedHeaderView() {
        return pinnedHeader;
    }

    /**
     * 顶部绘制
     */
    public static interface PinnedHeaderAdapter {
        public static final int STATE_NONE = 0;
        public static final int STATE_VISIBLE = 1;
        public static final int STATE_PUSHED = 2;

        /**
         * Returns desired state of header view for a specific list item. This
         * can either be one of the {@code STATE_*} constants or
         * {@code STATE_NONE} if there is no header view at the specified list
         * item.
         */
        public int getPinnedHeaderState(int position);

        /**
         * Updates header view to reflect correct content for specified list
         * item.
         */
        public void configurePinnedHeader(View header, int position);
    }

    public void setPinnedAdapter(RecyclerView.Adapter adapter) {
        // The cast throws if the adapter does not implement PinnedHeaderAdapter; unlike
        // setHomeAdapter, this does not attach the adapter to the list.
        this.pinnedAdapter = (PinnedHeaderAdapter) adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public PinnedHeaderRecycView(Context context) {
        super(context);
    }

    public PinnedHeaderRecycView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecycView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeader(View headerView, PtrClassicFrameLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        pinnedHeader = headerView;
        if (pinnedHeader != null) {
            setFadingEdgeLength(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeader != null) {
            // The header is measured with the list's own specs, so it can be as wide as the list.
            measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeader.getMeasuredWidth();
            headerHeight = pinnedHeader.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pinnedHeader != null) {
            pinnedHeader.layout(0, 0, headerWidth, headerHeight);
            // Assumes a LinearLayoutManager, or the cast throws. With no items the first visible
            // position is RecyclerView.NO_POSITION, and that is passed on to the adapter
            // unchanged.
            LinearLayoutManager ll = (LinearLayoutManager) this.getLayoutManager();
            updatePinnedHeader(ll.findFirstVisibleItemPosition());
        }
    }

    public void updatePinnedHeader(int firstVisiblePosition) {
        if (pinnedHeader != null) {
            int state = pinnedAdapter.getPinnedHeaderState(firstVisiblePosition);
            switch (state) {
                case PinnedHeaderAdapter.STATE_NONE:
                    break;
                case PinnedHeaderAdapter.STATE_VISIBLE:
                    // Content is updated, but the header's position and drawHeader are left as
                    // they were.
                    pinnedAdapter.configurePinnedHeader(pinnedHeader, firstVisiblePosition);
                    break;
                case PinnedHeaderAdapter.STATE_PUSHED:
                    // Needs at least one child; that child's bottom edge is compared with the
                    // header height.
                    int bottom = getChildAt(0).getBottom();

                    // This local shadows the field: the push offset uses the laid-out height,
                    // while the new bounds below use the measured field.
                    int headerHeight = pinnedHeader.getHeight();
                    int y;
                    if (bottom < headerHeight) {
                        // Example: a header 100 tall and a first child with bottom 60 give y =
                        // -40, so the header is laid out from -40 to 60 and its top 40 pixels are
                        // off screen.
                        y = (bottom - headerHeight);
                    } else {
                        y = 0;
                    }
                    pinnedAdapter.configurePinnedHeader(pinnedHeader, firstVisiblePosition);
                    // Layout is repeated only when the top edge changed, so a steady push does no
                    // extra layout work.
                    if (pinnedHeader.getTop() != y) {
                        pinnedHeader.layout(0, y, headerWidth, this.headerHeight + y);
                    }
                    drawHeader = true;
                    break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawHeader) {
            drawChild(canvas, pinnedHeader, getDrawingTime());
        }
    }
}
