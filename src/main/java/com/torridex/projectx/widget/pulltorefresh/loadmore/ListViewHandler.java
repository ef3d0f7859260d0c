/*
 * Adds a load-more footer to a ListView at most once and reports reaching the bottom through
 * OnScrollBottomListener. It does this by installing itself as the list's OnScrollListener in the
 * constructor. The bottom is checked in two places: during scroll callbacks while the list is
 * moving, and when the scroll state settles to idle. Every scroll callback is then forwarded
 * unchanged to an optional OnCustomScrollTopListener. Callers use that listener instead of setting
 * their own scroll listener, which would replace this handler and stop bottom detection.
 */
package com.torridex.projectx.widget.pulltorefresh.loadmore;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView 的加载更多：在列表底部加上加载更多的 footer，滚到底部时通知 OnScrollBottomListener。
 * 列表的 OnScrollListener 由它占用，调用方需要的滚动回调通过 OnCustomScrollTopListener 转给调用方。
 */
public class ListViewHandler implements AbsListView.OnScrollListener {
    private final ListView listView;
    private final OnScrollBottomListener onScrollBottomListener;
    private OnCustomScrollTopListener onCustomScrollTopListener;
    /**
     * Once true, later addFooter calls add nothing, even when they pass a different view.
     */
    private boolean footerAdded;
    private int scrollState = SCROLL_STATE_IDLE;

    public ListViewHandler(ListView listView, OnScrollBottomListener onScrollBottomListener) {
        this.listView = listView;
        this.onScrollBottomListener = onScrollBottomListener;
        listView.setOnScrollListener(this);
    }

    /**
     * 把 footer 加到列表底部，只加一次
     */
    public void addFooter(View footer) {
        if (!footerAdded) {
            listView.addFooterView(footer);
            footerAdded = true;
        }
    }

    public void setOnCustomScrollTopListener(OnCustomScrollTopListener listener) {
        this.onCustomScrollTopListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored so onScroll can tell user-driven scrolling from callbacks delivered while the
        // list is idle.
        this.scrollState = scrollState;
        // Covers a scroll or fling that comes to rest with the last row visible.
        if (scrollState == SCROLL_STATE_IDLE && isAtBottom(view)) {
            onScrollBottomListener.onScrollBottom();
        }
        if (onCustomScrollTopListener != null) {
            onCustomScrollTopListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 只在用户滚动时检查，列表刚设置数据时的回调不算
        if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            onScrollBottomListener.onScrollBottom();
        }
        if (onCustomScrollTopListener != null) {
            onCustomScrollTopListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private boolean isAtBottom(AbsListView view) {
        int count = view.getCount();
        // An empty list has a count of 0 and is never treated as being at the bottom.
        return count > 0 && view.getLastVisiblePosition() >= count - 1;
    }

    /**
     * 列表滚动的回调
     */
    public interface OnCustomScrollTopListener {
        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
