/*
 * Display hooks a list screen implements so a presenter can push items and switch the empty,
 * error, loading and pull states.
 */
package com.torridex.projectx.core;

import com.torridex.commonlibrary.core.BaseView;

import java.util.List;

public interface RefreshBaseView<T extends List> extends BaseView {
	void setItems(T items);

	int getEmptyLayoutId();

	void showError(boolean show);

	void setLoadMoreEnabled(boolean show);

	void setPullEnabled(boolean show);

	void showEmpty();

	void beginRefresh();

	void hideEmpty();

	void onReload();
}
