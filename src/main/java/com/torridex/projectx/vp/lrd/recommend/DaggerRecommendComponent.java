/*
 * Wires the recommend screen. The Builder takes a RecommendPresenterModule and a
 * RecommendDSComponent. initialize chains providers so the repository comes from the data-source
 * component, the view comes from the module, and the presenter is built from both. inject then
 * sets a RecommendActivity's presenter field. No provider here keeps its result, so each presenter
 * request builds a new one.
 */
package com.torridex.projectx.vp.lrd.recommend;

import com.torridex.projectx.repository.recommend.RecommendDSComponent;
import com.torridex.projectx.repository.recommend.RecommendDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecommendComponent implements RecommendComponent {
  private Provider<RecommendDSRepository> repositoryProvider;

  private Provider<RecommendContract.View> viewProvider;

  private MembersInjector<RecommendPresenter> presenterMembersInjector;

  private Provider<RecommendPresenter> presenterProvider;

  private MembersInjector<RecommendActivity> activityMembersInjector;

  private DaggerRecommendComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider takes the earlier ones as arguments: the presenter
   * injector, repository provider and view provider must exist before presenterProvider, and
   * presenterProvider must exist before activityMembersInjector.
   */
  private void initialize(final Builder builder) {
    this.presenterMembersInjector = RecommendPresenter_MembersInjector.create();
    this.repositoryProvider =
        new Factory<RecommendDSRepository>() {
          // The data-source component is read from the builder once, here; each get() then asks it
          // for the repository and throws a NullPointerException if it returns null.
          private final RecommendDSComponent dsComponent = builder.dsComponent;

          @Override
          public RecommendDSRepository get() {
            return Preconditions.checkNotNull(
                dsComponent.getRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.viewProvider =
        RecommendPresenterModule_ProvideTasksContractViewFactory.create(builder.presenterModule);
    this.presenterProvider =
        RecommendPresenter_Factory.create(
            presenterMembersInjector, repositoryProvider, viewProvider);
    this.activityMembersInjector = RecommendActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RecommendActivity recommendActivity) {
    activityMembersInjector.injectMembers(recommendActivity);
  }

  public static final class Builder {
    private RecommendPresenterModule presenterModule;

    private RecommendDSComponent dsComponent;

    private Builder() {}

    /**
     * Both dependencies are required; a missing one stops build() with an IllegalStateException
     * that names its class, before any provider is created.
     */
    public RecommendComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException(
            RecommendPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dsComponent == null) {
        throw new IllegalStateException(
            RecommendDSComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecommendComponent(this);
    }

    public Builder presenterModule(RecommendPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder dsComponent(RecommendDSComponent dsComponent) {
      this.dsComponent = Preconditions.checkNotNull(dsComponent);
      return this;
    }
  }
}
