/*
 * Callback fired when a list reaches its bottom, as ListViewHandler does.
 */
package com.torridex.projectx.widget.pulltorefresh.loadmore;

/**
 * 列表滚到了底部
 */
public interface OnScrollBottomListener {
    void onScrollBottom();
}
