/*
 * Dagger module that holds whichever view it was built with and provides it. The other view field
 * stays null, so only the provider that matches the constructor used works; the provider factories
 * throw on null.
 */
package com.torridex.projectx.vp.order;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderPresenterModel {
    private OrderContract.ListView listView;

    private OrderContract.OrderView orderView;

    public OrderPresenterModel(OrderContract.OrderView orderView) {
        this.orderView = orderView;
    }

    public OrderPresenterModel(OrderContract.ListView listView) {
        this.listView = listView;
    }

    @Provides
    OrderContract.OrderView provideOrderView() {
        return orderView;
    }

    @Provides
    OrderContract.ListView provideListView() {
        return listView;
    }


}
