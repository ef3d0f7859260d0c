/*
 * Hosts a header and a content child and slides them down together to drive pull-to-refresh, plus
 * a footer-based load-more on the first list inside the content. dispatchTouchEvent sees every
 * drag before the children and turns it into movePos calls. movePos is the one place that shifts
 * the views, advances status and notifies the PtrUIHandlers; onRelease, the scroll animator,
 * refreshComplete and autoRefresh all move through it. The offset and header height live in
 * ptrIndicator, which onMeasure and onLayout also use, so relayouts keep the pulled position. Load
 * more is independent: tryLoadMore gates calls and updateFooter shows the state.
 */
package com.torridex.projectx.widget.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torridex.projectx.widget.pulltorefresh.indicator.PtrIndicator;
import com.torridex.projectx.widget.pulltorefresh.loadmore.ListViewHandler;
import com.torridex.projectx.widget.pulltorefresh.loadmore.OnScrollBottomListener;
import com.torridex.projectx.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 下拉刷新、上拉加载更多的容器。
 * 下拉：内容（和头部）跟着手指下移，PtrHandler.checkCanDoRefresh 决定能否下拉；
 * 松手时超过刷新线就进入刷新并回调 PtrHandler.onRefreshBegin，停在头部高度，
 * 直到 refreshComplete 后回到顶部。各阶段通知 PtrUIHandler。
 * 加载更多：内容（或内容里的第一个 ListView / RecyclerView）底部加一个 footer，
 * 滚到底部或点击 footer 时回调 LoadMoreHandler.onLoadMore，loadMoreComplete 结束一次加载。
 * </pre>
 */
public class PtrFrameLayout extends FrameLayout {
    /**
     * Status runs INIT to PREPARE when the content first leaves the top, to LOADING in
     * startRefresh, to COMPLETE in refreshComplete, and back to INIT once the content is back at
     * the top. PREPARE can also fall straight back to INIT when the pull is released short.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * 没有头部时，下拉这么多 dp 即可刷新
     */
    private static final int DEFAULT_REFRESH_OFFSET_DP = 60;
    /**
     * 下拉的阻力，手指移动距离除以它就是内容移动的距离
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * Animation lengths in milliseconds: closing back to the top, and settling at the header
     * height while loading.
     */
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_HEADER = 300;

    /**
     * Besides driving the header, also read by tryLoadMore so that no page is loaded while a
     * refresh runs.
     */
    private byte status = PTR_STATUS_INIT;
    private final PtrIndicator ptrIndicator = new PtrIndicator();
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private PtrHandler ptrHandler;
    private View headerView;
    /**
     * A null content view switches off all drag handling in dispatchTouchEvent.
     */
    private View contentView;

    private boolean refreshEnabled = true;
    private boolean pullToRefresh;
    private boolean disableWhenHorizontalMove;
    /**
     * Set once per gesture when the drag turns out horizontal, and cleared on the next
     * ACTION_DOWN; while set, the rest of the gesture goes to the children untouched.
     */
    private boolean preventForHorizontal;
    /**
     * Ensures the children get at most one synthetic ACTION_CANCEL per gesture, and lets ACTION_UP
     * be swallowed once they have had it.
     */
    private boolean hasSentCancelEvent;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Y of the previous move, shifted by the part of each move that the resistance rounding did
     * not use.
     */
    private float lastY;
    private ValueAnimator scrollAnimator;

