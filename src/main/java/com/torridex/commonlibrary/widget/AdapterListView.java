/*
 * Makes a ListView report the combined height of all its rows by measuring it with an AT_MOST
 * height that has no practical limit. The width spec is passed through unchanged.
 */
package com.torridex.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView as tall as all its rows, for lists placed inside a dialog or a scrolling parent: it
 * never scrolls by itself, the parent does.
 */
public class AdapterListView extends ListView {

    public AdapterListView(Context context) {
        super(context);
    }

    public AdapterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes ListView measure every row (the top two bits hold
        // the mode, so the size can use the other 30).
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Under AT_MOST, ListView adds up the heights of its rows, so ten rows of 48px measure
        // 480px plus dividers and padding; the scrolling parent decides how much of that is
        // visible.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
