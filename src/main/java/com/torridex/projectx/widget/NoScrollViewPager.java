package com.torridex.projectx.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/***
 * 可由监听器禁止滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = true;
    private ViewCanScrollListener scrollListener;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public void setNoScroll(boolean noScroll){
        this.noScroll = noScroll;
    }
    /**
     * Touch blocking depends only on scrollListener; scrollTo and setCurrentItem still move pages
     * while blocked.
     */
    @Override
    public void scrollTo(int x, int y) {
            super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false drops the gesture, so no swipe happens. Without a listener, paging
        // behaves normally.
        if (scrollListener != null&&scrollListener.isScrollBlocked()) {
            return false;
        }else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting while blocked leaves touches to the page's children.
        if (scrollListener != null&&scrollListener.isScrollBlocked())
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setViewCanScrollListener(ViewCanScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }
    /**
     * Asked on every touch event, so the answer may change between gestures and the check should
     * be cheap.
     */
    public interface ViewCanScrollListener{
        boolean isScrollBlocked();
    }
}
