/*
 * Holds the look of one swipe-menu button as plain settable values. SwipeMenuLayout reads them
 * once, when it builds a row, to make a centred TextView per item and to add up the menu's width.
 * Setting a new value afterwards does not reach rows already built.
 */
package com.torridex.commonlibrary.widget.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: a background, a width in pixels and a title.
 */
public class SwipeMenuItem {

    private Drawable background;
    private int width;
    private String title;
    private int titleColor;
    private int titleSize;

    /**
     * @param context the caller's context; the button itself is made in the row's context
     */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    /**
     * @param width width of the button in pixels
     */
    public void setWidth(int width) {
        // SwipeMenuLayout adds this to the menu's total width and uses it as the button's exact
        // layout width, so 0 gives a button that takes no room.
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * @param titleSize size of the title in sp
     */
    public void setTitleSize(int titleSize) {
        // Zero or less keeps the TextView's default text size, because SwipeMenuLayout only
        // applies a positive value.
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }
}
