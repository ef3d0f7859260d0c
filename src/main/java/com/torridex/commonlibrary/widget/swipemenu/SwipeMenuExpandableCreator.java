package com.torridex.commonlibrary.widget.swipemenu;

/**
 * Fills the swipe menus of a SwipeMenuExpandableListView. Called once for each row view made.
 */
public interface SwipeMenuExpandableCreator {

    /**
     * Fills the menu of a child row.
     */
    void createItems(SwipeMenu menu);

    /**
     * Fills the menu of a group (header) row. A menu left empty cannot be swiped open.
     */
    void createHeaderMenu(SwipeMenu menu);
}
