package com.torridex.projectx.vp.shoppingcart;

import android.view.View;
import android.widget.ExpandableListView;

class ShoppingCartActivity$3 implements ExpandableListView.OnGroupClickListener {

	final ShoppingCartActivity activity;

	ShoppingCartActivity$3(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	/**
	 * Consuming the click keeps the groups expanded as showCart left them.
	 */
	@Override
	public boolean onGroupClick(
		ExpandableListView parent, View view, int groupPosition, long id) {
		return true;
	}
}
