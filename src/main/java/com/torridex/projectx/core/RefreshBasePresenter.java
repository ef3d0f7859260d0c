package com.torridex.projectx.core;

import android.support.annotation.Nullable;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Paged list presenter. It accumulates every loaded batch in items and enables or disables pull
 * and load-more from the batch size and maxItems.
 */
public abstract class RefreshBasePresenter<T extends List<T>> implements BasePresenter {
	protected int           pageSize = 10;
	protected int           page     = 1;
	protected int           maxItems = 7;
	protected WeakReference<RefreshBaseView> viewRef;
	protected boolean refreshing;
	List<T> items = new ArrayList<>();
	protected DefaultPresenterCallBack<T> callBack = new DefaultPresenterCallBack<T>() {
		@Override
		public void onSuccess(T o) {
			// T is itself a List, so the batch is handed on as a List<T>.
			handleData((List<T>) o);
		}

		public void handleData(List<T> o) {
			RefreshBaseView<List<T>> view = view();
			if (view != null) {
				if (refreshing) {
					// A refresh drops the old items before the new batch is appended.
					items.clear();
					page = 1;
					view.beginRefresh();//begin refresh if necessary
				}
				items.addAll(o);
				view.setItems(items);//notify change
				view.hideEmpty();//hide empty view if necessary
				// A batch shorter than pageSize is taken as the last one.
				if (o.size()< pageSize) {//if no other content
					// Reaching maxItems (default 7) turns off both load-more and pull.
					if (items.size() >= maxItems) {//max limited item , disable refresh and load more
						view.setLoadMoreEnabled(false);
						view.setPullEnabled(false);
					} else if (items.size() == 0) {//no item,show empty view
						view.showEmpty();
					} else {
						view.setPullEnabled(true);
					}
				} else {//can invoke load more
					page++;
					view.setLoadMoreEnabled(true);
					view.setPullEnabled(false);
				}
				view.hideLoading();//reset view
			}
		}

		@Override
		public void onError(String errorMsg) {
			RefreshBaseView<List<T>> view = view();
			if (view != null) {
				view.hideLoading();//reset view
				view.showToast(errorMsg);//toast msg
				// Only a failed refresh shows the error view; a failed load-more just toasts.
				if (refreshing) {//show error button
					view.showError(true);
				}
			}
		}
	};

	@Nullable
	final RefreshBaseView<List<T>> view() {
		// setView must have been called first, or viewRef is null here.
		RefreshBaseView<List<T>> view = viewRef.get();
		if (view == null) {
			return null;
		}
		return view;
	}

	public void setMaxItems(int maxItems) {
		this.maxItems = maxItems;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public void setView(RefreshBaseView view) {
		this.viewRef = new WeakReference<>(view);
	}
}
