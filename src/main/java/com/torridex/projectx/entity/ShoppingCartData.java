/*
 * One merchant group in the cart, holding that merchant's goods list and two boolean flags,
 * isGroupSelected and isAllLayoutOpen, which both start false. The setters only store values, so
 * nothing here keeps isGroupSelected in step with the goods entries.
 */
package com.torridex.projectx.entity;

import java.util.List;

//购物车中的店铺列表
public class ShoppingCartData {
    private String merchantNo;
    private String merchantName;
    /**
     * Null until setCartGoodsList is called.
     */
    private List<ShoppingCartGoodsEntity> cartGoodsList;
    private boolean isAllLayoutOpen = false;

    public boolean isGroupSelected() {
        return isGroupSelected;
    }

    public void setGroupSelected(boolean groupSelected) {
        isGroupSelected = groupSelected;
    }

    private boolean isGroupSelected = false;

    public boolean isAllLayoutOpen() {
        return isAllLayoutOpen;
    }

    public void setAllLayoutOpen(boolean openState) {
        this.isAllLayoutOpen = openState;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this group.
     */
    public List<ShoppingCartGoodsEntity> getCartGoodsList() {
        return cartGoodsList;
    }

    public void setCartGoodsList(List<ShoppingCartGoodsEntity> cartGoodsList) {
        this.cartGoodsList = cartGoodsList;
    }
}
