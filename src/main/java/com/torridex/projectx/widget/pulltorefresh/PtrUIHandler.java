package com.torridex.projectx.widget.pulltorefresh;

import com.torridex.projectx.widget.pulltorefresh.indicator.PtrIndicator;

/**
 * For views that follow the refresh states below and track position while scrolling. The status is
 * passed as a raw byte, and the indicator carries the position.
 */
public interface PtrUIHandler {

    /**
     * When the content view has reached top and refresh has been completed, view will be reset.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * prepare for loading
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * perform refreshing UI
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * perform UI after refresh
     */

    void onUIRefreshComplete(PtrFrameLayout frame);


    /**
     * When in process of scrolling, the position of view will be changed, this call back can be used
     * to make some advanced changed.
     *
     * @param status           the current status when the position changes
     */
    void onUIPositionChange(PtrFrameLayout frame,boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
