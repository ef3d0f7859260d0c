/*
 * Connects the cart view to the cart repository. Each action first checks the network; when
 * offline it shows an error and clears the loading state without calling the repository. Otherwise
 * it calls the repository with a callback that hides loading and then either passes the result to
 * the view or shows the error message. The presenter registers itself with the view through
 * bindToView, which member injection runs after construction.
 */
package com.torridex.projectx.vp.shoppingcart;

import android.content.Context;

import com.torridex.projectx.R;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.ShoppingCartData;
import com.torridex.projectx.entity.ShoppingCartGoodsEntity;
import com.torridex.projectx.entity.ShoppingCartSkuEntity;
import com.torridex.projectx.entity.UpdateShoppingCartEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.shoppingcart.ShoppingCartDSRepository;
import com.torridex.projectx.utils.NetWorkUtil;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;

public class ShoppingCartPresenter implements ShoppingCarContract.Presenter {
	final ShoppingCarContract.ShoppingCartView view;
	private final ShoppingCartDSRepository dsRepository;
	@Inject
	public ShoppingCartPresenter(ShoppingCarContract.ShoppingCartView view,ShoppingCartDSRepository dsRepository) {
		this.view = view;
		this.dsRepository = dsRepository;

	}

	/**
	 * Runs as an injected method once the constructor has finished, handing this presenter to the
	 * view.
	 */
	@Inject
	void bindToView() {
		this.view.setPresenter(this);
	}

	@Override
	public void loadCart(Context context) {
		// stopRefresh is called on the offline, success and error paths, so a pull-to-refresh
		// indicator is closed whichever way the load ends.
		if (!NetWorkUtil.isNetworkAvailable()) {
			view.showError(view.getContext().getString(R.string.please_check_net));
			view.hideLoading();
			view.stopRefresh();
			return;
		}
		dsRepository.fetchCart(context, new DefaultPresenterCallBack<List<ShoppingCartData>>() {
			@Override
			public void onSuccess(List<ShoppingCartData> shoppingCartDatas) {
				view.hideLoading();
				view.stopRefresh();
				view.showCart(shoppingCartDatas);
			}

			@Override
			public void onError(String message) {
				view.hideLoading();
				view.stopRefresh();
				view.showError(message);
			}
		});


	}

	/**
	 * The repository is sent the new quantity. On a non-null reply, the returned sku list, price
	 * and quantity overwrite the local cartGoodsEntity, so the shown values follow the server, and
	 * then view.clearCart runs. A null reply only hides loading.
	 */
	@Override
	public void updateGoodsNum(Context context, final String merchantNo, String cartSkuNo, String goodsNo, int position, int quantity, final ShoppingCartGoodsEntity cartGoodsEntity) {
		if (!NetWorkUtil.isNetworkAvailable()) {
			view.showError(view.getContext().getString(R.string.please_check_net));
			view.hideLoading();
			return;
		}
		dsRepository.updateQuantity(context, merchantNo, cartSkuNo, goodsNo, position, quantity, new DefaultPresenterCallBack<UpdateShoppingCartEntity>() {
			@Override
			public void onSuccess(UpdateShoppingCartEntity updateShoppingCartEntity) {
				view.hideLoading();
				if (updateShoppingCartEntity != null) {
					List<ShoppingCartSkuEntity> skuList = updateShoppingCartEntity.getSkuList();
					cartGoodsEntity.setSkuList(skuList);
					cartGoodsEntity.setPrice(updateShoppingCartEntity.getPrice());
					cartGoodsEntity.setQuantity(updateShoppingCartEntity.getQuantity());
					view.clearCart();
				}
			}

			@Override
			public void onError(String message) {
				view.hideLoading();
				view.showError(message);
			}
		});

	}

	@Override
	public void deleteGoods(Context context, final ShoppingCartGoodsEntity cartGoodsEntity) {
		if (!NetWorkUtil.isNetworkAvailable()) {
			view.showError(view.getContext().getString(R.string.please_check_net));
			view.hideLoading();
			return;
		}
		// Unlike the other actions, this one shows loading before the request starts.
		view.showLoading();
		// The item is identified by its goods number and its first sku's number, so the entity
		// needs a non-empty sku list.
		dsRepository.deleteGoods(context, cartGoodsEntity.getGoodsNo(), cartGoodsEntity.getSkuList().get(0).getSkuNo(),
				new DefaultPresenterCallBack() {
					@Override
					public void onSuccess(Object o) {
						String result = (String) o;
						view.hideLoading();
						view.updateGoods(cartGoodsEntity);
					}

					@Override
					public void onError(String message) {
						view.hideLoading();
						view.showError(message);

					}
				});

	}

	/**
	 * Sends the merchant and delivery-template array to the repository. A successful confirmation
	 * goes to view.showOrder, and errors are shown without touching the refresh state.
	 */
	@Override
	public void submitOrder(Context context, String merchantNo, String merchantName, JSONArray templateArray) {
		if (!NetWorkUtil.isNetworkAvailable()) {
			view.showError(view.getContext().getString(R.string.please_check_net));
			view.hideLoading();
			return;
		}
		dsRepository.confirmOrder(context, merchantNo, merchantName, templateArray, new DefaultPresenterCallBack<ConfirmOrderEntity>() {
			@Override
			public void onSuccess(ConfirmOrderEntity confirmOrderEntity) {
				view.hideLoading();
				view.stopRefresh();
				view.showOrder(confirmOrderEntity);

			}

			@Override
			public void onError(String message) {
				view.hideLoading();
				view.showError(message);

			}
		});
	}

	@Override
	public void destroy() {

	}

	@Override
	public Context getContext() {
		return view.getContext();
	}

}
