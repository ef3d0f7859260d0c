/*
 * Carries a shopping cart count in a public field set by the constructor.
 */
package com.torridex.projectx.event;

public class ShoppingCartNumEvent {
    public ShoppingCartNumEvent(int shoppingCartNum) {
        this.count = shoppingCartNum;
    }

    public int count;

}
