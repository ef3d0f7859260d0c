package com.torridex.projectx.widget.pulltorefresh;

import android.view.View;

/**
 * checkCanDoRefresh gates whether a pull may refresh. PtrDefaultHandler supplies a top-of-content
 * check for it.
 */
public interface PtrHandler {

    /**
     * Check can do refresh or not. For example the content is empty or the first child is in view.
     * <p>
     * {@link PtrDefaultHandler#checkContentCanBePulledDown}
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * When refresh begin
     */
    void onRefreshBegin(final PtrFrameLayout frame);
}
