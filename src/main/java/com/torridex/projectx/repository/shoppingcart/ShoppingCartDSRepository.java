/*
 * Gives the cart operations one injected, app-wide entry point. Being an IShoppingCartDataSource
 * itself, it can stand wherever a data source is expected, and it keeps no state besides the
 * wrapped source.
 */
package com.torridex.projectx.repository.shoppingcart;

import android.content.Context;

import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.ShoppingCartData;
import com.torridex.projectx.entity.UpdateShoppingCartEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;

/**
 * 购物车数据仓库
 * Forwards every call unchanged to the injected data source. Responses and errors reach the
 * callback from there.
 */
@Singleton
public class ShoppingCartDSRepository implements IShoppingCartDataSource {

    /**
     * Never reassigned, so every caller of this singleton reaches the same data source instance
     * and shares whatever per-request state that instance keeps.
     */
    private final IShoppingCartDataSource dataSource;

    /**
     * Dagger builds it through ShoppingCartDSRepository_Factory, which passes in whatever data
     * source its provider returns.
     */
    @Inject
    public ShoppingCartDSRepository(IShoppingCartDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void fetchCart(Context context, DefaultPresenterCallBack<List<ShoppingCartData>> callBack) {
        dataSource.fetchCart(context, callBack);
    }

    @Override
    public void updateQuantity(Context context, String goodsNo, String skuNo, String skuName, int oldQuantity, int quantity, DefaultPresenterCallBack<UpdateShoppingCartEntity> callBack) {
        dataSource.updateQuantity(context, goodsNo, skuNo, skuName, oldQuantity, quantity, callBack);
    }

    @Override
    public void deleteGoods(Context context, String goodsNo, String skuNo, DefaultPresenterCallBack callBack) {
        dataSource.deleteGoods(context, goodsNo, skuNo, callBack);
    }

    @Override
    public void confirmOrder(Context context, String userId, String token, JSONArray cartkeyList, DefaultPresenterCallBack<ConfirmOrderEntity> callBack) {
        dataSource.confirmOrder(context, userId, token, cartkeyList, callBack);
    }
}
