/*
 * Immutable tab description: all fields are fixed at construction, and both icon values are ints
 * supplied by the caller.
 */
package com.torridex.projectx.entity;

/**
 * 首页底部的一个标签：标题和选中、未选中两个图标
 */
public class TabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }
}
