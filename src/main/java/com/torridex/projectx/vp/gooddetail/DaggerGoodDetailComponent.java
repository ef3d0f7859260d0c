/*
 * Builds the object graph that gives the goods-detail activity its presenter. The builder collects
 * the presenter module and the mall data-source component, and `initialize` links providers so the
 * presenter gets the repository plus the two views from the module. `inject` then hands a
 * presenter to the activity. `build` needs both setters called first, and `inject` relies on
 * `initialize` having filled every provider field in the constructor.
 */
package com.torridex.projectx.vp.gooddetail;

import com.torridex.projectx.repository.mall.MallDSComponent;
import com.torridex.projectx.repository.mall.MallDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGoodDetailComponent implements GoodDetailComponent {
  private MembersInjector<GoodDetailPresenter> presenterMembersInjector;

  private Provider<MallDSRepository> mallDSRepositoryProvider;

  private Provider<GoodDetailContract.FirstView> firstViewProvider;

  private Provider<GoodDetailContract.SecondView> secondViewProvider;

  private Provider<GoodDetailPresenter> presenterProvider;

  private MembersInjector<GoodDetailActivity> activityMembersInjector;

  private DaggerGoodDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider must exist before one that takes it. The presenter provider
   * is built from the four earlier ones, and the activity injector from the presenter provider.
   */
  private void initialize(final Builder builder) {

    this.presenterMembersInjector = GoodDetailPresenter_MembersInjector.create();

    // The repository is not fetched here; it is read from the mall component each time this
    // provider's get is called.
    this.mallDSRepositoryProvider = new MallDSRepositoryProvider(this, builder);

    this.firstViewProvider =
        GoodDetailPresenterModule_ProvideFirstViewFactory.create(builder.presenterModule);

    this.secondViewProvider =
        GoodDetailPresenterModule_ProvideSecondViewFactory.create(builder.presenterModule);

    this.presenterProvider =
        GoodDetailPresenter_Factory.create(
            presenterMembersInjector,
            mallDSRepositoryProvider,
            firstViewProvider,
            secondViewProvider);

    this.activityMembersInjector =
        GoodDetailActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(GoodDetailActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GoodDetailPresenterModule presenterModule;

    MallDSComponent mallDSComponent;

    private Builder() {}

    public GoodDetailComponent build() {
      // Both dependencies are checked at build time. A missing setter fails here, with the class
      // name in the message, rather than later during injection.
      if (presenterModule == null) {
        throw new IllegalStateException(GoodDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (mallDSComponent == null) {
        throw new IllegalStateException(MallDSComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodDetailComponent(this);
    }

    public Builder presenterModule(GoodDetailPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder mallDSComponent(MallDSComponent mallDSComponent) {
      this.mallDSComponent = Preconditions.checkNotNull(mallDSComponent);
      return this;
    }
  }

  /**
   * Adapts the mall component to a provider. It copies the component reference out of the builder
   * when constructed, so later builder changes don't reach it.
   */
  static class MallDSRepositoryProvider implements Factory {
    private final MallDSComponent mallDSComponent;
    final DaggerGoodDetailComponent component;
    final DaggerGoodDetailComponent.Builder builder;
    MallDSRepositoryProvider(DaggerGoodDetailComponent component, DaggerGoodDetailComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.mallDSComponent = builder.mallDSComponent;
    }
    @Override
    public Object get() {
      return getMallDSRepository();
    }
    /**
     * If the mall component returns null, this throws a NullPointerException with this message, so
     * the presenter never receives a null repository.
     */
    public MallDSRepository getMallDSRepository() {
      return Preconditions.checkNotNull(
          mallDSComponent.getRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
