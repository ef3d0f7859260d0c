/*
 * Default pull-to-refresh check that allows a refresh only when the content view cannot scroll any
 * further toward its top. checkCanDoRefresh delegates to checkContentCanBePulledDown, which
 * negates canChildScrollUp. Subclasses still supply onRefreshBegin.
 */
package com.torridex.projectx.widget.pulltorefresh;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AbsListView;

public abstract class PtrDefaultHandler implements PtrHandler {
    public static boolean canChildScrollUp(View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                // A list counts as scrolled when its first visible position is past 0 or its first
                // child's top is above the top padding. For example, with padding 10 and a child
                // top of 4, it returns true. An empty list returns false.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                // Other views also count as scrolled when scrollY is positive.
                return ViewCompat.canScrollVertically(view, -1) || view.getScrollY() > 0;
            }
        } else {
            // A direction of -1 asks whether the view can still scroll toward its top.
            return ViewCompat.canScrollVertically(view, -1);
        }
    }

    /**
     * Default check: the content can be pulled down when it cannot scroll up any further.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
