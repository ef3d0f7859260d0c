package com.torridex.projectx.repository.shoppingcart;

import android.content.Context;

import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.ShoppingCartData;
import com.torridex.projectx.entity.UpdateShoppingCartEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import java.util.List;

import org.json.JSONArray;

/**
 * 购物车数据层接口
 */
public interface IShoppingCartDataSource {
    /**
     * 获取购物车列表，按店铺分组
     */
    void fetchCart(Context context, DefaultPresenterCallBack<List<ShoppingCartData>> callBack);

    /**
     * 修改购物车中一个 SKU 的件数
     *
     * @param goodsNo     商品编号
     * @param skuNo       SKU 编号
     * @param skuName     SKU 名称
     * @param oldQuantity 修改前的件数
     * @param quantity    新的件数
     */
    void updateQuantity(Context context, String goodsNo, String skuNo, String skuName, int oldQuantity, int quantity, DefaultPresenterCallBack<UpdateShoppingCartEntity> callBack);

    /**
     * 从购物车中删除一个商品的 SKU；成功时回调收到接口返回的 json 字符串
     */
    void deleteGoods(Context context, String goodsNo, String skuNo, DefaultPresenterCallBack callBack);

    /**
     * 用选中的购物车商品生成确认订单
     *
     * @param userId      用户 id，空时不发送
     * @param token       tokenId，空时用当前登录的 token
     * @param cartkeyList 选中的商品，每项为 {skuNo, goodsNo}
     */
    void confirmOrder(Context context, String userId, String token, JSONArray cartkeyList, DefaultPresenterCallBack<ConfirmOrderEntity> callBack);
}
