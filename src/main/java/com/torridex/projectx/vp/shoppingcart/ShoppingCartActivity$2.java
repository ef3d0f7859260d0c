package com.torridex.projectx.vp.shoppingcart;

import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.adapter.ShoppingCarAdapter;

class ShoppingCartActivity$2 implements ShoppingCarAdapter.OnShoppingCartChangeListener {

	final ShoppingCartActivity activity;

	ShoppingCartActivity$2(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTotalsChanged(String count, String total) {
		String strTotal = ("￥" + total);
		activity.tvCountMoney.setText(strTotal);
		if ((((! TextUtils.isEmpty(count))) && (Integer.valueOf(count) > 0))) {
			activity.btnSettle.setEnabled(true);
			activity.btnSettle.setBackgroundResource(R.drawable.selector_bottom_btn_red);
		}
		else {
			activity.btnSettle.setEnabled(false);
			activity.btnSettle.setBackgroundResource(R.color.bottom_btn_redpress_color);
		}
	}

	@Override
	public void onSelectAllChanged(boolean checked) {
		ShoppingCartBiz.setCheckIcon(checked, activity.mSelectedAll);
	}
}
