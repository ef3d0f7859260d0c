/*
 * Carries a tab index fixed at construction; there is no setter, so the index cannot change
 * afterwards.
 */
package com.torridex.projectx.event;

public class MainActivityJumpFragmentEvent {

    public MainActivityJumpFragmentEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    private int tabIndex;

}
