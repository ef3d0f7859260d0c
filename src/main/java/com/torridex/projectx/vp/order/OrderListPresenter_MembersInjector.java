/*
 * Dagger members injector for OrderListPresenter. Its only injection step is calling attachToView,
 * which hands the presenter to its view; the instance method and the static helper both do this.
 */
package com.torridex.projectx.vp.order;

import dagger.MembersInjector;

public final class OrderListPresenter_MembersInjector
    implements MembersInjector<OrderListPresenter> {
  @Override
  public void injectMembers(OrderListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachToView();
  }

  public static MembersInjector<OrderListPresenter> create() {
    return new OrderListPresenter_MembersInjector();
  }

  public static void injectPresenter(OrderListPresenter instance) {
    instance.attachToView();
  }
}
