/*
 * Tracks how far pulled content has moved down and where it was one move earlier, so callers can
 * spot transitions caused by a single move. Each setCurrentPos call shifts the current value into
 * lastPos. Because of that, the "just left", "just back" and "cross refresh line" queries describe
 * only the latest move, and they must be read after that call and before the next one.
 * setHeaderHeight must come before the refresh-line queries: until then offsetToRefresh stays 0,
 * and every position counts as over the line.
 */
package com.torridex.projectx.widget.pulltorefresh.indicator;

/**
 * 记录下拉的位置：内容当前下移了多少、上一次下移了多少、头部高度和触发刷新的位置
 */
public class PtrIndicator {
    /**
     * 内容回到顶部时的位置
     */
    public static final int POS_START = 0;
    /**
     * 下拉超过头部高度的这个倍数即可刷新
     */
    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;

    private int currentPos = POS_START;
    private int lastPos = POS_START;
    private int headerHeight;
    private int offsetToRefresh;
    private boolean isUnderTouch;

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        // The product is truncated toward zero, so a 100 px header gives a refresh line at 120.
        offsetToRefresh = (int) (headerHeight * RATIO_OF_HEADER_HEIGHT_TO_REFRESH);
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * 移到新位置，负值按 0 处理
     */
    public void setCurrentPos(int pos) {
        // The old value is saved before clamping. A move to -15 stores 0, so
        // hasJustBackToStartPosition becomes true if the previous position was above 0.
        lastPos = currentPos;
        currentPos = Math.max(POS_START, pos);
    }

    public int getCurrentPosY() {
        return currentPos;
    }

    public void setUnderTouch(boolean underTouch) {
        isUnderTouch = underTouch;
    }

    public boolean isUnderTouch() {
        return isUnderTouch;
    }

    public boolean isInStartPosition() {
        return currentPos == POS_START;
    }

    /**
     * 刚离开顶部
     */
    public boolean hasJustLeftStartPosition() {
        return lastPos == POS_START && currentPos != POS_START;
    }

    /**
     * 刚回到顶部
     */
    public boolean hasJustBackToStartPosition() {
        return lastPos != POS_START && currentPos == POS_START;
    }

    /**
     * 已经拉过可以刷新的位置
     */
    public boolean isOverOffsetToRefresh() {
        return currentPos >= offsetToRefresh;
    }

    /**
     * 这一次移动从上往下越过了刷新线
     */
    public boolean crossRefreshLineFromTopToBottom() {
        // With a line at 120, a move from 110 to 130 returns true, but a following move from 130
        // to 140 returns false because lastPos is already past the line.
        return lastPos < offsetToRefresh && currentPos >= offsetToRefresh;
    }

    /**
     * 这一次移动从下往上越过了刷新线
     */
    public boolean crossRefreshLineFromBottomToTop() {
        return lastPos >= offsetToRefresh && currentPos < offsetToRefresh;
    }
}
