package com.torridex.projectx.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 触摸时请求父布局不拦截事件的RecyclerView
 */

public class RequestDIsallowRecycleView extends RecyclerView {
    /**
     * When set, every touch asks this group and its parent not to intercept; null turns this off.
     */
    public   ViewGroup requestView;
    public RequestDIsallowRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestDIsallowRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RequestDIsallowRecycleView(Context context) {
        super(context);
    }
    public void setRequestView(ViewGroup group){
        this.requestView=group;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (requestView!=null){
            // requestView must have a parent when touches arrive, or getParent() returns null
            // here.
            requestView.requestDisallowInterceptTouchEvent(true);
            requestView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (requestView!=null){
            // Repeated on each dispatched event so the request is applied again after a new
            // gesture begins.
            requestView.requestDisallowInterceptTouchEvent(true);
            requestView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(e);
    }



}
