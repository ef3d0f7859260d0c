/*
 * Declares the two sides of the shopping-cart screen. The view side has the callbacks the
 * presenter uses to deliver cart data, finish a refresh, drop a removed goods item or open a
 * confirmed order. The presenter side has the operations the view triggers to load the cart,
 * delete goods, change a quantity and submit an order, each taking a Context from the caller.
 */
package com.torridex.projectx.vp.shoppingcart;

import android.content.Context;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.ShoppingCartData;
import com.torridex.projectx.entity.ShoppingCartGoodsEntity;

import java.util.List;

import org.json.JSONArray;

public class ShoppingCarContract {

  public interface ShoppingCartView extends BaseView<Presenter> {

    void showCart(List<ShoppingCartData> cartData);

    void clearCart();

    void stopRefresh();

    void updateGoods(ShoppingCartGoodsEntity goods);

    void showOrder(ConfirmOrderEntity entity);
  }

  public interface Presenter extends BasePresenter {

    void loadCart(Context context);

    void deleteGoods(Context context, ShoppingCartGoodsEntity goods);

    void updateGoodsNum(
        Context context,
        String userid,
        String token,
        String shoppingCartId,
        int subSkuId,
        int num,
        ShoppingCartGoodsEntity goods);

    void submitOrder(
        Context context, String userId, String token, JSONArray skuIdAndNum);
  }
}