    // 加载更多
    private LoadMoreHandler loadMoreHandler;
    private boolean loadMoreEnable;
    /**
     * Starts as true, so the footer invites loading until a page reports otherwise.
     */
    private boolean hasMore = true;
    private boolean isLoadingMore;
    private boolean footerVisible = true;
    private boolean showingEmpty;
    private FrameLayout footerContainer;
    private TextView footerTextView;
    private ListViewHandler listViewHandler;
    private RecyclerView recyclerView;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Until a header is measured, the refresh line is 60dp; for example, density 2.625 gives
        // 60 * 2.625 + 0.5 = 158px.
        ptrIndicator.setHeaderHeight(dp2px(DEFAULT_REFRESH_OFFSET_DP));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                continue;
            }
            // With two or more children and no header yet, child 0 is the header and the next one
            // is the content; a single child is the content. When a subclass has already added a
            // header in its constructor, that header is skipped and the first inflated child
            // becomes the content. Any further children stay fixed at the top.
            if (headerView == null && getChildCount() > 1 && i == 0) {
                // 两个孩子时第一个是头部
                headerView = child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
        if (headerView != null) {
            // bringToFront makes the header the last child, so it draws over the content.
            headerView.bringToFront();
        }
    }

    /**
     * 设置下拉时露出的头部
     */
    protected void setHeaderView(View header) {
        if (headerView != null && headerView != header) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a measured, non-empty header updates the refresh line; otherwise the previous
        // value, at first 60dp, stays in force.
        if (headerView != null && headerView.getMeasuredHeight() > 0) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            ptrIndicator.setHeaderHeight(headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The header sits its own height above the content, so at offset 0 it is fully hidden and
        // at an offset equal to its height it is fully shown. For example, with a header height of
        // 180 and an offset of 90, the header top is at -90 and the content top at 90, before
        // padding and margins. Gravity is ignored; every child is placed at the left.
        int offset = ptrIndicator.getCurrentPosY();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = paddingLeft + lp.leftMargin;
            int childTop;
            if (child == headerView) {
                childTop = paddingTop + lp.topMargin + offset - ptrIndicator.getHeaderHeight();
            } else if (child == contentView) {
                childTop = paddingTop + lp.topMargin + offset;
            } else {
                childTop = paddingTop + lp.topMargin;
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || contentView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hasSentCancelEvent = false;
                preventForHorizontal = false;
                downX = e.getX();
                downY = e.getY();
                lastY = downY;
                ptrIndicator.setUnderTouch(true);
                stopScrollAnimation();
                // The down event still reaches the children, but true is returned so that this
                // layout keeps receiving the rest of the gesture. The animation is stopped first
                // so a finger can catch a moving header.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ptrIndicator.setUnderTouch(false);
                // Releasing away from the top lets onRelease choose where to settle. If the
                // children were already cancelled, the up event is swallowed so it cannot complete
                // a click.
                if (!ptrIndicator.isInStartPosition()) {
                    onRelease();
                    if (hasSentCancelEvent) {
                        return true;
                    }
                }
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                float movedX = Math.abs(e.getX() - downX);
                // The horizontal lock is decided only while at the top, once sideways travel
                // passes the touch slop and exceeds the vertical travel since the down event.
                if (disableWhenHorizontalMove && !preventForHorizontal && ptrIndicator.isInStartPosition()
                        && movedX > touchSlop && movedX > Math.abs(e.getY() - downY)) {
                    preventForHorizontal = true;
                }
                if (preventForHorizontal) {
                    return super.dispatchTouchEvent(e);
                }
                boolean moveDown = dy > 0;
                boolean canMoveUp = !ptrIndicator.isInStartPosition();
                // A downward pull is taken only when refresh is enabled and the handler approves;
                // otherwise the children scroll as usual.
                if (moveDown && (!refreshEnabled || ptrHandler == null
                        || !ptrHandler.checkCanDoRefresh(this, contentView, headerView))) {
                    return super.dispatchTouchEvent(e);
                }
                // Upward moves are taken whenever the content is pulled down, so the user can push
                // the header back. At the top an upward move falls through to the children.
                if (moveDown || canMoveUp) {
                    int delta = (int) (dy / RESISTANCE);
                    // The part of dy not used by the rounding is carried into the next move. For
                    // example, dy 10 gives delta (int)(10 / 1.7) = 5, which uses 8.5px, so lastY
                    // drops by 1.5 and the next dy is that much larger. A dy below 1.7 moves
                    // nothing and is carried whole.
                    lastY -= dy - delta * RESISTANCE;
                    movePos(delta);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * 内容移动 delta（正为向下），头部跟着移动
     */
    private void movePos(int delta) {
        int from = ptrIndicator.getCurrentPosY();
        ptrIndicator.setCurrentPos(from + delta);
        // Views are moved by what the indicator actually recorded, not by delta, and nothing
        // happens at all when it did not move.
        int change = ptrIndicator.getCurrentPosY() - from;
        if (change == 0) {
            return;
        }
        // 手指拖动了内容，子view不应再把这次触摸当作点击
        if (ptrIndicator.isUnderTouch() && !hasSentCancelEvent) {
            sendCancelEvent();
        }
        // Only the first move away from the top while idle enters PREPARE and tells the handlers.
        if (ptrIndicator.hasJustLeftStartPosition() && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : uiHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        }
        if (ptrIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
        }
        // 下拉刷新模式：手指还没松开，拉过刷新线就开始刷新
        if (pullToRefresh && status == PTR_STATUS_PREPARE && ptrIndicator.isUnderTouch()
                && ptrIndicator.isOverOffsetToRefresh()) {
            startRefresh();
        }
        if (headerView != null) {
            // offsetTopAndBottom moves the views without a layout pass. onLayout uses the same
            // offset, so a later layout puts them where they already are.
            headerView.offsetTopAndBottom(change);
        }
        contentView.offsetTopAndBottom(change);
        invalidate();
        // Handlers are notified after the status updates above, so they see the new status.
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIPositionChange(this, ptrIndicator.isUnderTouch(), status, ptrIndicator);
        }
    }

    private void sendCancelEvent() {
        hasSentCancelEvent = true;
        // The cancel goes to the children through super, so it bypasses this layout's own drag
        // handling. It uses the down x and the last y, and the event is recycled straight after.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, downX, lastY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void onRelease() {
        // Already loading, for example after pull-to-refresh mode started it mid-drag: settle
        // showing the header.
        if (status == PTR_STATUS_LOADING) {
            // 刷新中：停在头部露出的位置
            scrollToPos(ptrIndicator.getHeaderHeight(), DURATION_TO_HEADER);
        } else if (status == PTR_STATUS_PREPARE && refreshEnabled && ptrIndicator.isOverOffsetToRefresh()) {
            startRefresh();
            scrollToPos(ptrIndicator.getHeaderHeight(), DURATION_TO_HEADER);
        } else {
            scrollToPos(PtrIndicator.POS_START, DURATION_TO_CLOSE);
        }
    }

    private void startRefresh() {
        // UI handlers hear about the refresh before the PtrHandler, so the header shows its
        // loading state before the work starts. Every caller reaches this from PREPARE.
        status = PTR_STATUS_LOADING;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    /**
     * 回到顶部后，已完成或没有开始的刷新回到初始状态
     */
    private void tryToNotifyReset() {
        // LOADING is left out, so pushing a running refresh back to the top does not end it; only
        // refreshComplete does.
        if ((status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE) && ptrIndicator.isInStartPosition()) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler handler : uiHandlers) {
                handler.onUIReset(this);
            }
        }
    }

    private void scrollToPos(int to, int duration) {
        stopScrollAnimation();
        int from = ptrIndicator.getCurrentPosY();
        // Nothing to animate, but the reset check still runs, for example when refreshComplete is
        // called with the content already at the top.
        if (from == to) {
            tryToNotifyReset();
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(from, to);
        scrollAnimator.setDuration(duration);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator gives absolute positions, and movePos takes the difference from the
                // current one.
                movePos((Integer) animation.getAnimatedValue() - ptrIndicator.getCurrentPosY());
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tryToNotifyReset();
            }
        });
        scrollAnimator.start();
    }

    private void stopScrollAnimation() {
        if (scrollAnimator != null) {
            // Listeners are removed before cancel because cancel also triggers onAnimationEnd,
            // which would otherwise run the reset check for an interrupted move.
            scrollAnimator.removeAllListeners();
            scrollAnimator.removeAllUpdateListeners();
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    /**
     * 刷新结束，收起头部
     */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this);
        }
        // While a finger is still down, the header stays put. The later release goes through
        // onRelease, which closes it because the status is now COMPLETE.
        if (!ptrIndicator.isUnderTouch()) {
            scrollToPos(PtrIndicator.POS_START, DURATION_TO_CLOSE);
        }
    }

    /**
     * 不用手拉，直接开始刷新
     */
    public void autoRefresh() {
        if (status != PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshPrepare(this);
        }
        // The status goes through PREPARE into LOADING at once, so the refresh callbacks fire
        // before anything moves.
        startRefresh();
        // 头部量好之后再展开
        post(new Runnable() {
            @Override
            public void run() {
                if (status == PTR_STATUS_LOADING && contentView != null) {
                    scrollToPos(ptrIndicator.getHeaderHeight(), DURATION_TO_HEADER);
                }
            }
        });
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Null and repeated handlers are ignored, and handlers are called in the order they were
        // added.
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    /**
     * 是否可以下拉刷新
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * true：拉过刷新线即开始刷新，不等松手
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /**
     * 横向滑动时不下拉（内容里有横向滑动的 ViewPager 等）
     */
    public void disableWhenHorizontalMove(boolean disable) {
        this.disableWhenHorizontalMove = disable;
    }

    // ---------------------------------------------------------------- 加载更多

    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    /**
     * 是否启用加载更多：启用时在列表底部显示 footer，滚到底部时加载；启用即重新开始（不在加载中，还有更多）
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        // Enabling resets the load state and clears the empty text. Disabling keeps the state, and
        // updateFooter then hides the footer unless the empty text is showing.
        if (loadMoreEnable) {
            showingEmpty = false;
            isLoadingMore = false;
            hasMore = true;
        }
        updateFooter();
    }

    /**
     * 一次加载更多结束
     *
     * @param hasMore 是否还有下一页
     */
    public void loadMoreComplete(boolean hasMore) {
        // showingEmpty is not cleared here, so the empty text stays until setLoadMoreEnable(true).
        isLoadingMore = false;
        this.hasMore = hasMore;
        updateFooter();
    }

    /**
     * 设置是否已经没有更多数据，没有时 footer 显示没有更多，也不再加载
     */
    public void setNoMoreData(boolean noMoreData) {
        this.hasMore = !noMoreData;
        if (noMoreData) {
            isLoadingMore = false;
        }
        updateFooter();
    }

    /**
     * footer 显示暂无数据，不再加载
     */
    public void showEmpty() {
        showingEmpty = true;
        isLoadingMore = false;
        hasMore = false;
        updateFooter();
    }

    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
        updateFooter();
    }

    /**
     * 内容里的 ListView 的加载更多处理，没有 ListView 时为 null
     */
    public ListViewHandler getListViewHandler() {
        ensureLoadMoreTarget();
        return listViewHandler;
    }

    /**
     * 滚到底部或点击 footer 时尝试加载下一页
     */
    private void tryLoadMore() {
        // Skipped while disabled, with nothing more to load, already loading, with no handler, or
        // during a refresh.
        if (!loadMoreEnable || !hasMore || isLoadingMore || loadMoreHandler == null
                || status == PTR_STATUS_LOADING) {
            return;
        }
        // The flag is set before the handler runs, so scroll events during the load cannot start a
        // second one. Only loadMoreComplete, setNoMoreData(true), showEmpty or
        // setLoadMoreEnable(true) clears it.
        isLoadingMore = true;
        updateFooter();
        loadMoreHandler.onLoadMore();
    }

    /**
     * 找到内容里的列表，给它装上 footer 和滚动监听
     */
    private void ensureLoadMoreTarget() {
        if (contentView == null) {
            return;
        }
        // The footer is built once and reused. Its layout params suit a ListView and are replaced
        // when it joins a RecyclerView adapter.
        if (footerContainer == null) {
            footerContainer = new FrameLayout(getContext());
            footerContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footerTextView = new TextView(getContext());
            footerTextView.setGravity(Gravity.CENTER);
            footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            footerTextView.setTextColor(0xFF999999);
            footerTextView.setPadding(0, dp2px(12), 0, dp2px(12));
            footerContainer.addView(footerTextView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footerTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryLoadMore();
                }
            });
        }
        // The list is looked up only until one is attached; if none is found, the search runs
        // again on each call. Any other AbsListView the search returns, such as a GridView, gets
        // neither a footer nor a listener.
        if (listViewHandler == null && recyclerView == null) {
            View target = findScrollableView(contentView);
            OnScrollBottomListener bottomListener = new OnScrollBottomListener() {
                @Override
                public void onScrollBottom() {
                    tryLoadMore();
                }
            };
            if (target instanceof ListView) {
                listViewHandler = new ListViewHandler((ListView) target, bottomListener);
                listViewHandler.addFooter(footerContainer);
            } else if (target instanceof RecyclerView) {
                recyclerView = (RecyclerView) target;
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        // Triggers while scrolling down once the list can go no further. The idle
                        // check below also covers a list that stops at the bottom.
                        if (dy > 0 && !view.canScrollVertically(1)) {
                            tryLoadMore();
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView view, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                            tryLoadMore();
                        }
                    }
                });
            }
        }
        // RecyclerView 的 adapter 可能在启用加载更多之后才设置
        if (recyclerView != null && recyclerView.getAdapter() instanceof RecyclerAdapterWithHF) {
            RecyclerAdapterWithHF adapter = (RecyclerAdapterWithHF) recyclerView.getAdapter();
            if (!adapter.hasFooter(footerContainer)) {
                footerContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                adapter.addFooter(footerContainer);
            }
        }
    }

    private static View findScrollableView(View view) {
        // Depth-first search that returns the first list found, checking the view itself before
        // its children in order.
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollableView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void updateFooter() {
        // 从没启用过加载更多时不去动列表
        if (footerTextView == null && !loadMoreEnable && !showingEmpty) {
            return;
        }
        ensureLoadMoreTarget();
        if (footerTextView == null) {
            return;
        }
        // Text priority is empty, then loading, then more available, then nothing more. The footer
        // is shown only when it is visible and either load more is on or the empty text applies.
        boolean show = footerVisible && (loadMoreEnable || showingEmpty);
        footerTextView.setVisibility(show ? VISIBLE : GONE);
        if (showingEmpty) {
            footerTextView.setText("暂无数据");
        } else if (isLoadingMore) {
            footerTextView.setText("正在加载...");
        } else if (hasMore) {
            footerTextView.setText("点击或上拉加载更多");
        } else {
            footerTextView.setText("没有更多了");
        }
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel; for example, 12dp at density 1.5 gives 18.5, which becomes
        // 18.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 加载更多的回调
     */
    public interface LoadMoreHandler {
        void onLoadMore();
    }
}
