// Stand-in for the MultipleStatusView library class com.classic.common.MultipleStatusView: not
// served by any registry; written from the app's caller (adapter/GoodDetailPagerAdapter, whose
// page layout has this view as its root). The app only ever switches it to its content.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that shows either its content (the children given in the layout file) or a status in
 * their place; e() shows the content.
 */
public class MultipleStatusView extends RelativeLayout {

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the content views.
     */
    public void e() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }
}
