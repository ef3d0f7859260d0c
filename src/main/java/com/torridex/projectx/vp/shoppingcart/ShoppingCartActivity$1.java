package com.torridex.projectx.vp.shoppingcart;

import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;

class ShoppingCartActivity$1 extends PtrDefaultHandler {

	final ShoppingCartActivity activity;

	ShoppingCartActivity$1(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		ShoppingCartBiz.setCheckIcon(false, activity.mSelectedAll);
		activity.presenter.loadCart(activity.getContext());
	}
}
