// Stand-in for the FlycoTabLayout library interface
// com.flyco.tablayout.listener.OnTabSelectListener: not served by any registry; written from the
// app's callers (GoodDetailFirstFragment.WindowTabSelectListener, GoodDetailSecondFragment).
package com.flyco.tablayout.listener;

/**
 * Told when the user taps a tab: onTabSelect for another tab, onTabReselect for the current one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
