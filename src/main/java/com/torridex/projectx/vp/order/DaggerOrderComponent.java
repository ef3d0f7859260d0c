/*
 * Wires the order screens to their presenters. A Builder must supply an OrderPresenterModel and an
 * OrderDSComponent. initialize then chains providers from those two: the model's view providers
 * and a repository taken from the data-source component feed presenter factories, and those
 * factories feed one members injector per screen. Each inject method just runs the matching
 * injector on the given object.
 */
package com.torridex.projectx.vp.order;

import com.torridex.projectx.repository.order.OrderDSComponent;
import com.torridex.projectx.repository.order.OrderDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderComponent implements OrderComponent {
  private Provider<OrderContract.OrderView> orderViewProvider;

  private Provider<OrderContract.ListView> listViewProvider;

  private MembersInjector<OrderPresenter> presenterMembersInjector;

  private MembersInjector<OrderListPresenter> listPresenterMembersInjector;

  private Provider<OrderDSRepository> repositoryProvider;

  private Provider<OrderPresenter> orderPresenterProvider;

  private Provider<OrderListPresenter> listPresenterProvider;

  private MembersInjector<ConfirmOrderActivity> confirmOrderActivityInjector;

  private MembersInjector<OrderListFragment> orderListFragmentInjector;

  private MembersInjector<OrderDetailActivity> orderDetailActivityInjector;

  private MembersInjector<ExpressQueryActivity> expressQueryActivityInjector;

  private DaggerOrderComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order matters because each provider or injector is built from ones created on earlier
   * lines.
   */
  private void initialize(final Builder builder) {  
    this.presenterMembersInjector = OrderPresenter_MembersInjector.create();
    this.orderViewProvider = OrderPresenterModel_ProvideOrderContractOrderViewFactory.create(builder.presenterModel);
    // Each get asks dsComponent for a repository, and a null result fails via checkNotNull.
    // dsComponent is read from the builder once, when the factory is created.
    this.repositoryProvider = new Factory<OrderDSRepository>() {
      private final OrderDSComponent dsComponent = builder.dsComponent;

      @Override
      public OrderDSRepository get() {  
        return Preconditions.checkNotNull(
            dsComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // ConfirmOrderActivity and ExpressQueryActivity get their presenter from this same provider,
    // built from the order view and the repository.
    this.orderPresenterProvider = OrderPresenter_Factory.create(presenterMembersInjector, orderViewProvider, repositoryProvider);
    this.confirmOrderActivityInjector = ConfirmOrderActivity_MembersInjector.create(orderPresenterProvider);
    this.listPresenterMembersInjector = OrderListPresenter_MembersInjector.create();
    this.listViewProvider = OrderPresenterModel_ProvideOrderListViewFactory.create(builder.presenterModel);
    // OrderListPresenter is built the same way from the list view. OrderListFragment and
    // OrderDetailActivity both get their presenter from it.
    this.listPresenterProvider = OrderListPresenter_Factory.create(listPresenterMembersInjector, listViewProvider, repositoryProvider);
    this.orderListFragmentInjector = OrderListFragment_MembersInjector.create(listPresenterProvider);
    this.orderDetailActivityInjector = OrderDetailActivity_MembersInjector.create(listPresenterProvider);
    this.expressQueryActivityInjector = ExpressQueryActivity_MembersInjector.create(orderPresenterProvider);
  }

  @Override
  public void inject(ConfirmOrderActivity activity) {  
    confirmOrderActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderListFragment fragment) {  
    orderListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OrderDetailActivity view) {  
    orderDetailActivityInjector.injectMembers(view);
  }

  @Override
  public void inject(ExpressQueryActivity view) {  
    expressQueryActivityInjector.injectMembers(view);
  }

  public static final class Builder {
    private OrderPresenterModel presenterModel;

    OrderDSComponent dsComponent;

    private Builder() {  
    }

    /**
     * Both inputs are required. A missing one fails here with IllegalStateException rather than
     * later during injection.
     */
    public OrderComponent build() {  
      if (presenterModel == null) {
        throw new IllegalStateException(OrderPresenterModel.class.getCanonicalName() + " must be set");
      }
      if (dsComponent == null) {
        throw new IllegalStateException(OrderDSComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComponent(this);
    }

    /**
     * Null is rejected when set, so build's null checks only catch values that were never set.
     */
    public Builder presenterModel(OrderPresenterModel presenterModel) {  
      this.presenterModel = Preconditions.checkNotNull(presenterModel);
      return this;
    }

    public Builder dsComponent(OrderDSComponent dsComponent) {  
      this.dsComponent = Preconditions.checkNotNull(dsComponent);
      return this;
    }
  }
}
