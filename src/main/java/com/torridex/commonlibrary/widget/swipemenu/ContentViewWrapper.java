/*
 * Tells the swipe adapter whether a recycled row can be kept. Its wrap method reuses the row only
 * when reUsed is true and view is the content already inside that row.
 */
package com.torridex.commonlibrary.widget.swipemenu;

import android.view.View;

/**
 * The content view an adapter made for a row, and whether it is the recycled view it was given.
 */
public class ContentViewWrapper {

    private final View view;
    private final boolean reUsed;

    public ContentViewWrapper(View view, boolean reUsed) {
        this.view = view;
        this.reUsed = reUsed;
    }

    public View getView() {
        return view;
    }

    public boolean isReUsed() {
        return reUsed;
    }
}
