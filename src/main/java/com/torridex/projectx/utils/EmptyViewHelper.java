/*
 * Gives a ListView a centred grey hint that shows in its place while its adapter is empty. The
 * constructor does all the work, so creating the object is its whole use.
 */
package com.torridex.projectx.utils;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torridex.projectx.R;

/**
 * 列表为空时显示一行提示文字。The text view is added to the list's parent and set as the list's
 * empty view, so the list hides itself while it has no items.
 */
public class EmptyViewHelper {

    public EmptyViewHelper(ListView listView, String text) {
        TextView emptyView = new TextView(listView.getContext());
        emptyView.setText(text);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(listView.getResources().getColor(R.color.font_secondary_color));
        // Without a parent, the hint is only set as the empty view and is never attached to a
        // layout, so it isn't drawn.
        ViewGroup parent = (ViewGroup) listView.getParent();
        if (parent != null) {
            parent.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listView.setEmptyView(emptyView);
    }
}
