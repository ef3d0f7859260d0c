/*
 * Wraps every group and child row in a SwipeMenuLayout so the list can slide it open. When the
 * list recycles a wrapped row, this class takes out its inner content view and passes it to the
 * subclass. The wrapper is kept only if the subclass reports that it reused that same view. Menus
 * are built by the list's creator only when a new wrapper is made, and every bind reports the
 * row's position to the list.
 */
package com.torridex.commonlibrary.widget.swipemenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * Adapter of a SwipeMenuExpandableListView. Subclasses make the rows' content views
 * (getGroupContentView, getChildContentView) and say which rows may be swiped; this class puts
 * each content view into a row that carries the swipe menu.
 */
public abstract class BaseSwipeMenuExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Set by SwipeMenuExpandableListView.setAdapter. While it is null, rows are returned
     * unwrapped.
     */
    private SwipeMenuExpandableListView listView;

    /**
     * Called by the list view the adapter is set on.
     */
    void attachListView(SwipeMenuExpandableListView listView) {
        this.listView = listView;
    }

    public abstract ContentViewWrapper getGroupContentView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    public abstract ContentViewWrapper getChildContentView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    public abstract boolean isGroupSwipeEnabled(int groupPosition);

    public abstract boolean isChildSwipeEnabled(int groupPosition, int childPosition);

    /**
     * Final so that subclasses cannot skip the wrapping; they supply content through
     * getGroupContentView instead.
     */
    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view that is not a SwipeMenuLayout came from an unwrapped pass and is given
        // to the subclass as it is.
        SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
        ContentViewWrapper wrapper = getGroupContentView(groupPosition, isExpanded,
                row != null ? row.getContentView() : convertView, parent);
        // Group rows carry GROUP_ROW (-1) as their child position; this is how the list and the
        // menu creator tell them apart from child rows.
        return wrap(row, wrapper, groupPosition, SwipeMenuExpandableListView.GROUP_ROW, isGroupSwipeEnabled(groupPosition));
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
        ContentViewWrapper wrapper = getChildContentView(groupPosition, childPosition, isLastChild,
                row != null ? row.getContentView() : convertView, parent);
        return wrap(row, wrapper, groupPosition, childPosition, isChildSwipeEnabled(groupPosition, childPosition));
    }

    /**
     * Notifies the list of changed data. With closeMenu true an opened swipe menu is closed
     * first; with false it stays as it is.
     */
    public void notifyDataSetChanged(boolean closeMenu) {
        // Closing first drops the remembered open position. With false, a row rebound at the same
        // group and child indexes opens again, even if the data under it has changed.
        if (closeMenu && listView != null) {
            listView.closeOpenedMenu();
        }
        notifyDataSetChanged();
    }

    private View wrap(SwipeMenuLayout row, ContentViewWrapper wrapper, int groupPosition, int childPosition, boolean swipeEnabled) {
        View content = wrapper.getView();
        if (listView == null || listView.getMenuCreator() == null) {
            // Not on a swipe list, or no menus wanted: the content is the row.
            return content;
        }
        // A new wrapper is needed when there is no recycled row, when the subclass built a fresh
        // content view, or when its view is not the one inside the recycled row.
        if (row == null || !wrapper.isReUsed() || row.getContentView() != content) {
            SwipeMenu menu = new SwipeMenu();
            if (childPosition == SwipeMenuExpandableListView.GROUP_ROW) {
                listView.getMenuCreator().createHeaderMenu(menu);
            } else {
                listView.getMenuCreator().createItems(menu);
            }
            row = new SwipeMenuLayout(content, menu, listView);
        }
        row.setPosition(groupPosition, childPosition);
        row.setSwipeEnabled(swipeEnabled);
        // Lets the list open or close this possibly recycled row to match its new position.
        listView.onRowBound(row);
        return row;
    }
}
