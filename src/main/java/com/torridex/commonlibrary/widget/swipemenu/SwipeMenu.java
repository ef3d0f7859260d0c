/*
 * Ordered list of menu items. The index given to click listeners is a position in this list, and
 * getMenuItems returns the list itself rather than a copy.
 */
package com.torridex.commonlibrary.widget.swipemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a row shows when it is swiped open, filled by a SwipeMenuExpandableCreator.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
