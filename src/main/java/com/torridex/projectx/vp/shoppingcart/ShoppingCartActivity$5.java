package com.torridex.projectx.vp.shoppingcart;

import android.graphics.drawable.ColorDrawable;

import com.torridex.commonlibrary.widget.swipemenu.SwipeMenu;
import com.torridex.commonlibrary.widget.swipemenu.SwipeMenuExpandableCreator;
import com.torridex.commonlibrary.widget.swipemenu.SwipeMenuItem;
import com.torridex.projectx.R;

class ShoppingCartActivity$5 implements SwipeMenuExpandableCreator {

	final ShoppingCartActivity activity;

	ShoppingCartActivity$5(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds exactly one delete item per row, which is why the click listener needs no index
	 * check. The title size 15 is passed as a bare number, so SwipeMenuItem decides its unit.
	 * createHeaderMenu adds nothing.
	 */
	@Override
	public void createItems(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());

		deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.Color_F74A55)));

		deleteItem.setWidth(activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_120_0PX));

		deleteItem.setTitle(activity.getString(R.string.delete));

		deleteItem.setTitleColor(activity.getResources().getColor(R.color.white));

		deleteItem.setTitleSize(15);

		menu.addMenuItem(deleteItem);
	}

	@Override
	public void createHeaderMenu(SwipeMenu menu) {
		// do nothing
	}
}
