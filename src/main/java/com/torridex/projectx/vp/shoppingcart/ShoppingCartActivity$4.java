package com.torridex.projectx.vp.shoppingcart;

import com.torridex.commonlibrary.widget.swipemenu.SwipeMenu;
import com.torridex.commonlibrary.widget.swipemenu.SwipeMenuExpandableListView;
import com.torridex.projectx.entity.ShoppingCartGoodsEntity;

class ShoppingCartActivity$4 implements SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable {

	final ShoppingCartActivity activity;

	ShoppingCartActivity$4(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	/**
	 * Positions index straight into cartData, so it must match the adapter's data. index is
	 * ignored, so any menu item deletes.
	 */
	@Override
	public boolean onMenuItemClick(
		int groupPosition, int childPosition, SwipeMenu menu, int index) {
		ShoppingCartGoodsEntity goodEntity = activity.cartData.get(groupPosition).getCartGoodsList()
			.get(childPosition);
		activity.presenter.deleteGoods(activity.getContext(), goodEntity);

		return false;
	}
}
