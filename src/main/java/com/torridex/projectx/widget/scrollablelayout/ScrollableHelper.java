/*
 * Holds the single piece of scrollable content that ScrollableLayoutForShoppingMall consults
 * before moving its header. That content is either a direct view or a container that is asked for
 * its view on every check. The two setters are exclusive: each clears the other source, so the
 * latest call wins. isTop is read during touch moves to decide whether a downward drag may pull
 * the header back into view.
 */
package com.torridex.projectx.widget.scrollablelayout;

import android.view.View;
import android.widget.AdapterView;

/**
 * 记录 ScrollableLayoutForShoppingMall 里当前可滚动的内容（一个 view，或提供 view 的容器），
 * 判断它是否已经滚到顶部。
 */
public class ScrollableHelper {
    private ScrollableContainer currentContainer;
    private View scrollableView;

    /**
     * 当前内容由容器提供（如 ViewPager 当前页的 fragment）
     */
    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
        this.scrollableView = null;
    }

    /**
     * 当前内容就是这个 view
     */
    public void setScrollableView(View view) {
        this.scrollableView = view;
        this.currentContainer = null;
    }

    private View getScrollableView() {
        if (scrollableView != null) {
            return scrollableView;
        }
        // The container is asked on every call, so a page change is picked up without calling a
        // setter again; a missing container or a null view counts as being at the top.
        return currentContainer == null ? null : currentContainer.getWebView();
    }

    /**
     * 当前内容是否在顶部（没有内容时算在顶部）
     */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) view;
            // When any row other than the first is at the top of the list, the content is scrolled
            // down.
            if (adapterView.getFirstVisiblePosition() != 0) {
                return false;
            }
            View first = adapterView.getChildAt(0);
            // The first row must sit at or below the top padding; a smaller top means it is partly
            // scrolled off. A list with no children counts as being at the top.
            return first == null || first.getTop() >= adapterView.getPaddingTop();
        }
        // For other views, being unable to scroll up any further means being at the top.
        return !view.canScrollVertically(-1);
    }

    /**
     * 提供可滚动内容的容器
     */
    public interface ScrollableContainer {
        View getWebView();
    }
}
