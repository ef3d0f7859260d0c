/*
 * Declares an activity-scoped injection component that builds presenters from OrderPresenterModel,
 * takes data sources from OrderDSComponent, and fills the injected fields of four order screens.
 */
package com.torridex.projectx.vp.order;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.order.OrderDSComponent;

import dagger.Component;

@PreActivityScope
@Component(modules = {OrderPresenterModel.class},
        dependencies = {OrderDSComponent.class})
public interface OrderComponent {
    void inject(OrderListFragment orderListActivity);
    void inject(OrderDetailActivity orderArgumentHelper);
    void inject(ConfirmOrderActivity confirmOrderActivity);
    void inject(ExpressQueryActivity expressQueryActivity);
}
