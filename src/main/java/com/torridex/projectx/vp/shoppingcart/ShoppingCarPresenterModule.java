/*
 * Holds the view passed in at construction and supplies it to the component wherever a cart view
 * is needed.
 */
package com.torridex.projectx.vp.shoppingcart;

import dagger.Module;
import dagger.Provides;

@Module
public class ShoppingCarPresenterModule {

  private final ShoppingCarContract.ShoppingCartView view;

  public ShoppingCarPresenterModule(ShoppingCarContract.ShoppingCartView view) {
    this.view = view;
  }

  @Provides
  ShoppingCarContract.ShoppingCartView provideView() {
    return view;
  }
}
