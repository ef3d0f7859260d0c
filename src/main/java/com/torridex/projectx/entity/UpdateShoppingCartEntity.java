/*
 * Read-only result of a cart change; each field matches a setter of ShoppingCartGoodsEntity, so
 * values pass straight across.
 */
package com.torridex.projectx.entity;

import java.util.List;

/**
 * 修改购物车数量后接口返回的商品价格、数量和 SKU 列表
 */
public class UpdateShoppingCartEntity {

    private String price;
    private String quantity;
    private List<ShoppingCartSkuEntity> skuList;

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<ShoppingCartSkuEntity> getSkuList() {
        return skuList;
    }

}
