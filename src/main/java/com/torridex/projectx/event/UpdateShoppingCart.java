/*
 * Carries a shopping cart id; the no-argument constructor keeps the default of -1, which is the
 * value an event reports when no id was given.
 */
package com.torridex.projectx.event;

public class UpdateShoppingCart {
    public int getShoppingCartId() {
        return shoppingCartId;
    }

    private int shoppingCartId = -1;

    public UpdateShoppingCart(int shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public UpdateShoppingCart() {
    }
}
